/*
 * Carries analytics context for a video: section names, several screen paths, position, labels,
 * source, category and publication. It is a Parcelable value created through builder(). The
 * concrete parcel code reads and writes these properties in the order they are declared here.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcelable;

public abstract class VideoAnalyticsInput implements Parcelable{

    public abstract String getSectionName();

    public abstract String getSectionNameEnglish();

    public abstract String getScreenPathForVideoAbandon();

    public abstract String getScreenPath();

    public abstract String getVideoScreenPath();

    public abstract String getSectionType();

    public abstract String getItemPosition();

    public abstract String getCtrLabel();

    /**
     * This is the only property that is not a string; it is parcelled as a nested Parcelable.
     */
    public abstract PublicationInformation getPublicationInformation();

    public abstract String getVideoEventLabel();

    public abstract String getVideoListingSource();

    public abstract String getVideoSource();

    public abstract String getVideoCategory();


    /**
     * Returns a builder prefilled with this instance's values, so a copy can change a few fields
     * and keep the rest.
     */
    public abstract  Builder toBuilder();

    /**
     * Starts an empty builder; any property left unset comes out as null in the parcel code, which
     * is written with a null flag.
     */
    public static Builder builder() {
        return new $AutoValue_VideoAnalyticsInput.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setSectionName(String value);

        public abstract Builder setSectionNameEnglish(String value);

        public abstract Builder setScreenPathForVideoAbandon(String value);

        public abstract Builder setScreenPath(String value);

        public abstract Builder setVideoScreenPath(String value);

        public abstract Builder setSectionType(String value);

        public abstract Builder setItemPosition(String value);

        public abstract Builder setCtrLabel(String value);

        public abstract Builder setPublicationInformation(PublicationInformation value);

        public abstract Builder setVideoEventLabel(String value);

        public abstract Builder setVideoListingSource(String value);

        public abstract Builder setVideoSource(String value);

        public abstract Builder setVideoCategory(String value);

        public abstract VideoAnalyticsInput build();
    }
}
