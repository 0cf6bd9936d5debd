/*
 * Holds the arguments for fetching and showing one page of a video list as an immutable value,
 * plus a mutable Builder that assembles it. Callers fill a Builder through its setters, or start
 * from an existing value with toBuilder(), and then call build(). build() checks that every
 * required property is present and passes all of them to the AutoValue_VideoListArgs constructor,
 * which reaches the constructor here. That constructor repeats the null checks, so no field holds
 * null except uniqueResourceId and selectedVideoItem. equals, hashCode and toString are derived
 * from all eleven properties.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;

/**
 * Abstract base that stores the properties and supplies value semantics; build() creates its
 * concrete subclass AutoValue_VideoListArgs.
 */
abstract class $AutoValue_VideoListArgs extends VideoListArgs {

    /**
     * Rejects null for each reference property except uniqueResourceId and selectedVideoItem,
     * throwing NullPointerException with the field name. The two ints are stored without range
     * checks, so a zero or negative page size or page number passes through.
     */
    $AutoValue_VideoListArgs(
            VideoSource videoSource,
            String videoListFetchUrl,
            int numberOfItemsPerPage,
            int onPageNumber,
            VideoAnalyticsInput videoAnalyticsInput,
            PublicationInformation publicationInformation,
            boolean isRecommendedVideo,
            SideCardVisibility sideCardVisibility,
            String uniqueResourceId,
            Boolean autoPlayEnabled,
            VideoItem selectedVideoItem) {
        if (videoSource == null) {
            throw new NullPointerException("Null videoSource");
        }
        this.videoSource = videoSource;
        if (videoListFetchUrl == null) {
            throw new NullPointerException("Null videoListFetchUrl");
        }
        this.videoListFetchUrl = videoListFetchUrl;
        this.numberOfItemsPerPage = numberOfItemsPerPage;
        this.onPageNumber = onPageNumber;
        if (videoAnalyticsInput == null) {
            throw new NullPointerException("Null videoAnalyticsInput");
        }
        this.videoAnalyticsInput = videoAnalyticsInput;
        if (publicationInformation == null) {
            throw new NullPointerException("Null publicationInformation");
        }
        this.publicationInformation = publicationInformation;
        this.isRecommendedVideo = isRecommendedVideo;
        if (sideCardVisibility == null) {
            throw new NullPointerException("Null sideCardVisibility");
        }
        this.sideCardVisibility = sideCardVisibility;
        // uniqueResourceId and selectedVideoItem are optional and may be null; equals and hashCode
        // treat null as a value of its own.
        this.uniqueResourceId = uniqueResourceId;
        if (autoPlayEnabled == null) {
            throw new NullPointerException("Null autoPlayEnabled");
        }
        this.autoPlayEnabled = autoPlayEnabled;
        this.selectedVideoItem = selectedVideoItem;
    }

    private final VideoSource videoSource;
    private final String videoListFetchUrl;
    private final int numberOfItemsPerPage;
    private final int onPageNumber;
    private final VideoAnalyticsInput videoAnalyticsInput;
    private final PublicationInformation publicationInformation;
    private final boolean isRecommendedVideo;
    private final SideCardVisibility sideCardVisibility;
    private final String uniqueResourceId;
    private final Boolean autoPlayEnabled;
    private final VideoItem selectedVideoItem;

    @Override public VideoSource getVideoSource() {
        return videoSource;
    }

    @Override public String getVideoListFetchUrl() {
        return videoListFetchUrl;
    }

    @Override public int getNumberOfItemsPerPage() {
        return numberOfItemsPerPage;
    }

    @Override public int getOnPageNumber() {
        return onPageNumber;
    }

    @Override public VideoAnalyticsInput getVideoAnalyticsInput() {
        return videoAnalyticsInput;
    }

    @Override public PublicationInformation getPublicationInformation() {
        return publicationInformation;
    }

