/*
 * Describes a screen event holding analytics text, a section name, an ArticleShowType and
 * publication information, all read through abstract getters. builder() supplies the
 * AutoValue_ArticleGAScreenEventItem builder. Callers chain its setters and call build(), which
 * requires the publication information and accepts null for the other three values.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;

public abstract class ArticleGAScreenEventItem {

    public abstract String getAnalyticsText();

    public abstract String getSectionName();

    public abstract ArticleShowType getArticleShowType();

    public abstract PublicationInformation getPublicationInformation();

    public static Builder builder() {
        return new AutoValue_ArticleGAScreenEventItem.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setAnalyticsText(String eventName);

        public abstract Builder setSectionName(String eventAction);

        public abstract Builder setArticleShowType(ArticleShowType articleShowType);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract ArticleGAScreenEventItem build();
    }
}
