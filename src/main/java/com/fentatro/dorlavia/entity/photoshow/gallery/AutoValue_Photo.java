/*
 * Adds Android Parcel support to the photo value type and passes all 25 of its properties
 * unchanged to the superclass constructor. writeToParcel emits every property in a fixed order.
 * CREATOR reads the properties back in that same order to rebuild an instance, so the two
 * sequences must stay aligned field for field. Strings that may be null are preceded by an int
 * marker, the PublicationInformation is written through the Parcelable mechanism, and ints are
 * written directly.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_Photo extends $AutoValue_Photo {

    /**
     * Android looks up this public static CREATOR field to recreate instances from a Parcel; the
     * Parcelable contract requires this name and these modifiers.
     */
    public static final Parcelable.Creator<AutoValue_Photo> CREATOR
            = new Parcelable.Creator<AutoValue_Photo>() {
        @Override
        public AutoValue_Photo createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so each read consumes the parcel
            // in exactly the order writeToParcel wrote it. A marker of 0 means a string follows;
            // any other marker, such as the 1 written for null, yields null without reading a
            // string. For example, a null headline is written as the int 1 alone, so here the
            // marker is 1 and the next read moves on to domain.
            return new AutoValue_Photo(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    (PublicationInformation) in.readParcelable(Photo.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt()
            );
        }

        // Required by Parcelable.Creator to create typed arrays; each element starts as null.
        @Override
        public AutoValue_Photo[] newArray(int size) {
            return new AutoValue_Photo[size];
        }
    };

    /**
     * Forwards each argument, in declaration order, to the superclass; writeToParcel reads the
     * values back through the superclass accessors.
     */
    AutoValue_Photo(
            String id,
            String headline,
            String domain,
            String caption,
            String imageUrl,
            String webUrl,
            String section,
            String position,
            String micronUrl,
            PublicationInformation publicationInformation,
            String sectionNameEnglish,
            String sectionName,
            String sectionUrl,
            String jsonString,
            String parentDetailUrl,
            String parentGalleryId,
            String parentFirstId,
            int indexInList,
            int parentGalleryPhotoCount,
            String ctrLabel,
            String articlePosition,
            String parentGA,
            int photoIndexInParentGallery,
            int parentPageNumber,
            int parentGalleryIndexInPage) {
        super(
                id,
                headline,
                domain,
                caption,
                imageUrl,
                webUrl,
                section,
                position,
                micronUrl,
                publicationInformation,
                sectionNameEnglish,
                sectionName,
                sectionUrl,
                jsonString,
                parentDetailUrl,
                parentGalleryId,
                parentFirstId,
                indexInList,
                parentGalleryPhotoCount,
                ctrLabel,
                articlePosition,
                parentGA,
                photoIndexInParentGallery,
                parentPageNumber,
                parentGalleryIndexInPage);
    }

    /**
     * Returns 0, declaring that this class flattens no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id, domain, jsonString, parentDetailUrl and parentGalleryId are written without a null
        // marker, which matches the plain readString calls on the read side.
        dest.writeString(getId());
        // Each nullable string uses a marker: 1 alone for null, or 0 followed by the value.
        if (getHeadline() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getHeadline());
        }
        dest.writeString(getDomain());
        if (getCaption() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCaption());
        }
        if (getImageUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImageUrl());
        }
        if (getWebUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getWebUrl());
        }
        if (getSection() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSection());
        }
        if (getPosition() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPosition());
        }
        if (getMicronUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getMicronUrl());
        }
        // Delegates to the PublicationInformation object's own parcel logic with the same flags;
        // the reader restores it using Photo's class loader.
        dest.writeParcelable(getPublicationInformation(), flags);
        if (getSectionNameEnglish() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionNameEnglish());
        }
        if (getSectionName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionName());
        }
        if (getSectionUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionUrl());
        }
        dest.writeString(getJsonString());
        dest.writeString(getParentDetailUrl());
        dest.writeString(getParentGalleryId());
        if (getParentFirstId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getParentFirstId());
        }
        // Ints are written raw, with no marker, and are read back with plain readInt calls in the
        // same slots.
        dest.writeInt(getIndexInList());
        dest.writeInt(getParentGalleryPhotoCount());
        if (getCTRLabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCTRLabel());
        }
        if (getArticlePosition() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getArticlePosition());
        }
        if (getParentGA() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getParentGA());
        }
        // These last three ints close the parcel and must line up with the final three readInt
        // calls in CREATOR.
        dest.writeInt(getPhotoIndexInParentGallery());
        dest.writeInt(getParentPageNumber());
        dest.writeInt(getParentGalleryIndexInPage());
    }
}
