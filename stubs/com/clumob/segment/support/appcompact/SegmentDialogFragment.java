package com.clumob.segment.support.appcompact;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentNavigation;

/**
 * Stand-in for the clumob segment library's SegmentDialogFragment (no registry serves that library): a
 * dialog fragment whose view shows the segment for provideSegmentInfo(), which follows the dialog's
 * lifecycle. The info is kept in the saved state; restoreSegmentInfo reads it back.
 */
public abstract class SegmentDialogFragment extends AppCompatDialogFragment
        implements SegmentManager.SegmentHost<SegmentInfo<?, ?>> {
    private static final String KEY_SEGMENT_INFO = "segment_dialog_info";
    private SegmentManager segmentManager;
    private FrameLayout container;
    private SegmentInfo<?, ?> shownInfo;

    protected abstract SegmentInfo provideSegmentInfo();

    @Override
    public abstract Segment provideSegment(SegmentInfo segmentInfo);

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
        return new SegmentNavigation(segmentManager) {
        };
    }

    protected SegmentInfo restoreSegmentInfo(Bundle savedInstanceState) {
        return savedInstanceState == null ? null : savedInstanceState.getParcelable(KEY_SEGMENT_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        segmentManager = new SegmentManager(inflater.getContext(), inflater, this);
        segmentManager.onCreate();
        shownInfo = provideSegmentInfo();
        segmentManager.getNavigation().navigateToScreen(shownInfo);
        return container;
    }

    @Override
    public void setSegmentView(View view) {
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (shownInfo != null) {
            outState.putParcelable(KEY_SEGMENT_INFO, shownInfo);
        }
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
