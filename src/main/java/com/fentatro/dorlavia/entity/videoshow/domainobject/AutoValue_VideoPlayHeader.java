/*
 * Immutable value describing the header shown for video playback: whether it can be shared, an
 * RxJava Observable of Boolean for the times-point flag, texts for the playing and not-playing
 * states, a title, the video type and an optional share URL. The nested Builder collects these
 * values, rejects null in every object setter except setShareUrl, and build throws until the six
 * required values are present. equals, hashCode and toString cover all seven fields, and shareUrl
 * is the only one that may be null.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final class AutoValue_VideoPlayHeader extends VideoPlayHeader {

    private final boolean isSharable;
    /**
     * The Observable itself is stored, not a value, so equality and hashing use the Observable
     * object's own equals and hashCode rather than the Boolean it emits.
     */
    private final io.reactivex.Observable<Boolean> isTimesPointEnabled;
    private final String playingText;
    private final String notPlayingText;
    private final String title;
    private final VideoType videoType;
    /**
     * Optional; this is the only field that may be null.
     */
    private final String shareUrl;

    private AutoValue_VideoPlayHeader(
            boolean isSharable,
            io.reactivex.Observable<Boolean> isTimesPointEnabled,
            String playingText,
            String notPlayingText,
            String title,
            VideoType videoType,
            String shareUrl) {
        this.isSharable = isSharable;
        this.isTimesPointEnabled = isTimesPointEnabled;
        this.playingText = playingText;
        this.notPlayingText = notPlayingText;
        this.title = title;
        this.videoType = videoType;
        this.shareUrl = shareUrl;
    }

    @Override
    public boolean getIsSharable() {
        return isSharable;
    }

    @Override
    public io.reactivex.Observable<Boolean> getIsTimesPointEnabled() {
        return isTimesPointEnabled;
    }

    @Override
    public String getPlayingText() {
        return playingText;
    }

    @Override
    public String getNotPlayingText() {
        return notPlayingText;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public VideoType getVideoType() {
        return videoType;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String toString() {
        return "VideoPlayHeader{"
                + "isSharable=" + isSharable
                + ", isTimesPointEnabled=" + isTimesPointEnabled
                + ", playingText=" + playingText
                + ", notPlayingText=" + notPlayingText
                + ", title=" + title
                + ", videoType=" + videoType
                + ", shareUrl=" + shareUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VideoPlayHeader) {
            VideoPlayHeader that = (VideoPlayHeader) o;
            // shareUrl needs a null-safe comparison because it is optional; the other fields are
            // non-null by construction. An instance with a null shareUrl equals another only if
            // that one's getShareUrl also returns null.
            return (this.isSharable == that.getIsSharable())
                    && (this.isTimesPointEnabled.equals(that.getIsTimesPointEnabled()))
                    && (this.playingText.equals(that.getPlayingText()))
                    && (this.notPlayingText.equals(that.getNotPlayingText()))
                    && (this.title.equals(that.getTitle()))
                    && (this.videoType.equals(that.getVideoType()))
                    && ((this.shareUrl == null) ? (that.getShareUrl() == null) : this.shareUrl.equals(that.getShareUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A boolean hashes to 1231 or 1237, the same values that Boolean.hashCode uses.
        h ^= this.isSharable ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isTimesPointEnabled.hashCode();
        h *= 1000003;
        h ^= this.playingText.hashCode();
        h *= 1000003;
        h ^= this.notPlayingText.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.videoType.hashCode();
        h *= 1000003;
        // A null shareUrl contributes 0, which matches the null-safe check in equals.
        h ^= (shareUrl == null) ? 0 : this.shareUrl.hashCode();
        return h;
    }

    static final class Builder extends VideoPlayHeader.Builder {
        private boolean isSharable;
        private io.reactivex.Observable<Boolean> isTimesPointEnabled;
        private String playingText;
        private String notPlayingText;
        private String title;
        private VideoType videoType;
        private String shareUrl;
        /**
         * Only bit 0 is used, marking that setIsSharable was called, because a boolean field
         * defaults to false and cannot show whether it was set; calling setIsSharable(false) still
         * sets the bit.
         */
        private byte initBits;

        @Override
        public VideoPlayHeader.Builder setIsSharable(boolean isSharable) {
            this.isSharable = isSharable;
            initBits |= (1 << 0);
            return this;
        }

        @Override
        public VideoPlayHeader.Builder setIsTimesPointEnabled(io.reactivex.Observable<Boolean> isTimesPointEnabled) {
            if (isTimesPointEnabled == null) {
                throw new NullPointerException("Null isTimesPointEnabled");
            }
            this.isTimesPointEnabled = isTimesPointEnabled;
            return this;
        }

        @Override
        public VideoPlayHeader.Builder setPlayingText(String playingText) {
            if (playingText == null) {
                throw new NullPointerException("Null playingText");
            }
            this.playingText = playingText;
            return this;
        }

        @Override
        public VideoPlayHeader.Builder setNotPlayingText(String notPlayingText) {
            if (notPlayingText == null) {
                throw new NullPointerException("Null notPlayingText");
            }
            this.notPlayingText = notPlayingText;
            return this;
        }

        @Override
        public VideoPlayHeader.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }

        @Override
        public VideoPlayHeader.Builder setVideoType(VideoType videoType) {
            if (videoType == null) {
                throw new NullPointerException("Null videoType");
            }
            this.videoType = videoType;
            return this;
        }

        @Override
        public VideoPlayHeader.Builder setShareUrl(String shareUrl) {
            // No null check here: leaving shareUrl unset and passing null both produce an instance
            // with a null share URL.
            this.shareUrl = shareUrl;
            return this;
        }

        @Override
        public VideoPlayHeader build() {
            // initBits == 1 means setIsSharable was called. shareUrl is not checked, which is what
            // makes it optional.
            if (initBits == 1 &&
                    isTimesPointEnabled != null &&
                    playingText != null &&
                    notPlayingText != null &&
                    title != null &&
                    videoType != null) {
                return new AutoValue_VideoPlayHeader(
                        isSharable,
                        isTimesPointEnabled,
                        playingText,
                        notPlayingText,
                        title,
                        videoType,
                        shareUrl);
            }
            StringBuilder missing = new StringBuilder();
            // Collects every missing property in field order. Example: a builder given everything
            // except isSharable and a title throws "Missing required properties: isSharable
            // title".
            if ((initBits & (1 << 0)) == 0) {
                missing.append(" isSharable");
            }
            if (isTimesPointEnabled == null) {
                missing.append(" isTimesPointEnabled");
            }
            if (playingText == null) {
                missing.append(" playingText");
            }
            if (notPlayingText == null) {
                missing.append(" notPlayingText");
            }
            if (title == null) {
                missing.append(" title");
            }
            if (videoType == null) {
                missing.append(" videoType");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
