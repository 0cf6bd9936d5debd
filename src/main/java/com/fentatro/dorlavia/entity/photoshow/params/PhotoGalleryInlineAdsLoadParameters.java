/*
 * Immutable AutoValue bundle for an inline ads load in a photo gallery: publication, section names
 * in two forms, and orientation. builder() supplies the Builder. Every property is required and
 * non-null, so an unset property, including the boolean, makes build throw.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoGalleryInlineAdsLoadParameters {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getSectionName();

    public abstract String getSectionNameEnglish();

    /**
     * Read as "vertical" by AutoValue, matching setVertical.
     */
    public abstract boolean isVertical();

    public static Builder builder() {
        return new AutoValue_PhotoGalleryInlineAdsLoadParameters.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

        public abstract Builder setVertical(boolean vertical);

        public abstract PhotoGalleryInlineAdsLoadParameters build();
    }
}
