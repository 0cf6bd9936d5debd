/*
 * Holds immutable paging details for a gallery: four required ints exposed through getTr, getPp,
 * getTp and getCp, plus an optional galleryId. The constructor is private, so instances come only
 * from the nested builder. The builder records each int setter in a four-bit mask and will not
 * build until all four are set. Equality and hashing include every field, and a null galleryId
 * equals only another null.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

final class AutoValue_PageInfo extends PageInfo {

    private final int totalRecords;
    private final int pageSize;
    private final int totalPages;
    private final int currentPage;
    private final String galleryId;

    /**
     * Stores the values as given; any int, including zero or a negative number, is accepted.
     */
    private AutoValue_PageInfo(
            int totalRecords,
            int pageSize,
            int totalPages,
            int currentPage,
            String galleryId) {
        this.totalRecords = totalRecords;
        this.pageSize = pageSize;
        this.totalPages = totalPages;
        this.currentPage = currentPage;
        this.galleryId = galleryId;
    }

    /**
     * The accessor names differ from the field names: getTr returns totalRecords, getPp returns
     * pageSize, getTp returns totalPages and getCp returns currentPage. toString uses the short
     * names as labels.
     */
    @Override
    public int getTr() {
        return totalRecords;
    }

    @Override
    public int getPp() {
        return pageSize;
    }

    @Override
    public int getTp() {
        return totalPages;
    }

    @Override
    public int getCp() {
        return currentPage;
    }

    @Override
    public String getGalleryId() {
        return galleryId;
    }

    @Override
    public String toString() {
        return "PageInfo{"
                + "tr=" + totalRecords + ", "
                + "pp=" + pageSize + ", "
                + "tp=" + totalPages + ", "
                + "cp=" + currentPage + ", "
                + "galleryId=" + galleryId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PageInfo) {
            PageInfo that = (PageInfo) o;
            // Compares against any PageInfo through its getters, so a different implementation
            // holding the same values is equal.
            return (this.totalRecords == that.getTr())
                    && (this.pageSize == that.getPp())
                    && (this.totalPages == that.getTp())
                    && (this.currentPage == that.getCp())
                    && ((this.galleryId == null) ? (that.getGalleryId() == null) : this.galleryId.equals(that.getGalleryId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each field is multiplied in by 1000003 and then XORed. For example,
        // with totalRecords 5 the first step gives 1000003 ^ 5 = 1000006. Later steps wrap on int
        // overflow.
        int h = 1;
        h *= 1000003;
        h ^= totalRecords;
        h *= 1000003;
        h ^= pageSize;
        h *= 1000003;
        h ^= totalPages;
        h *= 1000003;
        h ^= currentPage;
        h *= 1000003;
        h ^= (galleryId == null) ? 0 : galleryId.hashCode();
        return h;
    }

    static final class Builder extends PageInfo.Builder {
        private int totalRecords;
        private int pageSize;
        private int totalPages;
        private int currentPage;
        private String galleryId;
        /**
         * The flags are 1 for tr, 2 for pp, 4 for tp and 8 for cp; 15 means all four were set.
         * Calling a setter twice keeps its bit set and overwrites the value.
         */
        private byte set$0;
        Builder() {
        }
        @Override
        public PageInfo.Builder setTr(int totalRecords) {
            this.totalRecords = totalRecords;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public PageInfo.Builder setPp(int pageSize) {
            this.pageSize = pageSize;
            set$0 |= (byte) 2;
            return this;
        }
        @Override
        public PageInfo.Builder setTp(int totalPages) {
            this.totalPages = totalPages;
            set$0 |= (byte) 4;
            return this;
        }
        @Override
        public PageInfo.Builder setCp(int currentPage) {
            this.currentPage = currentPage;
            set$0 |= (byte) 8;
            return this;
        }
        @Override
        public PageInfo.Builder setGalleryId(String galleryId) {
            // This setter sets no flag bit, so galleryId may stay null and build still succeeds.
            this.galleryId = galleryId;
            return this;
        }
        @Override
        public PageInfo build() {
            // For example, if only setTr and setCp were called, set$0 is 1 | 8 = 9, so the message
            // is "Missing required properties: pp tp".
            if (set$0 != 15) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & 1) == 0) {
                    missing.append(" tr");
                }
                if ((set$0 & 2) == 0) {
                    missing.append(" pp");
                }
                if ((set$0 & 4) == 0) {
                    missing.append(" tp");
                }
                if ((set$0 & 8) == 0) {
                    missing.append(" cp");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_PageInfo(
                    this.totalRecords,
                    this.pageSize,
                    this.totalPages,
                    this.currentPage,
                    this.galleryId);
        }
    }

}
