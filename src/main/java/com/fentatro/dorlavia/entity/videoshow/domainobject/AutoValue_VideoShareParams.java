/*
 * Immutable value pairing a section name with its English form for sharing a video. Both are
 * optional, so the nested Builder's setters accept null and build never throws. equals and
 * hashCode compare and hash both strings in a null-safe way.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final class AutoValue_VideoShareParams extends VideoShareParams {

    private final String sectionNameEnglish;
    private final String sectionName;

    /**
     * The parameter order is sectionNameEnglish then sectionName, unlike the getters. Both are
     * String, so swapping the arguments in build would still compile and silently exchange the two
     * names.
     */
    private AutoValue_VideoShareParams(
            String sectionNameEnglish,
            String sectionName) {
        this.sectionNameEnglish = sectionNameEnglish;
        this.sectionName = sectionName;
    }

    @Override
    public String getSectionName() {
        return sectionName;
    }

    @Override
    public String getSectionNameEnglish() {
        return sectionNameEnglish;
    }

    @Override
    public String toString() {
        return "VideoShareParams{"
                + "sectionNameEnglish=" + sectionNameEnglish
                + ", sectionName=" + sectionName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VideoShareParams) {
            VideoShareParams that = (VideoShareParams) o;
            return ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
                    && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (sectionNameEnglish == null) ? 0 : this.sectionNameEnglish.hashCode();
        h *= 1000003;
        // A null name contributes 0. Example: with both names null the hash is 1000003 * 1000003,
        // which overflows int to -721379959.
        h ^= (sectionName == null) ? 0 : this.sectionName.hashCode();
        return h;
    }

    static final class Builder extends VideoShareParams.Builder {
        private String sectionNameEnglish;
        private String sectionName;

        @Override
        public VideoShareParams.Builder setSectionName(String sectionName) {
            this.sectionName = sectionName;
            return this;
        }

        @Override
        public VideoShareParams.Builder setSectionNameEnglish(String sectionNameEnglish) {
            this.sectionNameEnglish = sectionNameEnglish;
            return this;
        }

        @Override
        public VideoShareParams build() {
            return new AutoValue_VideoShareParams(
                    this.sectionNameEnglish,
                    this.sectionName);
        }
    }

}
