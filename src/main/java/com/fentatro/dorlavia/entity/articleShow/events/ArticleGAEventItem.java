/*
 * Describes an event with a name, an action, a label and publication information, read through
 * abstract getters. Instances are assembled through builder(), backed by
 * AutoValue_ArticleGAEventItem.Builder. There only the publication information is required, and
 * the three strings may be null.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;

public abstract class ArticleGAEventItem {

    public abstract String getEventName();

    public abstract String getEventAction();

    public abstract String getEventLabel();

    public abstract PublicationInformation getPublicationInformation();

    public static Builder builder() {
        return new AutoValue_ArticleGAEventItem.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setEventName(String eventName);

        public abstract Builder setEventAction(String eventAction);

        public abstract Builder setEventLabel(String mEventLabel);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract ArticleGAEventItem build();
    }
}
