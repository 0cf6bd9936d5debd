/*
 * Declares the public shape of a "you may like" list item: an ArticleElement with six read-only
 * properties and an abstract Builder. Callers get a concrete builder from builder(), set
 * properties and call build. Build fails if title, ID, share parameters or publication information
 * are missing.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;

public abstract class YouMayLikeListItem implements ArticleElement {
    /**
     * Returns a fresh builder on each call, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new AutoValue_YouMayLikeListItem.Builder();
    }

    public abstract String getID();

    public abstract String getImageURl();

    public abstract String getMicronURl();

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getTitle();

    public abstract ArticleShareParamItem getArticleShareParamItem();

    public static abstract class Builder {
        public abstract Builder setID(String iD);

        public abstract Builder setImageURl(String imageURl);

        public abstract Builder setMicronURl(String micronURl);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setTitle(String title);

        public abstract Builder setArticleShareParamItem(ArticleShareParamItem paramItem);

        public abstract YouMayLikeListItem build();
    }
}
