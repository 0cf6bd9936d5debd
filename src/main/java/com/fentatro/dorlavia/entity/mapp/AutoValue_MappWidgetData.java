/*
 * Makes MappWidgetData parcelable by writing a presence flag, then the type name when present,
 * then the widget list, and reading them back in that order.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_MappWidgetData extends $AutoValue_MappWidgetData {
    AutoValue_MappWidgetData(final MappWidgetType type, final List<MappWidgetItem> widgets) {
        super(type, widgets);
    }

    public static final Parcelable.Creator<AutoValue_MappWidgetData> CREATOR
            = new Parcelable.Creator<AutoValue_MappWidgetData>() {
        @Override
        public AutoValue_MappWidgetData createFromParcel(final Parcel in) {
            return new AutoValue_MappWidgetData(
                    in.readInt() == 0 ? MappWidgetType.valueOf(in.readString()) : null,
                    in.readArrayList(MappWidgetData.class.getClassLoader())
            );

        }

        @Override
        public AutoValue_MappWidgetData[] newArray(final int size) {
            return new AutoValue_MappWidgetData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        if (getType() == null) {
            // A null type writes only the flag 1, so the reader skips the string.
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getType().name());
        }
        // readArrayList reads this back, so the restored list is an ArrayList.
        dest.writeList(getWidgets());
    }
}
