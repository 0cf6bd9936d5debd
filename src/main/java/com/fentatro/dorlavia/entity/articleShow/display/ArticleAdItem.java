/*
 * Abstract immutable description of an ad placement, usable as an article element, photo gallery
 * content and video item, since it implements all three interfaces. builder() returns the
 * $AutoValue_ArticleAdItem.Builder directly. That builder requires adCode, slotType, position and
 * the DFP timeout, and leaves the section names and CTN backfill values optional.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContent;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItemObject;

@AutoValue
abstract public class ArticleAdItem implements ArticleElement, PhotoGalleryContent, VideoItemObject {

    /**
     * Each call returns a fresh builder with no properties set and an empty init mask.
     */
    public static Builder builder() {
        return new $AutoValue_ArticleAdItem.Builder();
    }

    @NonNull
    public abstract String getAdCode();
    @Nullable
    public abstract String getSectionName();
    @Nullable
    public abstract String getSectionNameEng();
    @NonNull
    public abstract AdsSlotType getSlotType();
    public abstract int getPosition();
    /**
     * Backfill code and backfill slot type are optional and stored independently; nothing requires
     * one to be set when the other is.
     */
    @Nullable
    public abstract String getCTNBackFillCode();
    @Nullable
    public abstract AdsSlotType getCTNBackFillSlotType();
    public abstract long getTimeOutForDFPResponse();


    @AutoValue.Builder
    public static abstract class  Builder {

        public abstract Builder setAdCode(String code);
        public abstract Builder setSectionName(@Nullable String name);
        public abstract Builder setSectionNameEng(@Nullable String name);
        public abstract Builder setSlotType(AdsSlotType slotType);
        public abstract Builder setPosition(int position);
        public abstract Builder setCTNBackFillCode(@Nullable String code);
        public abstract Builder setCTNBackFillSlotType(@Nullable AdsSlotType slotType);
        public abstract Builder setTimeOutForDFPResponse(long timeOut);
        public abstract ArticleAdItem build();
    }
}
