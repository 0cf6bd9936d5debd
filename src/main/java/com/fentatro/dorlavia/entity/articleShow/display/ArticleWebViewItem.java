/*
 * Immutable article element holding a single web URL to be shown inside the article.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ArticleWebViewItem implements ArticleElement {

    public abstract String getWebUrl() ;

    /**
     * Keeps the URL unchanged; a null URL makes the builder throw when it is set.
     */
    public static ArticleWebViewItem createItem(String webUrl) {
        return builder()
            .setWebUrl(webUrl)
            .build() ;
    }

    public static Builder builder() {
        return new AutoValue_ArticleWebViewItem.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setWebUrl(String webUrl)  ;
        public abstract ArticleWebViewItem build();
    }
}
