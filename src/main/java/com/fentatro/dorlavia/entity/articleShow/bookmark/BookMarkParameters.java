/*
 * Declares the bookmark parameter value and its fluent builder. builder() hands back a fresh
 * builder whose build enforces the required fields and returns the immutable value.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;

/**
 * What a story's bookmark is made from: its id, url, title, type and publication.
 */
@AutoValue
public abstract class BookMarkParameters {

    /**
     * May be null, in which case equality needs the other side's id to be null too.
     */
    @Nullable
    public abstract String getArticleID();

    public abstract String getArticleUrl();

    public abstract PublicationInformation getPublicationInformation();

    /**
     * Optional like the article id; the builder stores null without complaint.
     */
    @Nullable
    public abstract String getThumbNailUrl();

    public abstract String getTitle();

    public abstract ArticleShowType getArticleShowType();

    /**
     * Each call returns a new, empty builder, so values set on one never leak into another.
     */
    public static Builder builder() {
        return new AutoValue_BookMarkParameters.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setArticleID(String articleID);

        public abstract Builder setArticleUrl(String articleUrl);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setThumbNailUrl(String thumbNailUrl);

        public abstract Builder setTitle(String title);

        public abstract Builder setArticleShowType(ArticleShowType articleShowType);

        public abstract BookMarkParameters build();
    }
}
