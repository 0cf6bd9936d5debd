package com.ixvevel.np.shared.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import com.clumob.segment.manager.SegmentConfig;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentView;

import app.segment.DefaultSegmentActivity;
import segment.framework.core.model.SegmentData;

/**
 * The shared module's activity base: the app's segment activity, with the older segment API beside it.
 * Its segment manager (createSegmentManager) loads a SegmentData into the view that createSegmentView
 * makes for it, and follows this activity's lifecycle.
 */
public abstract class BaseActivity extends DefaultSegmentActivity {
    private SegmentManager dataSegmentManager;

    /** The view of the segment that this data names; an activity without such segments makes none. */
    public SegmentView createSegmentView(SegmentData segmentData) {
        return null;
    }

    public SegmentManager createSegmentManager(SegmentConfig config) {
        return new SegmentManager(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSegmentManager = createSegmentManager(
                new SegmentConfig(this, getLayoutInflater(), this, this::createSegmentView));
        dataSegmentManager.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dataSegmentManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataSegmentManager.onResume();
    }

    @Override
    protected void onPause() {
        dataSegmentManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        dataSegmentManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (dataSegmentManager != null) {
            dataSegmentManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (dataSegmentManager != null) {
            dataSegmentManager.onConfigurationChanged(newConfig);
        }
    }
}
