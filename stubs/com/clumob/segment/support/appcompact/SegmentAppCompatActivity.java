package com.clumob.segment.support.appcompact;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentNavigation;

/**
 * Stand-in for the clumob segment library's SegmentAppCompatActivity (no registry serves that library):
 * an activity that hosts a SegmentManager. Its segments follow the activity's lifecycle and get the back
 * press first; the activity provides them and shows their views (setSegmentView).
 */
public abstract class SegmentAppCompatActivity extends AppCompatActivity
        implements SegmentManager.SegmentHost<SegmentInfo<?, ?>> {
    private SegmentManager segmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        segmentManager = new SegmentManager(this, getLayoutInflater(), this);
        segmentManager.onCreate();
    }

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
        return new SegmentNavigation(segmentManager) {
        };
    }

    @Override
    public abstract Segment provideSegment(SegmentInfo segmentInfo);

    @Override
    public abstract void setSegmentView(View view);

    public SegmentNavigation getNavigation() {
        return segmentManager.getNavigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        segmentManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        segmentManager.onResume();
    }

    @Override
    protected void onPause() {
        segmentManager.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        segmentManager.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (segmentManager != null) {
            segmentManager.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * With nothing left to go back to, the activity's own finish() ends it, as the library's
     * Activity.onBackPressed did before the platform sent a task's root to the back instead.
     */
    @Override
    public void onBackPressed() {
        if (!segmentManager.handleBackPressed()) {
            if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
                super.onBackPressed();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (segmentManager != null) {
            segmentManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (segmentManager != null) {
            segmentManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
