/*
 * Pairs a VideoItem with its VideoAnalyticsInput and a flag saying whether the video is
 * recommended. The constructor and the builder both reject a null item or null analytics input, so
 * every instance holds non-null references, and equals and hashCode can call them without null
 * checks. Builder tracks the primitive flag in a bit mask, because a boolean has no null to show
 * it was never set. build() refuses to create an object until all three values have been supplied.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

abstract class $AutoValue_VideoItemArgs extends VideoItemArgs {

    private final VideoItem videoItem;
    private final VideoAnalyticsInput videoAnalyticsInput;
    private final boolean isRecommendedVideo;

    $AutoValue_VideoItemArgs(
            VideoItem videoItem,
            VideoAnalyticsInput videoAnalyticsInput,
            boolean isRecommendedVideo) {
        // Fails at once with the property name in the message instead of storing null, which would
        // later break equals and hashCode.
        if (videoItem == null) {
            throw new NullPointerException("Null videoItem");
        }
        this.videoItem = videoItem;
        if (videoAnalyticsInput == null) {
            throw new NullPointerException("Null videoAnalyticsInput");
        }
        this.videoAnalyticsInput = videoAnalyticsInput;
        this.isRecommendedVideo = isRecommendedVideo;
    }

    @Override
    public VideoItem getVideoItem() {
        return videoItem;
    }

    @Override
    public VideoAnalyticsInput getVideoAnalyticsInput() {
        return videoAnalyticsInput;
    }

    @Override
    public boolean getIsRecommendedVideo() {
        return isRecommendedVideo;
    }

    @Override
    public String toString() {
        return "VideoItemArgs{"
                + "videoItem=" + videoItem + ", "
                + "videoAnalyticsInput=" + videoAnalyticsInput + ", "
                + "isRecommendedVideo=" + isRecommendedVideo
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VideoItemArgs) {
            VideoItemArgs that = (VideoItemArgs) o;
            // Compares both references with equals and compares the flag by value; the other side
            // is read through its getters, so any VideoItemArgs implementation can match.
            return (this.videoItem.equals(that.getVideoItem()))
                    && (this.videoAnalyticsInput.equals(that.getVideoAnalyticsInput()))
                    && (this.isRecommendedVideo == that.getIsRecommendedVideo());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.videoItem.hashCode();
        h *= 1000003;
        h ^= this.videoAnalyticsInput.hashCode();
        h *= 1000003;
        // Uses 1231 for true and 1237 for false, the same numbers Boolean.hashCode returns.
        h ^= this.isRecommendedVideo ? 1231 : 1237;
        return h;
    }

    static class Builder extends VideoItemArgs.Builder {
        private VideoItem videoItem;
        private VideoAnalyticsInput videoAnalyticsInput;
        private boolean isRecommendedVideo;
        /**
         * Bit 1 records that setIsRecommendedVideo has been called; the two object fields need no
         * bit, since null already marks them as unset.
         */
        private byte setFlags;

        @Override
        public VideoItemArgs.Builder setVideoItem(VideoItem videoItem) {
            if (videoItem == null) {
                throw new NullPointerException("Null videoItem");
            }
            this.videoItem = videoItem;
            return this;
        }

        @Override
        public VideoItemArgs.Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput) {
            if (videoAnalyticsInput == null) {
                throw new NullPointerException("Null videoAnalyticsInput");
            }
            this.videoAnalyticsInput = videoAnalyticsInput;
            return this;
        }

        @Override
        public VideoItemArgs.Builder setIsRecommendedVideo(boolean isRecommendedVideo) {
            this.isRecommendedVideo = isRecommendedVideo;
            setFlags |= 1;
            return this;
        }

        @Override
        public VideoItemArgs build() {
            // Fast path when all three values are set. Example: if setVideoItem and
            // setIsRecommendedVideo were called but setVideoAnalyticsInput was not, setFlags is 1
            // and the analytics input is null. Control then falls through, and the message reads
            // Missing required properties: videoAnalyticsInput.
            if (setFlags == 1
                    && this.videoItem != null
                    && this.videoAnalyticsInput != null) {
                return new AutoValue_VideoItemArgs(
                        this.videoItem,
                        this.videoAnalyticsInput,
                        this.isRecommendedVideo);
            }
            StringBuilder missing = new StringBuilder();
            if (this.videoItem == null) {
                missing.append(" videoItem");
            }
            if (this.videoAnalyticsInput == null) {
                missing.append(" videoAnalyticsInput");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" isRecommendedVideo");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
