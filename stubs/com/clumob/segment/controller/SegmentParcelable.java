package com.clumob.segment.controller;

import android.os.Parcelable;

/**
 * Stand-in for the clumob segment library's SegmentParcelable (no registry serves that library): the
 * arguments of a segment, which travel in a SegmentInfo and say which creator rebuilds them.
 */
public interface SegmentParcelable extends Parcelable {

    Parcelable.Creator<?> creator();

    @Override
    default int describeContents() {
        return 0;
    }
}
