/*
 * Describes an event item carrying a tracking URL, a tracking code, an item title and publication
 * information, all read through abstract getters. builder() hands out the
 * AutoValue_ArticleBbcEventItem builder. Callers chain its setters and then call build(), which in
 * that implementation rejects any null or unset value.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;

public abstract class ArticleBbcEventItem {

    public abstract String getTrackingUrl();

    public abstract String getTrackingCode();

    public abstract String getArticleItemTitle();

    public abstract PublicationInformation getPublicationInformation();

    public static Builder builder() {
        return new AutoValue_ArticleBbcEventItem.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setTrackingUrl(String trackingUrl);

        public abstract Builder setTrackingCode(String trackingCode);

        public abstract Builder setArticleItemTitle(String itemtTitle);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract ArticleBbcEventItem build();
    }
}
