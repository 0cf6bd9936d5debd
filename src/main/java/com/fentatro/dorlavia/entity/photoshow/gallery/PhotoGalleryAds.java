/*
 * Ads for a photo gallery: a list of inline ads and a single footer ad of type ArticleAdItem, made
 * through the nested Builder.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;

import java.util.List;

@AutoValue
public abstract class PhotoGalleryAds {

    /**
     * Returned as held; it is the same list reference that was passed to setPhotoGalleryInlineAds.
     */
    public abstract List<PhotoGalleryInlineAd> getPhotoGalleryInlineAds();

    public abstract ArticleAdItem getPhotoGalleryFooterAd();

    public static Builder builder(){
        return new AutoValue_PhotoGalleryAds.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setPhotoGalleryInlineAds(List<PhotoGalleryInlineAd> photoGalleryInlineAds);

        public abstract Builder setPhotoGalleryFooterAd(ArticleAdItem photoGalleryFooterAd);

        public abstract PhotoGalleryAds build();

    }

}
