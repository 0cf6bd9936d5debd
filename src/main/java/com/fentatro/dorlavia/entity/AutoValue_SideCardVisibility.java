/*
 * Sends three visibility flags through an Android Parcel, writing each boolean as an int (1 for
 * true, 0 for false) in the order right, left, side. createFromParcel reads the flags back in that
 * same order, so both sides must change together.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SideCardVisibility extends $AutoValue_SideCardVisibility {

    AutoValue_SideCardVisibility(
        boolean showRightCard,
        boolean showLeftCard,
        boolean showSideCard) {
        super(showRightCard, showLeftCard, showSideCard);
    }

    public static final Parcelable.Creator<AutoValue_SideCardVisibility> CREATOR
            = new Parcelable.Creator<AutoValue_SideCardVisibility>() {
        @Override
        public AutoValue_SideCardVisibility createFromParcel(Parcel in) {
            return new AutoValue_SideCardVisibility(
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_SideCardVisibility[] newArray(int size) {
            return new AutoValue_SideCardVisibility[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints are written, with no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isShowRightCard() ? 1 : 0);
        dest.writeInt(isShowLeftCard() ? 1 : 0);
        dest.writeInt(isShowSideCard() ? 1 : 0);
    }
}
