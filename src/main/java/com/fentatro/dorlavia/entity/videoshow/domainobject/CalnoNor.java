/*
 * Declares a read-only set of five strings and its abstract builder. Callers get a builder from
 * builder(), set all five values, and then call build().
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

/**
 * builder() always returns AutoValue_CalnoNor.Builder, which rejects null in every setter
 * and lists all unset properties when build() fails.
 */
public abstract class CalnoNor {
    public abstract String getMobileDataUsagePrompt();

    public abstract String getOk();

    public abstract String getVideoListHeader();

    public abstract String getPlayVideo();

    public abstract String getNowPlaying();

    public static Builder builder() {
        return new AutoValue_CalnoNor.Builder();
    }

    /**
     * Every setter returns the builder, so calls can be chained before build().
     */
    public abstract static class Builder {
        public abstract Builder setMobileDataUsagePrompt(String mobileDataUsagePrompt);

        public abstract Builder setOk(String ok);

        public abstract Builder setVideoListHeader(String videoListHeader);

        public abstract Builder setPlayVideo(String playVideo);

        public abstract Builder setNowPlaying(String nowPlaying);

        public abstract CalnoNor build();
    }
}
