/*
 * Immutable pairing of a header item type with an untyped payload object, built through the
 * builder or createResponse.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
abstract public class ArticleHeaderItem {

    public static Builder builder() {
        return new AutoValue_ArticleHeaderItem.Builder();
    }

    public abstract ArticleHeaderItemType getArticleHeaderItemType();
    /**
     * The payload is typed only as Object, so the header item type is the only shown indication of
     * what it holds. A null payload fails in the builder.
     */
    public abstract Object getObject();

    public static ArticleHeaderItem createResponse(ArticleHeaderItemType type, Object object) {
        return builder().setArticleHeaderItemType(type).setObject(object).build();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setArticleHeaderItemType(ArticleHeaderItemType type);
        public abstract Builder setObject(Object object);
        public abstract ArticleHeaderItem build();
    }

}
