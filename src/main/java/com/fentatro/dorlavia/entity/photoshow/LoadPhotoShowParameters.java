/*
 * Describes the inputs used to load a photo show, as an abstract value with getters and a matching
 * abstract Builder. builder() returns the generated $AutoValue builder, and toBuilder() returns a
 * builder for changing a copy. creator() hands the Parcel creator to SegmentParcelable callers so
 * they can restore instances. In the parcel format, parentGa, title and sectionName carry no null
 * flag of their own. The other strings are each preceded by a flag.
 */
package com.fentatro.dorlavia.entity.photoshow;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.PublicationInformation;

public abstract class LoadPhotoShowParameters implements SegmentParcelable {

    public abstract String getShowID();

    public abstract String getFirstItemID();

    public abstract String getDeeplink();

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getGalleryListLoadUrl();

    /**
     * Travels through a Parcel as 1 or 0.
     */
    public abstract boolean isVertical();

    public abstract String getDomain();

    public abstract String getParentGa();

    public abstract String getTitle();

    public abstract String getSectionNameEnglish();

    public abstract String getSectionName();

    public abstract String getSectionId();

    /**
     * position, pageNumber and galleryIndex are plain ints, so they default to 0 and are never
     * null.
     */
    public abstract int getPosition();

    public abstract String getCTRLabel();

    public abstract String getArticlePosition();

    public abstract int getPageNumber();

    public abstract int getGalleryIndex();

    public abstract Builder toBuilder();

    /**
     * Each call returns a new, independent builder.
     */
    public static Builder builder() {
        return new $AutoValue_LoadPhotoShowParameters.Builder();
    }

    /**
     * Returns the creator from the parcelable subclass, which reads fields in the order that
     * subclass writes them.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_LoadPhotoShowParameters.CREATOR;
    }

    /**
     * Setters return the builder for chaining, and build() produces the value.
     */
    public static abstract class Builder {

        public abstract LoadPhotoShowParameters build();

        public abstract Builder setShowID(String showID);

        public abstract Builder setFirstItemID(String itemID);

        public abstract Builder setDeeplink(String deeplink);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setGalleryListLoadUrl(String url);

        public abstract Builder setVertical(boolean isVertical);

        public abstract Builder setDomain(String domain);

        public abstract Builder setParentGa(String parentGa);

        public abstract Builder setTitle(String parentTitle);

        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setSectionId(String sectionId);

        public abstract Builder setPosition(int position);

        public abstract Builder setCTRLabel(String ctrLabel);

        public abstract Builder setArticlePosition(String articlePosition);

        public abstract Builder setPageNumber(int pageNumber);

        public abstract Builder setGalleryIndex(int galleryIndex);
    }
}
