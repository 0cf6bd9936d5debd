/*
 * Immutable article element holding one Instagram embed as a block-quote string; createItem is a
 * one-argument shortcut over the builder.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleInstagramViewItem implements ArticleElement {
    public abstract String getBlockQuote();

    public static ArticleInstagramViewItem createItem(String instagramEmbedScript) {
        return builder()
                .setBlockQuote(instagramEmbedScript)
                .build();
    }

    public static Builder builder() {
        return new AutoValue_ArticleInstagramViewItem.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setBlockQuote(String blockQuote);

        public abstract ArticleInstagramViewItem build();
    }
}
