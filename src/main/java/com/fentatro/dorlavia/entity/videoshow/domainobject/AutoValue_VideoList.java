/*
 * Immutable value holding one page of video list items together with the page count and the
 * current page number, with value-based equality, hashing and text form. Instances come only from
 * the nested Builder, whose build call checks that the item list and both page numbers were
 * supplied before calling the private constructor; the accessors then just return the stored
 * values.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import java.util.List;

final class AutoValue_VideoList extends VideoList {

    /**
     * Holds the list reference the builder was given; it is never null once built, because both
     * setVideoItems and build reject null.
     */
    private final List<VideoListItem> videoItems;
    private final int pageCount;
    private final int pageNumber;

    private AutoValue_VideoList(
            List<VideoListItem> videoItems,
            int pageCount,
            int pageNumber) {
        this.videoItems = videoItems;
        this.pageCount = pageCount;
        this.pageNumber = pageNumber;
    }

    @Override
    public List<VideoListItem> getVideoItems() {
        return videoItems;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public String toString() {
        return "VideoList{"
                + "videoItems=" + videoItems
                + ", pageCount=" + pageCount
                + ", pageNumber=" + pageNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any VideoList, not only this class, and compares through its getters, so the
        // item lists are compared with List.equals.
        if (o instanceof VideoList) {
            VideoList that = (VideoList) o;
            return (this.videoItems.equals(that.getVideoItems()))
                    && (this.pageCount == that.getPageCount())
                    && (this.pageNumber == that.getPageNumber());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes each field in declaration order: multiply by 1000003, then XOR in the field's
        // hash, so values that are equal under equals give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.videoItems.hashCode();
        h *= 1000003;
        h ^= this.pageCount;
        h *= 1000003;
        h ^= this.pageNumber;
        return h;
    }

    static final class Builder extends VideoList.Builder {
        private List<VideoListItem> videoItems;
        private int pageCount;
        private int pageNumber;
        /**
         * Bit 0 records that setPageCount was called and bit 1 that setPageNumber was called,
         * because an int field cannot be null to mark it unset; passing 0 to either setter still
         * counts as set.
         */
        private byte initBits;

        @Override
        public VideoList.Builder setVideoItems(List<VideoListItem> videoItems) {
            if (videoItems == null) {
                throw new NullPointerException("Null videoItems");
            }
            this.videoItems = videoItems;
            return this;
        }

        @Override
        public VideoList.Builder setPageCount(int pageCount) {
            this.pageCount = pageCount;
            initBits |= (1 << 0);
            return this;
        }

        @Override
        public VideoList.Builder setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            initBits |= (1 << 1);
            return this;
        }

        @Override
        public VideoList build() {
            // 3 means both bits are set. Example: calling only setVideoItems and setPageCount
            // leaves initBits at 1, so this check fails and the message reads "Missing required
            // properties: pageNumber".
            if (initBits == 3 &&
                    videoItems != null) {
                return new AutoValue_VideoList(
                        videoItems,
                        pageCount,
                        pageNumber);
            }
            StringBuilder missing = new StringBuilder();
            if (videoItems == null) {
                missing.append(" videoItems");
            }
            if ((initBits & (1 << 0)) == 0) {
                missing.append(" pageCount");
            }
            if ((initBits & (1 << 1)) == 0) {
                missing.append(" pageNumber");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
