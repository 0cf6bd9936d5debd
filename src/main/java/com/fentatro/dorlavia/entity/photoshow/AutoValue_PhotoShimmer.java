/*
 * Parcels a value with no fields. writeToParcel writes nothing, and unparceling just constructs a
 * new instance.
 */
package com.fentatro.dorlavia.entity.photoshow;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PhotoShimmer extends $AutoValue_PhotoShimmer {
    public static final Parcelable.Creator<AutoValue_PhotoShimmer> CREATOR = new Parcelable.Creator<AutoValue_PhotoShimmer>() {
        @Override
        public AutoValue_PhotoShimmer createFromParcel(Parcel in) {
            // Nothing is read, which mirrors the empty writeToParcel.
            return new AutoValue_PhotoShimmer();
        }

        @Override
        public AutoValue_PhotoShimmer[] newArray(int size) {
            return new AutoValue_PhotoShimmer[size];
        }
    };

    AutoValue_PhotoShimmer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing because the type has no state.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
