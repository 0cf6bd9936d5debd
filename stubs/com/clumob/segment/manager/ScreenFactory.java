package com.clumob.segment.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stand-in for the clumob segment library's ScreenFactory (no registry serves that library): makes the
 * view holder of a segment when the segment is shown.
 */
public interface ScreenFactory {

    SegmentViewHolder<?, ?> create(Context context, LayoutInflater layoutInflater, ViewGroup parent);
}
