/*
 * Immutable AutoValue wrapper around a single PublicationInformation used to load the favourite
 * publication strip. builder() supplies the Builder, and build throws unless a non-null
 * publication was set.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoShowFavouritePublicationStripDataLoadParameters {

    public abstract PublicationInformation getPublicationInformation();

    public static Builder builder() {
        return new AutoValue_PhotoShowFavouritePublicationStripDataLoadParameters.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract PhotoShowFavouritePublicationStripDataLoadParameters build();
    }
}
