/*
 * One displayable gallery entry: a PhotoGalleryContentType saying how to show it and the
 * PhotoGalleryContent to show. As a SegmentParcelable it supplies its own Parcelable.Creator
 * through creator(), which is how elements are restored from a Parcel.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PhotoGalleryDisplayElement implements SegmentParcelable {

    public abstract PhotoGalleryContentType getPhotoGalleryContentType();

    /**
     * The content's class is expected to suit the type; for PHOTO it would be a Photo, for
     * example.
     */
    public abstract PhotoGalleryContent getPhotoGalleryContent();

    public static Builder builder(){
        return new $AutoValue_PhotoGalleryDisplayElement.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setPhotoGalleryContentType(PhotoGalleryContentType photoGalleryContentType);

        public abstract Builder setPhotoGalleryContent(PhotoGalleryContent photoGalleryContent);

        public abstract PhotoGalleryDisplayElement build();

    }

    /**
     * Returns the CREATOR field of AutoValue_PhotoGalleryDisplayElement, the Parcelable.Creator
     * that rebuilds an element from a Parcel.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_PhotoGalleryDisplayElement.CREATOR;
    }

}
