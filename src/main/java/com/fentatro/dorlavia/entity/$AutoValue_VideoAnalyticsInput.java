/*
 * Holds thirteen analytics values for a video in final fields and exposes them through getters:
 * section names, screen paths, section type, item position, labels, sources, category and
 * publication information. Each field is set once in the constructor and is never changed
 * afterwards. Any field may be null, because the constructor checks none, and equals and hashCode
 * treat null as a value of its own. Builder collects the same values through chained setters, and
 * build() passes them in declaration order to the AutoValue_VideoAnalyticsInput constructor.
 * toBuilder() goes the other way: it seeds a Builder from an existing instance, so a caller can
 * change a few values and build a new object while the original stays as it was.
 */
package com.fentatro.dorlavia.entity;

/**
 * Abstract, so instances come from a subclass; build() below names AutoValue_VideoAnalyticsInput
 * as the one it creates.
 */
abstract class $AutoValue_VideoAnalyticsInput extends VideoAnalyticsInput {

    /**
     * All thirteen fields are final and assigned exactly once in the constructor; itemPosition is
     * kept as a String rather than a number.
     */
    private final String sectionName;
    private final String sectionNameEnglish;
    private final String screenPathForVideoAbandon;
    private final String screenPath;
    private final String videoScreenPath;
    private final String sectionType;
    private final String itemPosition;
    private final String ctrLabel;
    /**
     * The only field that is not a String; equals, hashCode and toString rely on
     * PublicationInformation's own versions of those methods for it.
     */
    private final PublicationInformation publicationInformation;
    private final String videoEventLabel;
    private final String videoListingSource;
    private final String videoSource;
    private final String videoCategory;

    /**
     * Assigns each argument straight to its field with no null check, so a null argument gives a
     * null getter result. The parameter order must match the argument order in Builder.build():
     * swapping two String parameters would still compile but would silently mix the values.
     */
    $AutoValue_VideoAnalyticsInput(
            String sectionName,
            String sectionNameEnglish,
            String screenPathForVideoAbandon,
            String screenPath,
            String videoScreenPath,
            String sectionType,
            String itemPosition,
            String ctrLabel,
            PublicationInformation publicationInformation,
            String videoEventLabel,
            String videoListingSource,
            String videoSource,
            String videoCategory) {
        this.sectionName = sectionName;
        this.sectionNameEnglish = sectionNameEnglish;
        this.screenPathForVideoAbandon = screenPathForVideoAbandon;
        this.screenPath = screenPath;
        this.videoScreenPath = videoScreenPath;
        this.sectionType = sectionType;
        this.itemPosition = itemPosition;
        this.ctrLabel = ctrLabel;
        this.publicationInformation = publicationInformation;
        this.videoEventLabel = videoEventLabel;
        this.videoListingSource = videoListingSource;
        this.videoSource = videoSource;
        this.videoCategory = videoCategory;
    }

    /**
     * Each getter returns its field as stored, with no default put in its place, so callers must
     * handle null.
     */
    @Override
    public String getSectionName() {
        return sectionName;
    }

    @Override
    public String getSectionNameEnglish() {
        return sectionNameEnglish;
    }

    @Override
    public String getScreenPathForVideoAbandon() {
        return screenPathForVideoAbandon;
    }

    @Override
    public String getScreenPath() {
        return screenPath;
    }

    @Override
    public String getVideoScreenPath() {
        return videoScreenPath;
    }

    @Override
    public String getSectionType() {
        return sectionType;
    }

    @Override
    public String getItemPosition() {
        return itemPosition;
    }

    @Override
    public String getCtrLabel() {
        return ctrLabel;
    }

    @Override
    public PublicationInformation getPublicationInformation() {
        return publicationInformation;
    }

    @Override
    public String getVideoEventLabel() {
        return videoEventLabel;
    }

    @Override
    public String getVideoListingSource() {
        return videoListingSource;
    }

    @Override
    public String getVideoSource() {
        return videoSource;
    }

    @Override
    public String getVideoCategory() {
        return videoCategory;
    }

