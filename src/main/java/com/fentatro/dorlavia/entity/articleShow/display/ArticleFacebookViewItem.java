/*
 * Immutable Facebook embed element holding a single block-quote string.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleFacebookViewItem implements ArticleElement {

    public static Builder builder() {
        return new AutoValue_ArticleFacebookViewItem.Builder();
    }

    public abstract String getBlockQuote();
    /**
     * Stores the argument unchanged as the block quote; no escaping or validation happens here.
     */
    public static ArticleFacebookViewItem createItem(String unescapedUrl) {
        return builder().setBlockQuote(unescapedUrl).build();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setBlockQuote(String blockQuote);
        public abstract ArticleFacebookViewItem build();
    }

}
