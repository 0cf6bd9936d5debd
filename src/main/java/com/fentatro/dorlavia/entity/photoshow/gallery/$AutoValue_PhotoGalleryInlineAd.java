/*
 * Stores an immutable ad entry for a photo gallery: an ArticleAdItem plus two int placement
 * values, indexInList and position. Equality and hashing cover all three values. toBuilder seeds a
 * builder from an existing instance so a copy can be changed. The builder tracks which int
 * properties were explicitly set with a bit mask, because an int has no null to mark absence.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;

abstract class $AutoValue_PhotoGalleryInlineAd extends PhotoGalleryInlineAd {

    private final ArticleAdItem articleAdItem;
    private final int indexInList;
    private final int position;

    $AutoValue_PhotoGalleryInlineAd(
            ArticleAdItem articleAdItem,
            int indexInList,
            int position) {
        // Only the ad item is checked; the two ints accept any value, including zero and
        // negatives.
        if (articleAdItem == null) {
            throw new NullPointerException("Null articleAdItem");
        }
        this.articleAdItem = articleAdItem;
        this.indexInList = indexInList;
        this.position = position;
    }

    @Override
    public ArticleAdItem getArticleAdItem() {
        return articleAdItem;
    }

    @Override
    public int getIndexInList() {
        return indexInList;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "PhotoGalleryInlineAd{"
                + "articleAdItem=" + articleAdItem + ", "
                + "indexInList=" + indexInList + ", "
                + "position=" + position
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PhotoGalleryInlineAd) {
            PhotoGalleryInlineAd that = (PhotoGalleryInlineAd) o;
            // The ints are compared with ==. Any PhotoGalleryInlineAd implementation with the same
            // values is equal to this one.
            return (this.articleAdItem.equals(that.getArticleAdItem()))
                    && (this.indexInList == that.getIndexInList())
                    && (this.position == that.getPosition());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= articleAdItem.hashCode();
        h *= 1000003;
        // Each int is mixed in directly as its own hash value.
        h ^= indexInList;
        h *= 1000003;
        h ^= position;
        return h;
    }

    /**
     * Returns a builder that already counts as complete, so build succeeds right away and setters
     * only replace the copied values.
     */
    @Override
    public PhotoGalleryInlineAd.Builder toBuilder() {
        return new Builder(this);
    }

    static class Builder extends PhotoGalleryInlineAd.Builder {
        private ArticleAdItem articleAdItem;
        private int indexInList;
        private int position;
        /**
         * Bit 1 records indexInList and bit 2 records position; a value of 3 means both were set.
         */
        private byte set$0;
        Builder() {
        }
        private Builder(PhotoGalleryInlineAd source) {
            this.articleAdItem = source.getArticleAdItem();
            this.indexInList = source.getIndexInList();
            this.position = source.getPosition();
            // Marks both int properties as set, because they were copied from an instance that was
            // already built.
            set$0 = (byte) 3;
        }
        @Override
        public PhotoGalleryInlineAd.Builder setArticleAdItem(ArticleAdItem articleAdItem) {
            if (articleAdItem == null) {
                throw new NullPointerException("Null articleAdItem");
            }
            this.articleAdItem = articleAdItem;
            return this;
        }
        @Override
        public PhotoGalleryInlineAd.Builder setIndexInList(int indexInList) {
            this.indexInList = indexInList;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public PhotoGalleryInlineAd.Builder setPosition(int position) {
            this.position = position;
            set$0 |= (byte) 2;
            return this;
        }
        @Override
        public PhotoGalleryInlineAd build() {
            // For example, after calling only setArticleAdItem and setPosition, set$0 is 2, so the
            // check fails and the message is "Missing required properties: indexInList".
            if (set$0 != 3
                    || articleAdItem == null) {
                StringBuilder missing = new StringBuilder();
                if (articleAdItem == null) {
                    missing.append(" articleAdItem");
                }
                if ((set$0 & 1) == 0) {
                    missing.append(" indexInList");
                }
                if ((set$0 & 2) == 0) {
                    missing.append(" position");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_PhotoGalleryInlineAd(
                    this.articleAdItem,
                    this.indexInList,
                    this.position);
        }
    }

}