    /**
     * Lists every field as name=value in declaration order; a null field prints as the text null.
     */
    @Override
    public String toString() {
        return "VideoAnalyticsInput{"
                + "sectionName=" + sectionName + ", "
                + "sectionNameEnglish=" + sectionNameEnglish + ", "
                + "screenPathForVideoAbandon=" + screenPathForVideoAbandon + ", "
                + "screenPath=" + screenPath + ", "
                + "videoScreenPath=" + videoScreenPath + ", "
                + "sectionType=" + sectionType + ", "
                + "itemPosition=" + itemPosition + ", "
                + "ctrLabel=" + ctrLabel + ", "
                + "publicationInformation=" + publicationInformation + ", "
                + "videoEventLabel=" + videoEventLabel + ", "
                + "videoListingSource=" + videoListingSource + ", "
                + "videoSource=" + videoSource + ", "
                + "videoCategory=" + videoCategory
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any VideoAnalyticsInput, not only this class, and reads the other side through
        // its getters. An instance therefore compares equal to another implementation that holds
        // the same thirteen values.
        if (o instanceof VideoAnalyticsInput) {
            VideoAnalyticsInput that = (VideoAnalyticsInput) o;
            // Each term is true when both sides are null or when this side's equals accepts the
            // other side's value. A null on one side only makes the whole result false, and the &&
            // chain stops at the first mismatch.
            return ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
                    && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
                    && ((this.screenPathForVideoAbandon == null) ? (that.getScreenPathForVideoAbandon() == null) : this.screenPathForVideoAbandon.equals(that.getScreenPathForVideoAbandon()))
                    && ((this.screenPath == null) ? (that.getScreenPath() == null) : this.screenPath.equals(that.getScreenPath()))
                    && ((this.videoScreenPath == null) ? (that.getVideoScreenPath() == null) : this.videoScreenPath.equals(that.getVideoScreenPath()))
                    && ((this.sectionType == null) ? (that.getSectionType() == null) : this.sectionType.equals(that.getSectionType()))
                    && ((this.itemPosition == null) ? (that.getItemPosition() == null) : this.itemPosition.equals(that.getItemPosition()))
                    && ((this.ctrLabel == null) ? (that.getCtrLabel() == null) : this.ctrLabel.equals(that.getCtrLabel()))
                    && ((this.publicationInformation == null) ? (that.getPublicationInformation() == null) : this.publicationInformation.equals(that.getPublicationInformation()))
                    && ((this.videoEventLabel == null) ? (that.getVideoEventLabel() == null) : this.videoEventLabel.equals(that.getVideoEventLabel()))
                    && ((this.videoListingSource == null) ? (that.getVideoListingSource() == null) : this.videoListingSource.equals(that.getVideoListingSource()))
                    && ((this.videoSource == null) ? (that.getVideoSource() == null) : this.videoSource.equals(that.getVideoSource()))
                    && ((this.videoCategory == null) ? (that.getVideoCategory() == null) : this.videoCategory.equals(that.getVideoCategory()));
        }
        // Objects of any other type, and null, are never equal to this one.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and
        // XORs in that field's hash, using 0 for null; int overflow wraps silently. Because
        // earlier fields go through more multiplications, swapping the values of sectionName and
        // screenPath generally changes the hash. Equal objects still get equal hashes, because
        // both methods use the same fields and the same null rule.
        int h = 1;
        h *= 1000003;
        h ^= (sectionName == null) ? 0 : this.sectionName.hashCode();
        h *= 1000003;
        h ^= (sectionNameEnglish == null) ? 0 : this.sectionNameEnglish.hashCode();
        h *= 1000003;
        h ^= (screenPathForVideoAbandon == null) ? 0 : this.screenPathForVideoAbandon.hashCode();
        h *= 1000003;
        h ^= (screenPath == null) ? 0 : this.screenPath.hashCode();
        h *= 1000003;
        h ^= (videoScreenPath == null) ? 0 : this.videoScreenPath.hashCode();
        h *= 1000003;
        h ^= (sectionType == null) ? 0 : this.sectionType.hashCode();
        h *= 1000003;
        h ^= (itemPosition == null) ? 0 : this.itemPosition.hashCode();
        h *= 1000003;
        h ^= (ctrLabel == null) ? 0 : this.ctrLabel.hashCode();
        h *= 1000003;
        h ^= (publicationInformation == null) ? 0 : this.publicationInformation.hashCode();
        h *= 1000003;
        h ^= (videoEventLabel == null) ? 0 : this.videoEventLabel.hashCode();
        h *= 1000003;
        h ^= (videoListingSource == null) ? 0 : this.videoListingSource.hashCode();
        h *= 1000003;
        h ^= (videoSource == null) ? 0 : this.videoSource.hashCode();
        h *= 1000003;
        h ^= (videoCategory == null) ? 0 : this.videoCategory.hashCode();
        return h;
    }

