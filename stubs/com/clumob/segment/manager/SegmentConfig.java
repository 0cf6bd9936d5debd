package com.clumob.segment.manager;

import android.content.Context;
import android.view.LayoutInflater;

import segment.framework.core.model.SegmentData;

/**
 * Stand-in for the clumob segment library's older SegmentConfig (no registry serves that library): what a
 * SegmentManager is made from: its host, and the factory that makes the view for each SegmentData it
 * loads.
 */
public class SegmentConfig {

    /** Makes the view of the segment that a SegmentData names. */
    public interface SegmentViewFactory {
        SegmentView createSegmentView(SegmentData segmentData);
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final SegmentManager.SegmentHost<?> host;
    private final SegmentViewFactory viewFactory;

    public SegmentConfig(Context context, LayoutInflater layoutInflater, SegmentManager.SegmentHost<?> host,
                         SegmentViewFactory viewFactory) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.host = host;
        this.viewFactory = viewFactory;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public SegmentManager.SegmentHost<?> getHost() {
        return host;
    }

    public SegmentViewFactory getViewFactory() {
        return viewFactory;
    }
}
