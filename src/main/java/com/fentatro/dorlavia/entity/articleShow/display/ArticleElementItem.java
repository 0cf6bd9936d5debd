/*
 * Wraps one ArticleElement with its element type and a language code, forming the item consumed
 * for UI display. createResponse builds it and derives the language code from whatever base object
 * the caller supplies.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;

/**
 * General {@link ArticleElement} Item that is used for the UI
 */
@AutoValue
abstract public class ArticleElementItem {

    public static Builder builder() {
        return new AutoValue_ArticleElementItem.Builder();
    }

    public abstract int getLangCode();
    public abstract ArticleElementType getType();
    public abstract ArticleElement getArticleElement();

    /**
     * The base chooses the language: an ArticleResponse gives its language id, an
     * ArticleDisplayResponse gives its publication's language ID, and an Integer is unboxed.
     * Anything else, including null, gives 1. For example, base Integer 3 yields langCode 3, and
     * base "x" yields 1.
     */
    public static ArticleElementItem createResponse(ArticleElementType elementType, ArticleElement element, Object base) {
        Builder builder = builder().setType(elementType).setArticleElement(element);
        if (base instanceof ArticleResponse) {
            builder.setLangCode(((ArticleResponse) base).getLanguageId());
        } else if (base instanceof  ArticleDisplayResponse) {
            builder.setLangCode(((ArticleDisplayResponse) base).getPublicationInformation().getLanguageID());
        } else if (base instanceof Integer) {
            // Unboxing cannot hit null here, because the instanceof check already excluded it.
            builder.setLangCode((Integer) base);
        } else {
            builder.setLangCode(1);
        }
        return builder.build();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setType(ArticleElementType type);
        public abstract Builder setArticleElement(ArticleElement element);
        public abstract Builder setLangCode(int lang);
        public abstract ArticleElementItem build();

    }


}
