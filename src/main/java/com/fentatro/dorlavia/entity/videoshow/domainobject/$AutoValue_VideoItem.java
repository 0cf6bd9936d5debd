/*
 * Holds one video entry as an immutable value: six properties are required non-null references
 * (identifier, title, subTitle, thumbnailUrl, videoType, autoPlayEnabled), three are primitive
 * flags, and the rest may be null. The constructor enforces the reference rules, while equals and
 * hashCode cover every property with null-aware checks so that the two agree. The nested Builder
 * collects values through chained setters and tracks the three flags in a bit mask, because a
 * primitive false cannot show whether it was set. build() validates all required properties before
 * creating an AutoValue_VideoItem, and toBuilder() seeds a Builder from an existing item for
 * copying with changes.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.fentatro.dorlavia.entity.PublicationInformation;

import java.util.List;

abstract class $AutoValue_VideoItem extends VideoItem {

    private final String identifier;
    private final String title;
    private final String subTitle;
    private final String duration;
    private final String thumbnailUrl;
    private final String playUrl;
    private final String adTagUrl;
    private final String videoDetailUrl;
    /**
     * Primitive flags can never be null, so the constructor does not check them; the builder
     * tracks instead whether they were set.
     */
    private final boolean videoRestrictionsCheckRequired;
    private final boolean playbackAllowedByGeoRestrictions;
    private final VideoType videoType;
    private final String webUrl;
    private final String micronUrl;
    /**
     * Stored as the reference passed in, with no copy, so equals and hashCode follow the list's
     * current contents.
     */
    private final List<PlayUrl> playUrls;
    private final boolean isLiveTv;
    private final PublicationInformation publicationInformation;
    private final String ag;
    /**
     * Boxed Boolean, yet required: null is rejected in the constructor and in setAutoPlayEnabled,
     * so callers can unbox getAutoPlayEnabled without a null check.
     */
    private final Boolean autoPlayEnabled;

    /**
     * Null checks run in parameter order, so when several required values are null the exception
     * names the first; for example a null title and a null videoType give "Null title".
     */
    $AutoValue_VideoItem(
            String identifier,
            String title,
            String subTitle,
            String duration,
            String thumbnailUrl,
            String playUrl,
            String adTagUrl,
            String videoDetailUrl,
            boolean videoRestrictionsCheckRequired,
            boolean playbackAllowedByGeoRestrictions,
            VideoType videoType,
            String webUrl,
            String micronUrl,
            List<PlayUrl> playUrls,
            boolean isLiveTv,
            PublicationInformation publicationInformation,
            String ag,
            Boolean autoPlayEnabled) {
        if (identifier == null) {
            throw new NullPointerException("Null identifier");
        }
        this.identifier = identifier;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (subTitle == null) {
            throw new NullPointerException("Null subTitle");
        }
        this.subTitle = subTitle;
        // duration, playUrl, adTagUrl, videoDetailUrl, webUrl, micronUrl, playUrls,
        // publicationInformation and ag are stored unchecked and may be null; the getters pass
        // null through.
        this.duration = duration;
        if (thumbnailUrl == null) {
            throw new NullPointerException("Null thumbnailUrl");
        }
        this.thumbnailUrl = thumbnailUrl;
        this.playUrl = playUrl;
        this.adTagUrl = adTagUrl;
        this.videoDetailUrl = videoDetailUrl;
        this.videoRestrictionsCheckRequired = videoRestrictionsCheckRequired;
        this.playbackAllowedByGeoRestrictions = playbackAllowedByGeoRestrictions;
        if (videoType == null) {
            throw new NullPointerException("Null videoType");
        }
        this.videoType = videoType;
        this.webUrl = webUrl;
        this.micronUrl = micronUrl;
        this.playUrls = playUrls;
        this.isLiveTv = isLiveTv;
        this.publicationInformation = publicationInformation;
        this.ag = ag;
        if (autoPlayEnabled == null) {
            throw new NullPointerException("Null autoPlayEnabled");
        }
        this.autoPlayEnabled = autoPlayEnabled;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getPlayUrl() {
        // A single URL string held apart from the playUrls list; the two are stored independently
        // and nothing here keeps them consistent.
        return playUrl;
    }

    @Override
    public String getAdTagUrl() {
        return adTagUrl;
    }

    @Override
    public String getVideoDetailUrl() {
        return videoDetailUrl;
    }

    @Override
    public boolean getVideoRestrictionsCheckRequired() {
        return videoRestrictionsCheckRequired;
    }

    @Override
    public boolean getPlaybackAllowedByGeoRestrictions() {
        return playbackAllowedByGeoRestrictions;
    }

    @Override
    public VideoType getVideoType() {
        return videoType;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public String getMicronUrl() {
        return micronUrl;
    }

    @Override
    public List<PlayUrl> getPlayUrls() {
        return playUrls;
    }

    @Override
    public boolean getIsLiveTv() {
        return isLiveTv;
    }

    @Override
    public PublicationInformation getPublicationInformation() {
        return publicationInformation;
    }

    @Override
    public String getAg() {
        return ag;
    }

    @Override
    public Boolean getAutoPlayEnabled() {
        // Never null, because the constructor rejects a null autoPlayEnabled.
        return autoPlayEnabled;
    }

    @Override
    public String toString() {
        // String concatenation prints a null property as the text null, so toString does not throw
        // on the optional fields; the list and PublicationInformation appear through their own
        // toString.
        return "VideoItem{"
                + "identifier=" + identifier + ", "
                + "title=" + title + ", "
                + "subTitle=" + subTitle + ", "
                + "duration=" + duration + ", "
                + "thumbnailUrl=" + thumbnailUrl + ", "
                + "playUrl=" + playUrl + ", "
                + "adTagUrl=" + adTagUrl + ", "
                + "videoDetailUrl=" + videoDetailUrl + ", "
                + "videoRestrictionsCheckRequired=" + videoRestrictionsCheckRequired + ", "
                + "playbackAllowedByGeoRestrictions=" + playbackAllowedByGeoRestrictions + ", "
                + "videoType=" + videoType + ", "
                + "webUrl=" + webUrl + ", "
                + "micronUrl=" + micronUrl + ", "
                + "playUrls=" + playUrls + ", "
                + "isLiveTv=" + isLiveTv + ", "
                + "publicationInformation=" + publicationInformation + ", "
                + "ag=" + ag + ", "
                + "autoPlayEnabled=" + autoPlayEnabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any VideoItem through its getters, not just this class, so two
        // implementations holding the same values are equal.
        if (o instanceof VideoItem) {
            VideoItem that = (VideoItem) o;
            // Required references call equals directly because the constructor guarantees they are
            // non-null; optional ones use the ternary so that two nulls match and equals is never
            // called on null; primitives use ==; autoPlayEnabled compares Boolean values, not
            // identities.
            return (this.identifier.equals(that.getIdentifier()))
                    && (this.title.equals(that.getTitle()))
                    && (this.subTitle.equals(that.getSubTitle()))
                    && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
                    && (this.thumbnailUrl.equals(that.getThumbnailUrl()))
                    && ((this.playUrl == null) ? (that.getPlayUrl() == null) : this.playUrl.equals(that.getPlayUrl()))
                    && ((this.adTagUrl == null) ? (that.getAdTagUrl() == null) : this.adTagUrl.equals(that.getAdTagUrl()))
                    && ((this.videoDetailUrl == null) ? (that.getVideoDetailUrl() == null) : this.videoDetailUrl.equals(that.getVideoDetailUrl()))
                    && (this.videoRestrictionsCheckRequired == that.getVideoRestrictionsCheckRequired())
                    && (this.playbackAllowedByGeoRestrictions == that.getPlaybackAllowedByGeoRestrictions())
                    && (this.videoType.equals(that.getVideoType()))
                    && ((this.webUrl == null) ? (that.getWebUrl() == null) : this.webUrl.equals(that.getWebUrl()))
                    && ((this.micronUrl == null) ? (that.getMicronUrl() == null) : this.micronUrl.equals(that.getMicronUrl()))
                    && ((this.playUrls == null) ? (that.getPlayUrls() == null) : this.playUrls.equals(that.getPlayUrls()))
                    && (this.isLiveTv == that.getIsLiveTv())
                    && ((this.publicationInformation == null) ? (that.getPublicationInformation() == null) : this.publicationInformation.equals(that.getPublicationInformation()))
                    && ((this.ag == null) ? (that.getAg() == null) : this.ag.equals(that.getAg()))
                    && (this.autoPlayEnabled.equals(that.getAutoPlayEnabled()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one property's hash, in the same order
        // as equals, with int overflow simply wrapping. A null optional adds 0, and a boolean adds
        // 1231 for true or 1237 for false, the values Boolean.hashCode uses. Two items of this
        // class that are equal therefore hash alike. The first step turns h into 1000003, which is
        // then XORed with identifier.hashCode().
        int h = 1;
        h *= 1000003;
        h ^= this.identifier.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.subTitle.hashCode();
        h *= 1000003;
        h ^= (this.duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= this.thumbnailUrl.hashCode();
        h *= 1000003;
        h ^= (this.playUrl == null) ? 0 : this.playUrl.hashCode();
        h *= 1000003;
        h ^= (this.adTagUrl == null) ? 0 : this.adTagUrl.hashCode();
        h *= 1000003;
        h ^= (this.videoDetailUrl == null) ? 0 : this.videoDetailUrl.hashCode();
        h *= 1000003;
        h ^= this.videoRestrictionsCheckRequired ? 1231 : 1237;
        h *= 1000003;
        h ^= this.playbackAllowedByGeoRestrictions ? 1231 : 1237;
        h *= 1000003;
        h ^= this.videoType.hashCode();
        h *= 1000003;
        h ^= (this.webUrl == null) ? 0 : this.webUrl.hashCode();
        h *= 1000003;
        h ^= (this.micronUrl == null) ? 0 : this.micronUrl.hashCode();
        h *= 1000003;
        h ^= (this.playUrls == null) ? 0 : this.playUrls.hashCode();
        h *= 1000003;
        h ^= this.isLiveTv ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.publicationInformation == null) ? 0 : this.publicationInformation.hashCode();
        h *= 1000003;
        h ^= (this.ag == null) ? 0 : this.ag.hashCode();
        h *= 1000003;
        h ^= this.autoPlayEnabled.hashCode();
        return h;
    }

    /**
     * Seeds a Builder with every current value, flags included, so calling build() on it unchanged
     * recreates an equal item; callers override only the properties they change.
     */
    @Override
    public VideoItem.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable, with no synchronization; reference properties start as null, and the three boolean
     * flags start false but count as unset until their setters run.
     */
    static class Builder extends VideoItem.Builder {
        private String identifier;
        private String title;
        private String subTitle;
        private String duration;
        private String thumbnailUrl;
        private String playUrl;
        private String adTagUrl;
        private String videoDetailUrl;
        private boolean videoRestrictionsCheckRequired;
        private boolean playbackAllowedByGeoRestrictions;
        private VideoType videoType;
        private String webUrl;
        private String micronUrl;
        private List<PlayUrl> playUrls;
        private boolean isLiveTv;
        private PublicationInformation publicationInformation;
        private String ag;
        private Boolean autoPlayEnabled;
        /**
         * Bit mask of which primitive flags were set: 1 for videoRestrictionsCheckRequired, 2 for
         * playbackAllowedByGeoRestrictions, 4 for isLiveTv, and 7 once all three are set, which
         * build() requires. Example: calling only setIsLiveTv and
         * setVideoRestrictionsCheckRequired leaves 4 | 1 = 5, so build() fails and lists
         * playbackAllowedByGeoRestrictions.
         */
        private byte set$0;

        /**
         * Starts empty; every required property must then be set before build() succeeds.
         */
        Builder() {
        }
        /**
         * Copies through the source's getters and marks all flags as set with 7. The copied values
         * are not null-checked here; build() still checks the required ones, so a source returning
         * a null required value fails there, not here.
         */
        private Builder(VideoItem source) {
            this.identifier = source.getIdentifier();
            this.title = source.getTitle();
            this.subTitle = source.getSubTitle();
            this.duration = source.getDuration();
            this.thumbnailUrl = source.getThumbnailUrl();
            this.playUrl = source.getPlayUrl();
            this.adTagUrl = source.getAdTagUrl();
            this.videoDetailUrl = source.getVideoDetailUrl();
            this.videoRestrictionsCheckRequired = source.getVideoRestrictionsCheckRequired();
            this.playbackAllowedByGeoRestrictions = source.getPlaybackAllowedByGeoRestrictions();
            this.videoType = source.getVideoType();
            this.webUrl = source.getWebUrl();
            this.micronUrl = source.getMicronUrl();
            this.playUrls = source.getPlayUrls();
            this.isLiveTv = source.getIsLiveTv();
            this.publicationInformation = source.getPublicationInformation();
            this.ag = source.getAg();
            this.autoPlayEnabled = source.getAutoPlayEnabled();
            set$0 = (byte) 7;
        }
        @Override
        public VideoItem.Builder setIdentifier(String identifier) {
            // Required setters throw on null at once, so the mistake shows up at the call site
            // rather than in build().
            if (identifier == null) {
                throw new NullPointerException("Null identifier");
            }
            this.identifier = identifier;
            return this;
        }
        @Override
        public VideoItem.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        @Override
        public VideoItem.Builder setSubTitle(String subTitle) {
            if (subTitle == null) {
                throw new NullPointerException("Null subTitle");
            }
            this.subTitle = subTitle;
            return this;
        }
        @Override
        public VideoItem.Builder setDuration(String duration) {
            // Optional setters accept null, which also clears a value copied in by toBuilder.
            this.duration = duration;
            return this;
        }
        @Override
        public VideoItem.Builder setThumbnailUrl(String thumbnailUrl) {
            if (thumbnailUrl == null) {
                throw new NullPointerException("Null thumbnailUrl");
            }
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }
        @Override
        public VideoItem.Builder setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
            return this;
        }
        @Override
        public VideoItem.Builder setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
            return this;
        }
        @Override
        public VideoItem.Builder setVideoDetailUrl(String videoDetailUrl) {
            this.videoDetailUrl = videoDetailUrl;
            return this;
        }
        @Override
        public VideoItem.Builder setVideoRestrictionsCheckRequired(boolean videoRestrictionsCheckRequired) {
            this.videoRestrictionsCheckRequired = videoRestrictionsCheckRequired;
            // Marks bit 1; without it build() treats the flag as unset even when false was passed
            // on purpose.
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public VideoItem.Builder setPlaybackAllowedByGeoRestrictions(boolean playbackAllowedByGeoRestrictions) {
            this.playbackAllowedByGeoRestrictions = playbackAllowedByGeoRestrictions;
            set$0 |= (byte) 2;
            return this;
        }
        @Override
        public VideoItem.Builder setVideoType(VideoType videoType) {
            if (videoType == null) {
                throw new NullPointerException("Null videoType");
            }
            this.videoType = videoType;
            return this;
        }
        @Override
        public VideoItem.Builder setWebUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }
        @Override
        public VideoItem.Builder setMicronUrl(String micronUrl) {
            this.micronUrl = micronUrl;
            return this;
        }
        @Override
        public VideoItem.Builder setPlayUrls(List<PlayUrl> playUrls) {
            // Keeps the caller's list reference, so the built item shares that list.
            this.playUrls = playUrls;
            return this;
        }
        @Override
        public VideoItem.Builder setIsLiveTv(boolean isLiveTv) {
            this.isLiveTv = isLiveTv;
            // Marks bit 4; the bits are ORed in, so calling a setter twice leaves the mask
            // unchanged.
            set$0 |= (byte) 4;
            return this;
        }
        @Override
        public VideoItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            this.publicationInformation = publicationInformation;
            return this;
        }
        @Override
        public VideoItem.Builder setAg(String ag) {
            this.ag = ag;
            return this;
        }
        @Override
        public VideoItem.Builder setAutoPlayEnabled(Boolean autoPlayEnabled) {
            // autoPlayEnabled is boxed but still required, so null throws here rather than being
            // caught later in build().
            if (autoPlayEnabled == null) {
                throw new NullPointerException("Null autoPlayEnabled");
            }
            this.autoPlayEnabled = autoPlayEnabled;
            return this;
        }
        @Override
        public VideoItem build() {
            // One combined test decides validity; only on failure is each property checked again,
            // so that every missing one is named, not just the first.
            if (this.identifier == null
                    || this.title == null
                    || this.subTitle == null
                    || this.thumbnailUrl == null
                    || this.set$0 != (byte) 7
                    || this.videoType == null
                    || this.autoPlayEnabled == null) {
                // Names are appended with a leading space in a fixed order; with nothing set, the
                // message is "Missing required properties: identifier title subTitle thumbnailUrl
                // videoRestrictionsCheckRequired playbackAllowedByGeoRestrictions videoType
                // isLiveTv autoPlayEnabled".
                StringBuilder missing = new StringBuilder();
                if (this.identifier == null) {
                    missing.append(" identifier");
                }
                if (this.title == null) {
                    missing.append(" title");
                }
                if (this.subTitle == null) {
                    missing.append(" subTitle");
                }
                if (this.thumbnailUrl == null) {
                    missing.append(" thumbnailUrl");
                }
                // A zero bit means the matching setter was never called, whatever boolean is
                // stored.
                if ((set$0 & (byte) 1) == 0) {
                    missing.append(" videoRestrictionsCheckRequired");
                }
                if ((set$0 & (byte) 2) == 0) {
                    missing.append(" playbackAllowedByGeoRestrictions");
                }
                if (this.videoType == null) {
                    missing.append(" videoType");
                }
                if ((set$0 & (byte) 4) == 0) {
                    missing.append(" isLiveTv");
                }
                if (this.autoPlayEnabled == null) {
                    missing.append(" autoPlayEnabled");
                }
                // IllegalStateException marks an incomplete builder, unlike the
                // NullPointerException a setter throws for a null argument.
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments are positional and most are String, so their order must match the
            // receiving constructor; a swapped pair would still compile.
            return new AutoValue_VideoItem(
                    this.identifier,
                    this.title,
                    this.subTitle,
                    this.duration,
                    this.thumbnailUrl,
                    this.playUrl,
                    this.adTagUrl,
                    this.videoDetailUrl,
                    this.videoRestrictionsCheckRequired,
                    this.playbackAllowedByGeoRestrictions,
                    this.videoType,
                    this.webUrl,
                    this.micronUrl,
                    this.playUrls,
                    this.isLiveTv,
                    this.publicationInformation,
                    this.ag,
                    this.autoPlayEnabled);
        }
    }

}
