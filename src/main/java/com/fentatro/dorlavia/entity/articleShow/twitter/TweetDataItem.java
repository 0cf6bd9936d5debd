/*
 * Declares the tweet value type with url, author name and HTML strings, and builder() gives the
 * concrete Builder. All three setters must be called with non-null strings before build returns an
 * instance.
 */
package com.fentatro.dorlavia.entity.articleShow.twitter;

public abstract class TweetDataItem {

    public static TweetDataItem.Builder builder() {
        return new AutoValue_TweetDataItem.Builder();
    }

    public abstract String getUrl();

    public abstract String getAuthorName();

    public abstract String getHtml();

    public abstract static class Builder {

        public abstract TweetDataItem.Builder setUrl(String url);

        public abstract TweetDataItem.Builder setAuthorName(String authorName);

        public abstract TweetDataItem.Builder setHtml(String html);

        public abstract TweetDataItem build();


    }
}
