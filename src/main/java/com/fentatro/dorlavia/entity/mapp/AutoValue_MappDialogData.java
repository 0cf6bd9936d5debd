/*
 * Adds Parcel writing and reading to the dialog data value so it can pass between Android
 * components. writeToParcel and CREATOR must use the same field order.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of MappDialogData: three strings, then the widget data as a Parcelable.
 */
final class AutoValue_MappDialogData extends $AutoValue_MappDialogData {
    AutoValue_MappDialogData(String title, String bannerImage, String subTitle, MappWidgetData widgetData) {
        super(title, bannerImage, subTitle, widgetData);
    }

    public static final Parcelable.Creator<AutoValue_MappDialogData> CREATOR
            = new Parcelable.Creator<AutoValue_MappDialogData>() {
        @Override
        public AutoValue_MappDialogData createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads run in the same order
            // that writeToParcel writes. The widget data is read with MappWidgetData's class
            // loader so that its class resolves.
            return new AutoValue_MappDialogData(in.readString(), in.readString(), in.readString(),
                    (MappWidgetData) in.readParcelable(MappWidgetData.class.getClassLoader()));
        }

        @Override
        public AutoValue_MappDialogData[] newArray(int size) {
            return new AutoValue_MappDialogData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeString(getBannerImage());
        dest.writeString(getSubTitle());
        dest.writeParcelable(getWidgetData(), flags);
    }
}
