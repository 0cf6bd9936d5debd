/*
 * Represents an immutable gallery title with a required title, an optional subTitle and an int
 * indexInList. Equality and hashing treat a null subTitle as a value of its own. The builder uses
 * a one-bit mask to confirm that indexInList was set, because the default of 0 could not otherwise
 * be told apart from an explicit 0.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

abstract class $AutoValue_PhotoGalleryTitle extends PhotoGalleryTitle {

    private final String title;
    private final String subTitle;
    private final int indexInList;

    $AutoValue_PhotoGalleryTitle(
            String title,
            String subTitle,
            int indexInList) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        // subTitle is stored without a check, so getSubTitle may return null.
        this.subTitle = subTitle;
        this.indexInList = indexInList;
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
    public int getIndexInList() {
        return indexInList;
    }

    @Override
    public String toString() {
        return "PhotoGalleryTitle{"
                + "title=" + title + ", "
                + "subTitle=" + subTitle + ", "
                + "indexInList=" + indexInList
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PhotoGalleryTitle) {
            PhotoGalleryTitle that = (PhotoGalleryTitle) o;
            return (this.title.equals(that.getTitle()))
                    && ((this.subTitle == null) ? (that.getSubTitle() == null) : this.subTitle.equals(that.getSubTitle()))
                    && (this.indexInList == that.getIndexInList());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        // A null subTitle contributes 0 to the hash, which keeps hashing consistent with equals
        // treating two nulls as equal.
        h ^= (subTitle == null) ? 0 : subTitle.hashCode();
        h *= 1000003;
        h ^= indexInList;
        return h;
    }

    static class Builder extends PhotoGalleryTitle.Builder {
        private String title;
        private String subTitle;
        private int indexInList;
        /**
         * Bit 1 is the only flag, and it belongs to indexInList; subTitle needs no flag because it
         * is optional.
         */
        private byte set$0;
        Builder() {
        }
        @Override
        public PhotoGalleryTitle.Builder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }
        @Override
        public PhotoGalleryTitle.Builder setSubTitle(String subTitle) {
            // Accepts null, which leaves subTitle absent.
            this.subTitle = subTitle;
            return this;
        }
        @Override
        public PhotoGalleryTitle.Builder setIndexInList(int indexInList) {
            this.indexInList = indexInList;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public PhotoGalleryTitle build() {
            // For example, calling only setTitle leaves set$0 at 0, so build throws with "Missing
            // required properties: indexInList".
            if (set$0 != 1
                    || this.title == null) {
                StringBuilder missing = new StringBuilder();
                if (this.title == null) {
                    missing.append(" title");
                }
                if ((set$0 & 1) == 0) {
                    missing.append(" indexInList");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_PhotoGalleryTitle(
                    this.title,
                    this.subTitle,
                    this.indexInList);
        }
    }

}
