/*
 * Pairs an ArticleTitleItem with a visible flag as an immutable value. toBuilder() copies an
 * instance back into a Builder, so one field can be changed and a new instance built. The Builder
 * records whether the primitive flag was assigned in the bit field set$0, because a boolean has no
 * null to mark that it is absent.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleTitleVisibility extends ArticleTitleVisibility {

    private final ArticleTitleItem articleTitleItem;
    private final boolean visible;

    private AutoValue_ArticleTitleVisibility(
            ArticleTitleItem articleTitleItem,
            boolean visible) {
        this.articleTitleItem = articleTitleItem;
        this.visible = visible;
    }

    @Override
    public ArticleTitleItem getArticleTitleItem() {
        return articleTitleItem;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String toString() {
        return "ArticleTitleVisibility{"
                + "articleTitleItem=" + articleTitleItem + ", "
                + "visible=" + visible
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArticleTitleVisibility) {
            ArticleTitleVisibility that = (ArticleTitleVisibility) o;
            return (this.articleTitleItem.equals(that.getArticleTitleItem()))
                    && (this.visible == that.isVisible());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= articleTitleItem.hashCode();
        h$ *= 1000003;
        // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        h$ ^= visible ? 1231 : 1237;
        return h$;
    }

    @Override
    public ArticleTitleVisibility.Builder toBuilder() {
        return new AutoValue_ArticleTitleVisibility.Builder(this);
    }

    static final class Builder extends ArticleTitleVisibility.Builder {
        private ArticleTitleItem articleTitleItem;
        private boolean visible;
        /**
         * Bit 0 is set once visible has been assigned, either by setVisible or by copying from an
         * existing instance, and build() requires the whole byte to equal 1.
         */
        private byte set$0;
        Builder() {
        }
        /**
         * Copies both fields from an existing value and marks visible as set, so build() succeeds
         * at once unless the caller replaces something.
         */
        private Builder(ArticleTitleVisibility source) {
            this.articleTitleItem = source.getArticleTitleItem();
            this.visible = source.isVisible();
            set$0 = (byte) 1;
        }
        @Override
        public ArticleTitleVisibility.Builder setArticleTitleItem(ArticleTitleItem articleTitleItem) {
            if (articleTitleItem == null) {
                throw new NullPointerException("Null articleTitleItem");
            }
            this.articleTitleItem = articleTitleItem;
            return this;
        }
        @Override
        public ArticleTitleVisibility.Builder setVisible(boolean visible) {
            this.visible = visible;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public ArticleTitleVisibility build() {
            // Reports both gaps together; a fresh builder given only setVisible(false) fails with
            // "Missing required properties: articleTitleItem".
            if (set$0 != 1 || this.articleTitleItem == null) {
                StringBuilder missing = new StringBuilder();
                if (this.articleTitleItem == null) {
                    missing.append(" articleTitleItem");
                }
                if ((set$0 & 1) == 0) {
                    missing.append(" visible");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ArticleTitleVisibility(
                    this.articleTitleItem,
                    this.visible);
        }
    }

}
