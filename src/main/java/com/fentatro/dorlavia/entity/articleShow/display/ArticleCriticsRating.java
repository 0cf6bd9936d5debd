/*
 * Immutable critics-rating element pairing a title with a float rating. It can be created through
 * the builder or the createResponse shortcut.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;

@AutoValue
abstract public class ArticleCriticsRating implements ArticleElement {

    public static Builder builder() {
        return new AutoValue_ArticleCriticsRating.Builder();
    }

    public static ArticleCriticsRating createResponse(String title, float rating) {
        return builder().setRating(rating).setTitle(title).build();
    }


    public abstract String getTitle();
    public abstract float getRating();

    @AutoValue.Builder
    public static abstract class  Builder {
        public abstract Builder setTitle(String title);
        public abstract Builder setRating(float rating);
        public abstract ArticleCriticsRating build();
    }

}