    @Override public boolean getIsRecommendedVideo() {
        return isRecommendedVideo;
    }

    @Override public SideCardVisibility getSideCardVisibility() {
        return sideCardVisibility;
    }

    @Override public String getUniqueResourceId() {
        return uniqueResourceId;
    }

    @Override public Boolean getAutoPlayEnabled() {
        return autoPlayEnabled;
    }

    @Override public VideoItem getSelectedVideoItem() {
        return selectedVideoItem;
    }

    @Override
    public String toString() {
        // Prints every property in declaration order, with nulls shown as "null", under the label
        // VideoListArgs rather than this class's name.
        return "VideoListArgs{"
                + "videoSource=" + videoSource + ", "
                + "videoListFetchUrl=" + videoListFetchUrl + ", "
                + "numberOfItemsPerPage=" + numberOfItemsPerPage + ", "
                + "onPageNumber=" + onPageNumber + ", "
                + "videoAnalyticsInput=" + videoAnalyticsInput + ", "
                + "publicationInformation=" + publicationInformation + ", "
                + "isRecommendedVideo=" + isRecommendedVideo + ", "
                + "sideCardVisibility=" + sideCardVisibility + ", "
                + "uniqueResourceId=" + uniqueResourceId + ", "
                + "autoPlayEnabled=" + autoPlayEnabled + ", "
                + "selectedVideoItem=" + selectedVideoItem
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any VideoListArgs, not just this class, and reads the other side through its
        // getters, so two instances are equal when all eleven properties match. Required
        // references are compared with equals directly because the constructor made them non-null;
        // the two optional ones use a null-aware comparison.
        if (o instanceof VideoListArgs) {
            VideoListArgs that = (VideoListArgs) o;
            return (this.videoSource.equals(that.getVideoSource()))
                    && (this.videoListFetchUrl.equals(that.getVideoListFetchUrl()))
                    && (this.numberOfItemsPerPage == that.getNumberOfItemsPerPage())
                    && (this.onPageNumber == that.getOnPageNumber())
                    && (this.videoAnalyticsInput.equals(that.getVideoAnalyticsInput()))
                    && (this.publicationInformation.equals(that.getPublicationInformation()))
                    && (this.isRecommendedVideo == that.getIsRecommendedVideo())
                    && (this.sideCardVisibility.equals(that.getSideCardVisibility()))
                    && ((this.uniqueResourceId == null) ? (that.getUniqueResourceId() == null) : this.uniqueResourceId.equals(that.getUniqueResourceId()))
                    && (this.autoPlayEnabled.equals(that.getAutoPlayEnabled()))
                    && ((this.selectedVideoItem == null) ? (that.getSelectedVideoItem() == null) : this.selectedVideoItem.equals(that.getSelectedVideoItem()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each property into h by multiplying by 1000003 and XOR-ing in that property's
        // hash, in the same order as equals; int overflow simply wraps. For example, the first
        // step turns h = 1 into 1000003 before videoSource's hash is mixed in. The ints contribute
        // their own value, and the boolean contributes 1231 or 1237, the same values
        // Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= this.videoSource.hashCode();
        h *= 1000003;
        h ^= this.videoListFetchUrl.hashCode();
        h *= 1000003;
        h ^= this.numberOfItemsPerPage;
        h *= 1000003;
        h ^= this.onPageNumber;
        h *= 1000003;
        h ^= this.videoAnalyticsInput.hashCode();
        h *= 1000003;
        h ^= this.publicationInformation.hashCode();
        h *= 1000003;
        h ^= this.isRecommendedVideo ? 1231 : 1237;
        h *= 1000003;
        h ^= this.sideCardVisibility.hashCode();
        h *= 1000003;
        // A null optional property contributes 0, which matches equals treating two nulls as
        // equal.
        h ^= (uniqueResourceId == null) ? 0 : this.uniqueResourceId.hashCode();
        h *= 1000003;
        h ^= this.autoPlayEnabled.hashCode();
        h *= 1000003;
        h ^= (selectedVideoItem == null) ? 0 : this.selectedVideoItem.hashCode();
        return h;
    }

    @Override
    public VideoListArgs.Builder toBuilder() {
        // Returns a Builder pre-filled with every property of this value, so a caller can change a
        // few fields and build a new value while this one stays unchanged.
        return new $AutoValue_VideoListArgs.Builder(this);
    }

    /**
     * Tracks reference properties by whether they are non-null. The three primitives have defaults
     * that look like real values, so set$0 tracks them instead: bit 1 for numberOfItemsPerPage,
     * bit 2 for onPageNumber and bit 4 for isRecommendedVideo.
     */
    static class Builder extends VideoListArgs.Builder {
        private VideoSource videoSource;
        private String videoListFetchUrl;
        private int numberOfItemsPerPage;
        private int onPageNumber;
        private VideoAnalyticsInput videoAnalyticsInput;
        private PublicationInformation publicationInformation;
        private boolean isRecommendedVideo;
        private SideCardVisibility sideCardVisibility;
        private String uniqueResourceId;
        private Boolean autoPlayEnabled;
        private VideoItem selectedVideoItem;
        // Bit flags for primitive properties that have been set (1, 2, 4)
        private byte set$0;
        /**
         * Starts with every reference null and set$0 at 0, so build() fails until each required
         * property has been set.
         */
        Builder() {
        }
        private Builder(VideoListArgs source) {
            this.videoSource = source.getVideoSource();
            this.videoListFetchUrl = source.getVideoListFetchUrl();
            this.numberOfItemsPerPage = source.getNumberOfItemsPerPage();
            this.onPageNumber = source.getOnPageNumber();
            this.videoAnalyticsInput = source.getVideoAnalyticsInput();
            this.publicationInformation = source.getPublicationInformation();
            this.isRecommendedVideo = source.getIsRecommendedVideo();
            this.sideCardVisibility = source.getSideCardVisibility();
            this.uniqueResourceId = source.getUniqueResourceId();
            this.autoPlayEnabled = source.getAutoPlayEnabled();
            this.selectedVideoItem = source.getSelectedVideoItem();
            // The source already has all three primitives, so every bit is marked (1 | 2 | 4 = 7);
            // without this, build() would report them as missing.
            set$0 = (byte) 7;
        }

        @Override
        public VideoListArgs.Builder setVideoSource(VideoSource videoSource) {
            // Fails at the setter on null, so the error points at the caller instead of surfacing
            // later in build().
            if (videoSource == null) {
                throw new NullPointerException("Null videoSource");
            }
            this.videoSource = videoSource;
            return this;
        }

        @Override
        public VideoListArgs.Builder setVideoListFetchUrl(String videoListFetchUrl) {
            if (videoListFetchUrl == null) {
                throw new NullPointerException("Null videoListFetchUrl");
            }
            this.videoListFetchUrl = videoListFetchUrl;
            return this;
        }

        @Override
        public VideoListArgs.Builder setNumberOfItemsPerPage(int numberOfItemsPerPage) {
            this.numberOfItemsPerPage = numberOfItemsPerPage;
            // Marks bit 1 so that build() can tell an explicit 0 from a page size that was never
            // set.
            set$0 |= (byte) 1;
            return this;
        }

        @Override
        public VideoListArgs.Builder setOnPageNumber(int onPageNumber) {
            this.onPageNumber = onPageNumber;
            // Marks bit 2, so an explicit page number of 0 counts as set.
            set$0 |= (byte) 2;
            return this;
        }

        @Override
        public VideoListArgs.Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput) {
            if (videoAnalyticsInput == null) {
                throw new NullPointerException("Null videoAnalyticsInput");
            }
            this.videoAnalyticsInput = videoAnalyticsInput;
            return this;
        }

        @Override
        public VideoListArgs.Builder setPublicationInformation(PublicationInformation publicationInformation) {
            if (publicationInformation == null) {
                throw new NullPointerException("Null publicationInformation");
            }
            this.publicationInformation = publicationInformation;
            return this;
        }

        @Override
        public VideoListArgs.Builder setIsRecommendedVideo(boolean isRecommendedVideo) {
            this.isRecommendedVideo = isRecommendedVideo;
            // Marks bit 4, so an explicit false counts as set.
            set$0 |= (byte) 4;
            return this;
        }

        @Override
        public VideoListArgs.Builder setSideCardVisibility(SideCardVisibility sideCardVisibility) {
            if (sideCardVisibility == null) {
                throw new NullPointerException("Null sideCardVisibility");
            }
            this.sideCardVisibility = sideCardVisibility;
            return this;
        }

        @Override
        public VideoListArgs.Builder setUniqueResourceId(String uniqueResourceId) {
            // Optional, so null is accepted and clears any earlier value.
            this.uniqueResourceId = uniqueResourceId;
            return this;
        }

        @Override
        public VideoListArgs.Builder setAutoPlayEnabled(Boolean autoPlayEnabled) {
            if (autoPlayEnabled == null) {
                throw new NullPointerException("Null autoPlayEnabled");
            }
            this.autoPlayEnabled = autoPlayEnabled;
            return this;
        }

        @Override
        public VideoListArgs.Builder setSelectedVideoItem(VideoItem selectedVideoItem) {
            // Optional, like uniqueResourceId; passing null clears any earlier selection.
            this.selectedVideoItem = selectedVideoItem;
            return this;
        }

        @Override
        public VideoListArgs build() {
            // Fast path: all three primitive bits are set (set$0 == 7) and every required
            // reference is non-null. Otherwise control falls through to report what is missing.
            if ((set$0 == 7)
                    && (videoSource != null)
                    && (videoListFetchUrl != null)
                    && (videoAnalyticsInput != null)
                    && (publicationInformation != null)
                    && (sideCardVisibility != null)
                    && (autoPlayEnabled != null)) {
                return new AutoValue_VideoListArgs(
                        this.videoSource,
                        this.videoListFetchUrl,
                        this.numberOfItemsPerPage,
                        this.onPageNumber,
                        this.videoAnalyticsInput,
                        this.publicationInformation,
                        this.isRecommendedVideo,
                        this.sideCardVisibility,
                        this.uniqueResourceId,
                        this.autoPlayEnabled,
                        this.selectedVideoItem);
            }
            // Collects the name of each missing property in declaration order, each with a leading
            // space. Example: suppose the only primitive setter called was setNumberOfItemsPerPage
            // (set$0 = 1) and every reference is set. The message is then "Missing required
            // properties: onPageNumber isRecommendedVideo".
            StringBuilder missing = new StringBuilder();
            if (videoSource == null) {
                missing.append(" videoSource");
            }
            if (videoListFetchUrl == null) {
                missing.append(" videoListFetchUrl");
            }
            if ((set$0 & 1) == 0) {
                missing.append(" numberOfItemsPerPage");
            }
            if ((set$0 & 2) == 0) {
                missing.append(" onPageNumber");
            }
            if (videoAnalyticsInput == null) {
                missing.append(" videoAnalyticsInput");
            }
            if (publicationInformation == null) {
                missing.append(" publicationInformation");
            }
            if ((set$0 & 4) == 0) {
                missing.append(" isRecommendedVideo");
            }
            if (sideCardVisibility == null) {
                missing.append(" sideCardVisibility");
            }
            if (autoPlayEnabled == null) {
                missing.append(" autoPlayEnabled");
            }
            // The builder is left as it was, so the caller can set the missing properties and call
            // build() again.
            throw new IllegalStateException("Missing required properties:" + missing);
        }

    }

}
