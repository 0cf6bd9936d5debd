/*
 * Immutable description of a banner repeated inside a photo gallery: where it first appears, the
 * spacing between repeats, its BannerType and the Banner itself. Values come from builder(), and
 * toBuilder gives a prefilled builder for changing one field.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.BannerType;

@AutoValue
public abstract  class PhotoGalleryInlineBannerInfo {

    public abstract int getStartPosition();
    /**
     * The interval is stored as given, and nothing here checks that it is positive.
     */
    public abstract int getInterval();
    public abstract BannerType getBannerType();
    public abstract Banner getBanner();

    @AutoValue.Builder
    public abstract static class Builder{
        public abstract Builder setStartPosition(int startPosition);
        public abstract Builder setInterval(int interval);
        public abstract Builder setBannerType(BannerType bannerType);
        public abstract Builder setBanner(Banner banner);
        public abstract PhotoGalleryInlineBannerInfo build();

    }
    public static PhotoGalleryInlineBannerInfo.Builder builder(){
        return new AutoValue_PhotoGalleryInlineBannerInfo.Builder();
    }

    public abstract PhotoGalleryInlineBannerInfo.Builder toBuilder();

}
