/*
 * An abstract value for a resolved photo-gallery deeplink. builder() returns the generated
 * Builder, whose setters for publicationInformation, id and domain reject null. build() throws
 * IllegalStateException if any of those three is unset.
 */
package com.fentatro.dorlavia.entity.photoshow;

import com.fentatro.dorlavia.entity.PublicationInformation;

public abstract class PhotoGalleryDeeplinkResult {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getId();

    public abstract String getDomain();

    public abstract String getPhotoGalleryListLoadUrl();

    public abstract String getSectionName();

    public abstract String getSectionNameEng();

    public abstract String getSectionId();

    /**
     * Each call returns a fresh builder with every value unset.
     */
    public static Builder builder() {
        return new AutoValue_PhotoGalleryDeeplinkResult.Builder();
    }

    public static abstract class Builder {

        public abstract PhotoGalleryDeeplinkResult build();

        /**
         * Required: the implementation throws NullPointerException for null, and build() fails if
         * this is never called.
         */
        public abstract PhotoGalleryDeeplinkResult.Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract PhotoGalleryDeeplinkResult.Builder setId(String id);

        public abstract PhotoGalleryDeeplinkResult.Builder setDomain(String domain);

        /**
         * Optional: null is accepted, and an unset value stays null.
         */
        public abstract PhotoGalleryDeeplinkResult.Builder setPhotoGalleryListLoadUrl(String photoGalleryListLoadUrl);

        public abstract PhotoGalleryDeeplinkResult.Builder setSectionName(String sectionName);

        public abstract PhotoGalleryDeeplinkResult.Builder setSectionNameEng(String sectionNameEng);

        public abstract PhotoGalleryDeeplinkResult.Builder setSectionId(String sectionId);
    }
}
