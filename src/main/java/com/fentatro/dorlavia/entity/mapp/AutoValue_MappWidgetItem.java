/*
 * Writes a widget item into an Android Parcel and rebuilds it through CREATOR, with nothing in the
 * Parcel beyond the strings themselves.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of MappWidgetItem. The six strings are written and read in constructor order.
 */
final class AutoValue_MappWidgetItem extends $AutoValue_MappWidgetItem {
    AutoValue_MappWidgetItem(String image, String deeplink, String alternateDeeplink, String text,
                             String textColor, String gaLabel) {
        super(image, deeplink, alternateDeeplink, text, textColor, gaLabel);
    }

    public static final Parcelable.Creator<AutoValue_MappWidgetItem> CREATOR
            = new Parcelable.Creator<AutoValue_MappWidgetItem>() {
        @Override
        public AutoValue_MappWidgetItem createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each readString lines up with one write in
            // writeToParcel. A Parcel keeps no field names, so reordering either side silently
            // moves values into the wrong properties.
            return new AutoValue_MappWidgetItem(in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public AutoValue_MappWidgetItem[] newArray(int size) {
            return new AutoValue_MappWidgetItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getImage());
        dest.writeString(getDeeplink());
        dest.writeString(getAlternateDeeplink());
        dest.writeString(getText());
        dest.writeString(getTextColor());
        dest.writeString(getGaLabel());
    }
}
