/*
 * Immutable bundle of the values needed to share a photo gallery: several URLs, the parent GA
 * string, the title, the English section name and publication information. Every property is
 * non-nullable, so with AutoValue's builder a null value or a missing setter call makes the setter
 * or build fail instead of producing a partial object.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoShareParams  {

    public abstract String getWebUrl();
    public abstract String getMicronUrl();
    public abstract String getSectionUrl();
    public abstract String getParentGa();
    public abstract String getTitle();
    public abstract String getDetailUrl();
    public  abstract String getSectionNameEnglish();
    public abstract PublicationInformation getPublicationInformation();

    @AutoValue.Builder
    public static abstract class Builder{

        public abstract Builder setWebUrl(String webUrl);
        public abstract Builder setMicronUrl(String micronUrl);
        public abstract Builder setSectionUrl(String sectionUrl);
        public abstract  Builder setParentGa(String parentGa);
        public abstract Builder setTitle(String title);
        public abstract Builder setDetailUrl(String detailUrl);
        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);
        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);
        public abstract PhotoShareParams build();
    }

    /**
     * Returns an empty builder, and all eight setters must be called before build.
     */
    public static Builder builder(){
        return new AutoValue_PhotoShareParams.Builder();
    }
}
