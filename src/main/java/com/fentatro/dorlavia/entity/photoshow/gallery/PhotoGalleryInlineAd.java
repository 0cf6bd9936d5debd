/*
 * Immutable value for an ad placed inside a photo gallery list, pairing an ArticleAdItem with two
 * integers: a position and its index in the list. Instances come only from the builder, and
 * toBuilder gives a prefilled builder for changing a field.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;

@AutoValue
public abstract class PhotoGalleryInlineAd implements PhotoGalleryContent , PhotoGalleryListPositionable{

    public static Builder builder(){
        return new $AutoValue_PhotoGalleryInlineAd.Builder();
    }

    public abstract int getPosition();
    public abstract ArticleAdItem getArticleAdItem();
    @Override
    public abstract int getIndexInList();
    public abstract Builder toBuilder();
    @AutoValue.Builder
    public static abstract class Builder{

        public abstract Builder setPosition(int position);
        public abstract Builder setArticleAdItem(ArticleAdItem articleAdItem);
        public abstract Builder setIndexInList(int index);
        public abstract PhotoGalleryInlineAd build();
    }


}
