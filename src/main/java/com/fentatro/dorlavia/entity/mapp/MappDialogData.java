/*
 * Defines dialog data with a title, banner image, subtitle and MappWidgetData. It is exposed to
 * SegmentParcelable through AutoValue_MappDialogData.CREATOR and built through the
 * $AutoValue_MappDialogData builder, which checks nothing.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;

public abstract class MappDialogData implements SegmentParcelable {
    public abstract String getTitle();

    public abstract String getBannerImage();

    public abstract String getSubTitle();

    public abstract MappWidgetData getWidgetData();

    public boolean isValid() {
        // Valid only when widget data exists and itself reports valid. The null check comes first,
        // so isValid is never called on null.
        return getWidgetData() != null && getWidgetData().isValid();
    }

    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_MappDialogData.CREATOR;
    }

    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setBannerImage(String bannerImage);

        public abstract Builder setWidgetData(MappWidgetData mappWidgetData);

        public abstract Builder setSubTitle(String subtitle);

        public abstract MappDialogData build();
    }

    public static Builder builder() {
        return new $AutoValue_MappDialogData.Builder();
    }
}
