/*
 * Immutable AutoValue pair of publication and section id for loading an inline banner. builder()
 * supplies the Builder, and build throws unless both values were set to non-null values.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoGalleryInlineBannerLoadParameters {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getSectionId();

    public static Builder builder() {
        return new AutoValue_PhotoGalleryInlineBannerLoadParameters.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setSectionId(String sectionId);

        public abstract PhotoGalleryInlineBannerLoadParameters build();
    }
}
