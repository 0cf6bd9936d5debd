/*
 * Dialog fragment that hosts a segment built by an injected MappSegmentFactory and shows it full
 * screen over a transparent background. The SegmentInfo is set by instance and saved as marshalled
 * bytes under SEGMENT_INFO in onSaveInstanceState. It is unmarshalled in onCreate before the
 * superclass runs, so provideSegmentInfo still returns it after recreation. Injection happens
 * inside provideSegment, just before the factory is used.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import parcel.ParcelableUtil;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.support.appcompact.SegmentDialogFragment;
import com.fentatro.dorlavia.log.AppLog;

public class MappDialog extends SegmentDialogFragment {

    MappSegmentFactory mappSegmentFactory;

    private SegmentInfo segmentInfo;
    Segment segment;

    /**
     * The public no-argument constructor lets the system recreate the fragment; segmentInfo is
     * then filled from saved state.
     */
    public MappDialog(){}

    public static MappDialog instance(SegmentInfo segmentInfo){
        MappDialog mappDialog = new MappDialog();
        mappDialog.segmentInfo = segmentInfo;
        return mappDialog;
    }

    @Override
    public Segment provideSegment(SegmentInfo segmentInfo) {
        // Sets mappSegmentFactory, which stays null until this line runs.
        dagger.android.support.AndroidSupportInjection.inject(this);
        return mappSegmentFactory.create(segmentInfo);
    }

    @Override
    protected SegmentInfo provideSegmentInfo() {
        return segmentInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the fragment instance across configuration changes, so its fields persist along
        // with it.
        setRetainInstance(true);
        // Restored before super.onCreate, so segmentInfo is already set when the superclass's
        // onCreate runs.
        if(savedInstanceState != null)
            segmentInfo = restoreSegment(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null when there is no bundle, no saved bytes or unmarshalling fails; a failure is
     * logged and not rethrown.
     */
    protected SegmentInfo restoreSegment(@Nullable Bundle savedInstanceState) {
        SegmentInfo segmentInfo = null;
        byte[] viewSegmentInfoBytes = null;
            if (savedInstanceState != null) {
                viewSegmentInfoBytes = savedInstanceState.getByteArray("SEGMENT_INFO");
            }

            if (viewSegmentInfoBytes != null) {
                try {
                    segmentInfo = ParcelableUtil.unmarshall(viewSegmentInfoBytes,
                            SegmentInfo.CREATOR);
                } catch (Exception e) {
                    AppLog.printStack(e);
                }
            }
        return segmentInfo;
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // restoreSegment reads these bytes back with SegmentInfo.CREATOR under the same key.
        byte[] bytes = ParcelableUtil.marshall(segmentInfo);
        outState.putByteArray("SEGMENT_INFO", bytes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setUpDialog();
        return  super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setUpDialog() {
        if(getDialog() != null) {
            // A window feature must be requested before the dialog's content is set, which is why
            // this runs from onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The match-parent size and transparent background make the dialog fill the screen, so the
        // visible content comes from the segment's own view.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
