/*
 * Holds three visibility flags for side cards (side, left and right) as an immutable, parcelable
 * value made through Builder.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;

public abstract class SideCardVisibility implements SegmentParcelable {

    public abstract boolean isShowSideCard();


    public abstract boolean isShowLeftCard();


    public abstract boolean isShowRightCard();

    public static Builder builder(){
        return new $AutoValue_SideCardVisibility.Builder();
    }

    public static abstract class Builder{
        public abstract Builder setShowSideCard(boolean showSideCard);

        public abstract Builder setShowLeftCard(boolean showLeftCard);

        public abstract Builder setShowRightCard(boolean showRightCard);

        public abstract SideCardVisibility build();
    }

    /**
     * Returns the CREATOR of the concrete class so that instances can be rebuilt from a Parcel.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_SideCardVisibility.CREATOR;
    }
}
