/*
 * Abstract value type that ties a VideoItem to optional screen type, video category and
 * recommended category strings. builder() returns the concrete Builder; chain the setters and call
 * build(). In the concrete Builder only the VideoItem is required, and the three strings may stay
 * null.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject.analytics;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

public abstract class VideoCokeAnalyticsParams {
    public static Builder builder() {
        return new AutoValue_VideoCokeAnalyticsParams.Builder();
    }

    public abstract VideoItem getVideoItem();
    public abstract String getScreenType();
    public abstract String getVideoCategory();
    public abstract String getRecommendedCategory();

    public static abstract class Builder {
        public abstract Builder setVideoItem(VideoItem videoItem);
        public abstract Builder setScreenType(String videoAnalyticsScreenType);
        public abstract Builder setVideoCategory(String videoCategory);
        public abstract Builder setRecommendedCategory(String recommendedCategory);

        public abstract VideoCokeAnalyticsParams build();
    }
}
