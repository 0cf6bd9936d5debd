/*
 * Makes MappEventData parcelable: writeToParcel writes the widget item and then the position, and
 * CREATOR reads them back in that same order.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_MappEventData extends $AutoValue_MappEventData {
    AutoValue_MappEventData(final MappWidgetItem mappWidgetItem, final int position) {
        super(mappWidgetItem, position);
    }

    public static final Parcelable.Creator<AutoValue_MappEventData> CREATOR
            = new Parcelable.Creator<AutoValue_MappEventData>() {
        @Override
        public AutoValue_MappEventData createFromParcel(final Parcel in) {
            return new AutoValue_MappEventData(
                    in.readParcelable(MappEventData.class.getClassLoader()),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_MappEventData[] newArray(final int size) {
            return new AutoValue_MappEventData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(getMappWidgetItem(), flags);
        dest.writeInt(getPosition());
    }
}
