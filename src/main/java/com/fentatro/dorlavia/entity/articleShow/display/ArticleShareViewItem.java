/*
 * Immutable article element for a share-and-rate block. It carries the heading, a social page link
 * and its texts, the language code and optional share parameters, and it is built only through the
 * builder.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleShareViewItem implements ArticleElement {
    public abstract String getTitle() ;
    public abstract String getLikeFacebookText() ;
    public abstract String getFacebookLink() ;
    public abstract String getShareTheAppText() ;
    public abstract String getRateOnStoreText() ;
    /**
     * langCode is a primitive int, so there is no null for the builder to reject. AutoValue
     * instead tracks whether it was set, and build fails if it never was.
     */
    public abstract int getLangCode() ;
    @Nullable public abstract ArticleShareParamItem getArticleSharePAramItem() ;



    public static Builder builder() {
        return new AutoValue_ArticleShareViewItem.Builder();
    }
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(String title) ;
        public abstract Builder setLikeFacebookText(String likeFacebookText) ;
        public abstract Builder setFacebookLink(String facebookLink) ;
        public abstract Builder setShareTheAppText(String shareTheAppText) ;
        public abstract Builder setRateOnStoreText(String rateOnStoreText) ;
        public abstract Builder setLangCode(int langCode) ;
        public abstract Builder setArticleSharePAramItem(ArticleShareParamItem articleShareParamItem) ;

        public abstract ArticleShareViewItem build();
    }
}
