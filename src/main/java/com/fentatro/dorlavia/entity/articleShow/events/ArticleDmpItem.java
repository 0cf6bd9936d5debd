/*
 * Describes an item holding analytics text, two flags and publication information, read through
 * abstract getters. builder() returns the AutoValue_ArticleDmpItem builder. Its build() demands
 * both flags and the publication information but lets the analytics text stay null.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;

public abstract class ArticleDmpItem {

    public abstract String getAnalyticsText();

    public abstract boolean getIsSection();

    public abstract boolean getIsFromSearch();

    public abstract PublicationInformation getPublicationInformation();

    public static Builder builder() {
        return new AutoValue_ArticleDmpItem.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setAnalyticsText(String trackingUrl);

        public abstract Builder setIsSection(boolean isSection);

        public abstract Builder setIsFromSearch(boolean isFromSection);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract ArticleDmpItem build();
    }
}
