/*
 * Pairs a title element with a visibility flag, and toBuilder lets callers copy an instance with
 * only the flag or the title changed.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleTitleVisibility {
    public abstract boolean isVisible() ;
    public abstract ArticleTitleItem getArticleTitleItem() ;
    /**
     * Returns a builder pre-filled with this instance's values and leaves the original unchanged.
     */
    public abstract Builder toBuilder() ;

    public static Builder builder() {
        return new AutoValue_ArticleTitleVisibility.Builder();
    }
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setVisible(boolean value) ;
        public abstract Builder setArticleTitleItem(ArticleTitleItem articleTitleItem) ;
        public abstract ArticleTitleVisibility build() ;
    }
}
