/*
 * Contents of a loaded gallery detail: its ordered display elements, the load parameters used, the
 * gallery id, an int that controls ad refresh, an index and a title. Instances come from the
 * nested Builder.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters;

import java.util.List;

@AutoValue
public abstract class PhotoGalleryDetail {

    /**
     * Elements in display order; each one pairs a PhotoGalleryContentType with its content.
     */
    public abstract List<PhotoGalleryDisplayElement> getContents();

    /**
     * Kept with the result so the parameters that produced these contents can be read back from
     * the result.
     */
    public abstract PhotoGalleryDetailLoadParameters getPhotoGalleryDetailLoadParameters();

    public abstract String getGalleryId();

    public abstract int getAdsRefreshAfterXItemScrollValue();

    public abstract int getIndex();

    public abstract String getTitle();

    public static Builder builder(){
        return new AutoValue_PhotoGalleryDetail.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder{

        public abstract Builder setContents(List<PhotoGalleryDisplayElement> contents);

        public abstract Builder setPhotoGalleryDetailLoadParameters(PhotoGalleryDetailLoadParameters photoGalleryDetailLoadParameters);

        public abstract Builder setGalleryId(String galleryId);

        public abstract Builder setAdsRefreshAfterXItemScrollValue(int adsRefreshAfterXItemScrollValue);

        public abstract Builder setIndex(int index);

        public abstract Builder setTitle(String title);

        public abstract PhotoGalleryDetail build();
    }
}
