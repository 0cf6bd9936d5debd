package com.clumob.segment.controller;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the clumob segment library's SegmentInfo (no registry serves that library): which
 * segment to show (its id) and the arguments it is made from. It survives a saved state as a Parcelable.
 *
 * @param <P> the type of the arguments
 * @param <S> the type of the state that the segment may keep beside them
 */
public class SegmentInfo<P, S> implements Parcelable {
    private final int id;
    private final P params;

    public SegmentInfo(int id, P params) {
        this.id = id;
        this.params = params;
    }

    public int getId() {
        return id;
    }

    public P getParams() {
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(params);
    }

    public static final Creator<SegmentInfo> CREATOR = new Creator<SegmentInfo>() {
        @Override
        public SegmentInfo createFromParcel(Parcel source) {
            return new SegmentInfo<>(source.readInt(), source.readValue(SegmentInfo.class.getClassLoader()));
        }

        @Override
        public SegmentInfo[] newArray(int size) {
            return new SegmentInfo[size];
        }
    };
}