    /**
     * Returns a fresh Builder preloaded with this object's values; setter calls on that builder
     * never change this instance, because its fields are final.
     */
    @Override
    public VideoAnalyticsInput.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable and unsynchronized. Every field starts null and build() checks nothing, so build()
     * succeeds even when no setter was called.
     */
    static class Builder extends VideoAnalyticsInput.Builder {
        private String sectionName;
        private String sectionNameEnglish;
        private String screenPathForVideoAbandon;
        private String screenPath;
        private String videoScreenPath;
        private String sectionType;
        private String itemPosition;
        private String ctrLabel;
        private PublicationInformation publicationInformation;
        private String videoEventLabel;
        private String videoListingSource;
        private String videoSource;
        private String videoCategory;

        /**
         * Starts a blank builder with every field null.
         */
        Builder() {
        }

        /**
         * Copies each value by reading the source's getters, so it works for any
         * VideoAnalyticsInput; the references are copied as returned.
         */
        private Builder(VideoAnalyticsInput source) {
            this.sectionName = source.getSectionName();
            this.sectionNameEnglish = source.getSectionNameEnglish();
            this.screenPathForVideoAbandon = source.getScreenPathForVideoAbandon();
            this.screenPath = source.getScreenPath();
            this.videoScreenPath = source.getVideoScreenPath();
            this.sectionType = source.getSectionType();
            this.itemPosition = source.getItemPosition();
            this.ctrLabel = source.getCtrLabel();
            this.publicationInformation = source.getPublicationInformation();
            this.videoEventLabel = source.getVideoEventLabel();
            this.videoListingSource = source.getVideoListingSource();
            this.videoSource = source.getVideoSource();
            this.videoCategory = source.getVideoCategory();
        }

        /**
         * Each setter overwrites its field, accepts null and returns this so calls can be chained;
         * if a setter is called twice, the last value wins.
         */
        @Override
        public VideoAnalyticsInput.Builder setSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setSectionNameEnglish(String sectionNameEnglish) {
            this.sectionNameEnglish = sectionNameEnglish;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setScreenPathForVideoAbandon(String screenPathForVideoAbandon) {
            this.screenPathForVideoAbandon = screenPathForVideoAbandon;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setScreenPath(String screenPath) {
            this.screenPath = screenPath;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setVideoScreenPath(String videoScreenPath) {
            this.videoScreenPath = videoScreenPath;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setSectionType(String sectionType) {
            this.sectionType = sectionType;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setItemPosition(String itemPosition) {
            this.itemPosition = itemPosition;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setCtrLabel(String ctrLabel) {
            this.ctrLabel = ctrLabel;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            this.publicationInformation = publicationInformation;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setVideoEventLabel(String videoEventLabel) {
            this.videoEventLabel = videoEventLabel;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setVideoListingSource(String videoListingSource) {
            this.videoListingSource = videoListingSource;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setVideoSource(String videoSource) {
            this.videoSource = videoSource;
            return this;
        }

        @Override
        public VideoAnalyticsInput.Builder setVideoCategory(String videoCategory) {
            this.videoCategory = videoCategory;
            return this;
        }

        /**
         * Hands the current values to a new AutoValue_VideoAnalyticsInput and keeps no reference
         * to it. The builder can then be changed and built again to produce a second object.
         */
        @Override
        public VideoAnalyticsInput build() {
            return new AutoValue_VideoAnalyticsInput(
                    this.sectionName,
                    this.sectionNameEnglish,
                    this.screenPathForVideoAbandon,
                    this.screenPath,
                    this.videoScreenPath,
                    this.sectionType,
                    this.itemPosition,
                    this.ctrLabel,
                    this.publicationInformation,
                    this.videoEventLabel,
                    this.videoListingSource,
                    this.videoSource,
                    this.videoCategory);
        }
    }

}
