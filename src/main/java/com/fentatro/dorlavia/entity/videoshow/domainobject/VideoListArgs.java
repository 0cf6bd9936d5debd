/*
 * Carries the arguments for opening a video list as a Parcelable value. They include the selected
 * video, page position and size, fetch URL and source, analytics input, side-card visibility,
 * publication information and auto-play flag. builder() presets the page number, and creator()
 * exposes the Parcelable creator used to rebuild the arguments from a Parcel.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.clumob.segment.controller.SegmentParcelable;
import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;

@AutoValue
public abstract class VideoListArgs implements SegmentParcelable {
    /**
     * May be null, so a list can be opened without a preselected video.
     */
    @Nullable
    public abstract VideoItem getSelectedVideoItem();

    public abstract int getOnPageNumber();

    public abstract boolean getIsRecommendedVideo();

    public abstract int getNumberOfItemsPerPage();

    @Nullable
    public abstract String getUniqueResourceId();

    @Nullable
    public abstract String getVideoListFetchUrl();

    public abstract VideoSource getVideoSource();

    @Nullable
    public abstract VideoAnalyticsInput getVideoAnalyticsInput();

    public abstract SideCardVisibility getSideCardVisibility();

    public abstract PublicationInformation getPublicationInformation();

    public abstract Boolean getAutoPlayEnabled();

    public abstract Builder toBuilder();

    /**
     * Presets the page number to 0 and nothing else. The recommended flag, items per page, source,
     * side-card visibility, publication information and auto-play flag still must be set, or
     * build() fails.
     */
    public static Builder builder() {
        return new $AutoValue_VideoListArgs.Builder().setOnPageNumber(0);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setSelectedVideoItem(@Nullable VideoItem videoItem);

        public abstract Builder setOnPageNumber(int onPage);

        public abstract Builder setIsRecommendedVideo(boolean isRecommendedVideo);

        public abstract Builder setNumberOfItemsPerPage(int numberOfItemsPerPage);

        public abstract Builder setUniqueResourceId(@Nullable String uniqueResourceId);

        public abstract Builder setVideoListFetchUrl(@Nullable String videoListFetchUrl);

        public abstract Builder setVideoSource(VideoSource videoSource);

        public abstract Builder setVideoAnalyticsInput(@Nullable VideoAnalyticsInput analyticsInput);

        public abstract Builder setSideCardVisibility(SideCardVisibility sideCardVisibility);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setAutoPlayEnabled(Boolean autoPlayEnabled);

        public abstract VideoListArgs build();
    }

    /**
     * Returns the CREATOR declared on AutoValue_VideoListArgs, the Parcelable.Creator that
     * rebuilds VideoListArgs instances from a Parcel.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_VideoListArgs.CREATOR;
    }
}
