/*
 * Holds what a video-playing header shows: title, share flag and URL, the texts for the playing
 * and not-playing states, a video type, and a stream for a points flag.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VideoPlayHeader {
    public abstract String getTitle();

    public abstract boolean getIsSharable();

    public abstract String getShareUrl();

    public abstract String getPlayingText();

    public abstract String getNotPlayingText();

    /**
     * An RxJava Observable rather than a fixed boolean, so subscribers receive the flag each time
     * it emits instead of reading one value at build time.
     */
    public abstract io.reactivex.Observable<Boolean> getIsTimesPointEnabled();

    public abstract VideoType getVideoType();

    public static Builder builder() {
        return new AutoValue_VideoPlayHeader.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTitle(String title);

        public abstract Builder setIsSharable(boolean isSharable);

        public abstract Builder setShareUrl(String shareUrl);

        public abstract Builder setPlayingText(String playingText);

        public abstract Builder setNotPlayingText(String notPlayingText);

        public abstract Builder setVideoType(VideoType videoType);

        public abstract Builder setIsTimesPointEnabled(io.reactivex.Observable<Boolean> isTimesPointEnabled);

        public abstract VideoPlayHeader build();
    }
}
