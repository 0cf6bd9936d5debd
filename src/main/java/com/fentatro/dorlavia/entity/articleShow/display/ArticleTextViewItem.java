/*
 * Immutable article element wrapping one block of story text.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract  class ArticleTextViewItem implements ArticleElement {

    public abstract String getText() ;

    /**
     * Stores the given text as-is, with no trimming or formatting; a null argument makes the
     * builder throw.
     */
    public static ArticleTextViewItem createItem(String originalStoryItem) {
        return builder()
                .setText(originalStoryItem)
                .build();
    }
    public static Builder builder() {
        return new AutoValue_ArticleTextViewItem.Builder();
    }
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setText(String text) ;
        public abstract ArticleTextViewItem build() ;
    }
}
