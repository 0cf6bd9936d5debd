package com.clumob.segment.support.appcompact;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentNavigation;

/**
 * Stand-in for the clumob segment library's segment fragment (no registry serves that library): a
 * fragment whose view shows the segment for provideSegmentInfo(), which follows the fragment's lifecycle.
 */
public abstract class SegmentFragment extends Fragment implements SegmentManager.SegmentHost<SegmentInfo<?, ?>> {
    private SegmentManager segmentManager;
    private FrameLayout container;

    protected abstract SegmentInfo provideSegmentInfo();

    @Override
    public abstract Segment provideSegment(SegmentInfo segmentInfo);

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
        return new SegmentNavigation(segmentManager) {
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The segment is made with the fragment: a caller that adds it with commitNow finds it made.
        showSegment(getLayoutInflater());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (segmentManager == null) {
            showSegment(inflater);
        }
        return container;
    }

    private void showSegment(LayoutInflater inflater) {
        container = new FrameLayout(inflater.getContext());
        segmentManager = new SegmentManager(inflater.getContext(), inflater, this);
        segmentManager.onCreate();
        segmentManager.getNavigation().navigateToScreen(provideSegmentInfo());
    }

    @Override
    public void setSegmentView(View view) {
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public boolean handleBackPressed() {
        return segmentManager != null && segmentManager.handleBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        segmentManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        segmentManager.onResume();
    }

    @Override
    public void onPause() {
        segmentManager.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        segmentManager.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        segmentManager.onDestroy();
        segmentManager = null;
        super.onDestroyView();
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
