/*
 * Abstract value type for a VideoAnalyticsInput paired with a VideoAnalyticsScreenType. builder()
 * returns the concrete Builder, and the fluent setters followed by build() are the only path to an
 * instance. The concrete Builder makes both values required and non-null.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject.analytics;

import com.fentatro.dorlavia.entity.VideoAnalyticsInput;

public abstract class VideoAnalyticsParams {
    public static VideoAnalyticsParams.Builder builder() {
        return new com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.AutoValue_VideoAnalyticsParams.Builder();
    }

    public abstract VideoAnalyticsInput getVideoAnalyticsInput();
    public abstract VideoAnalyticsScreenType getVideoAnalyticsScreenType();

    public abstract static class Builder {
        public abstract Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput);
        public abstract Builder setVideoAnalyticsScreenType(VideoAnalyticsScreenType videoAnalyticsScreenType);
        public abstract VideoAnalyticsParams build();
    }
}
