/*
 * Immutable header element that wraps a list of header items, built through the builder or
 * createResponse.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;

/**
 * Contains a list of {@link ArticleHeaderItem}.
 */
@AutoValue
abstract public class ArticleHeaderElement implements ArticleElement {

    public static Builder builder() {
        return new AutoValue_ArticleHeaderElement.Builder();
    }

    public static ArticleHeaderElement createResponse(ArrayList<ArticleHeaderItem> items) {
        return builder().setArticleHeaderItems(items).build();
    }

    public abstract ArrayList<ArticleHeaderItem> getArticleHeaderItems();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setArticleHeaderItems(ArrayList<ArticleHeaderItem> items);
        public abstract ArticleHeaderElement build();
    }

}
