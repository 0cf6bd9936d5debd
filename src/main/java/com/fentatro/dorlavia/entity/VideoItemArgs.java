/*
 * Bundles a video item, its analytics input and a recommended-video flag into one
 * SegmentParcelable value, built through Builder.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

public abstract class VideoItemArgs implements SegmentParcelable {
    public abstract VideoItem getVideoItem();

    public abstract VideoAnalyticsInput getVideoAnalyticsInput();

    public abstract boolean getIsRecommendedVideo();

    public static Builder builder() {
        return new $AutoValue_VideoItemArgs.Builder ();
    }

    /**
     * Returns the CREATOR of the concrete class, which reads the item, the analytics input and
     * then the flag, matching the order they were written in.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_VideoItemArgs.CREATOR;
    }

    public abstract static class Builder {

        public abstract Builder setVideoItem(VideoItem videoItem);

        public abstract Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput);

        public abstract Builder setIsRecommendedVideo(boolean bool);

        public  abstract VideoItemArgs build();
    }

}
