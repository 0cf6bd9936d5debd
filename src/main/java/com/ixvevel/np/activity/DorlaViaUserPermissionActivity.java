package com.ixvevel.np.activity;

import app.langselect.LangSelectController;
import app.segment.SegmentLifecycleListener;

import android.os.Bundle;

public class DorlaViaUserPermissionActivity extends DorlaViaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a new LangSelectController on each call, the same type DorlaViaActivity returns.
     */
    @Override
    protected SegmentLifecycleListener createLifecycleListener() {
        return new LangSelectController();
    }
}
