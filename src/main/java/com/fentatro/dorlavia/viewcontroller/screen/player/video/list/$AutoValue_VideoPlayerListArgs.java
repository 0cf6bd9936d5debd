/*
 * Immutable value holder for the list screen's arguments: a video item, the required list args and
 * two section names. Only videoListArgs must be non-null, which the constructor, the builder
 * setter and build all enforce; the other three may be null and are treated null-safely
 * everywhere. equals and hashCode cover all four values, so two instances built from equal values
 * are interchangeable as map keys. The nested builder collects values and produces the Parcelable
 * subclass.
 */
package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;

abstract class $AutoValue_VideoPlayerListArgs extends VideoPlayerListArgs {

    private final VideoItem videoItem;
    private final VideoListArgs videoListArgs;
    private final String sectionNameEnglish;
    private final String sectionName;

    $AutoValue_VideoPlayerListArgs(
            VideoItem videoItem,
            VideoListArgs videoListArgs,
            String sectionNameEnglish,
            String sectionName) {
        this.videoItem = videoItem;
        if (videoListArgs == null) {
            throw new NullPointerException("Null videoListArgs");
        }
        this.videoListArgs = videoListArgs;
        this.sectionNameEnglish = sectionNameEnglish;
        this.sectionName = sectionName;
    }

    @Override
    public VideoItem getVideoItem() {
        return videoItem;
    }

    @Override
    public VideoListArgs getVideoListArgs() {
        return videoListArgs;
    }

    @Override
    public String getSectionNameEnglish() {
        return sectionNameEnglish;
    }

    @Override
    public String getSectionName() {
        return sectionName;
    }

    @Override
    public String toString() {
        return "VideoPlayerListArgs{"
                + "videoItem=" + videoItem + ", "
                + "videoListArgs=" + videoListArgs + ", "
                + "sectionNameEnglish=" + sectionNameEnglish + ", "
                + "sectionName=" + sectionName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Reads the other side through its getters, so any VideoPlayerListArgs with equal values
        // matches; videoListArgs is compared without a null guard because it can never be null.
        if (o instanceof VideoPlayerListArgs) {
            VideoPlayerListArgs that = (VideoPlayerListArgs) o;
            return ((this.videoItem == null) ? (that.getVideoItem() == null) : this.videoItem.equals(that.getVideoItem()))
                    && (this.videoListArgs.equals(that.getVideoListArgs()))
                    && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
                    && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by M = 1000003 and XORs in one field's hash, with null counting as
        // 0; with only videoListArgs set, hashing to H, the result is ((M*M ^ H)*M)*M in wrapping
        // int arithmetic.
        int h = 1;
        h *= 1000003;
        h ^= (videoItem == null) ? 0 : this.videoItem.hashCode();
        h *= 1000003;
        h ^= this.videoListArgs.hashCode();
        h *= 1000003;
        h ^= (sectionNameEnglish == null) ? 0 : this.sectionNameEnglish.hashCode();
        h *= 1000003;
        h ^= (sectionName == null) ? 0 : this.sectionName.hashCode();
        return h;
    }

    /**
     * Mutable and unsynchronized; each setter returns this builder so calls chain, and build can
     * be called again to make further instances from the same values.
     */
    static class Builder extends VideoPlayerListArgs.Builder {
        private VideoItem videoItem;
        private VideoListArgs videoListArgs;
        private String sectionNameEnglish;
        private String sectionName;

        @Override
        public VideoPlayerListArgs.Builder setVideoItem(VideoItem videoItem) {
            this.videoItem = videoItem;
            return this;
        }

        @Override
        public VideoPlayerListArgs.Builder setVideoListArgs(VideoListArgs videoListArgs) {
            // Null is rejected at once, so build only reports videoListArgs when this setter was
            // never called.
            if (videoListArgs == null) {
                throw new NullPointerException("Null videoListArgs");
            }
            this.videoListArgs = videoListArgs;
            return this;
        }

        @Override
        public VideoPlayerListArgs.Builder setSectionNameEnglish(String sectionNameEnglish) {
            this.sectionNameEnglish = sectionNameEnglish;
            return this;
        }

        @Override
        public VideoPlayerListArgs.Builder setSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        @Override
        public VideoPlayerListArgs build() {
            // missing gathers the names of unset required properties; with videoListArgs unset,
            // the message reads Missing required properties: videoListArgs.
            String missing = "";
            if (this.videoListArgs == null) {
                missing += " videoListArgs";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Returns the Parcelable subclass, not this abstract one.
            return new AutoValue_VideoPlayerListArgs(
                    this.videoItem,
                    this.videoListArgs,
                    this.sectionNameEnglish,
                    this.sectionName);
        }
    }

}
