/*
 * Immutable value wrapping a single required header string, built only through the nested Builder,
 * with equality, hashing and text form all based on that string.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final class AutoValue_VideoListHeader extends VideoListHeader {

    private final String header;

    private AutoValue_VideoListHeader(
            String header) {
        this.header = header;
    }

    @Override
    public String getHeader() {
        return header;
    }

    @Override
    public String toString() {
        return "VideoListHeader{"
                + "header=" + header
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof VideoListHeader) {
            VideoListHeader that = (VideoListHeader) o;
            return (this.header.equals(that.getHeader()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // With only one field, the hash is 1000003 XOR the header's String hash.
        h ^= this.header.hashCode();
        return h;
    }

    static final class Builder extends VideoListHeader.Builder {
        private String header;

        @Override
        public VideoListHeader.Builder setHeader(String header) {
            if (header == null) {
                throw new NullPointerException("Null header");
            }
            this.header = header;
            return this;
        }

        @Override
        public VideoListHeader build() {
            // Reached only when setHeader was never called, because setHeader itself throws on
            // null.
            if (header == null) {
                String missing = " header";
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_VideoListHeader(
                    header);
        }
    }

}
