/*
 * A LaunchActivity whose lifecycle listener is a LangSelectController. onPostCreate only passes
 * through to the parent.
 */
package com.ixvevel.np.activity;

import app.home.LaunchActivity;

import app.langselect.LangSelectController;
import app.segment.SegmentLifecycleListener;

import android.os.Bundle;

public class DorlaViaActivity extends LaunchActivity {
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}
	@Override
	protected SegmentLifecycleListener createLifecycleListener() {
		// Each call builds a new controller.
		return new LangSelectController();

	}
}
