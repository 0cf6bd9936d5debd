/*
 * Value type for one gallery entry in a listing: id, headline, image and micron URLs, publication
 * information, domain, web URL, template, section names, the id of its first element and its
 * index. PhotoGalleryList holds a list of these. They are created only through the nested Builder
 * returned by builder().
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoGallery {

    public abstract String getId();

    public abstract String getHeadline();

    public abstract String getImageUrl();

    public abstract String getMicronUrl();

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getDomain();

    public abstract String getWebUrl();

    public abstract String getTemplate();

    public abstract String getSectionName();

    public abstract String getSectionNameEng();

    /**
     * Id of the gallery's first element, kept so the gallery can be related to its first item
     * without loading its contents.
     */
    public abstract String getFirstElementId();

    public abstract int getIndex();

    public static Builder builder(){
        // A fresh, empty builder; setters return the same builder so calls can be chained before
        // build.
        return new AutoValue_PhotoGallery.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder{

        public abstract Builder setId(String id);

        public abstract Builder setHeadline(String headline);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setMicronUrl(String micronUrl);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setDomain(String domain);

        public abstract Builder setWebUrl(String webUrl);

        public abstract Builder setTemplate(String template);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setSectionNameEng(String sectionNameEng);

        public abstract Builder setFirstElementId(String firstElementId);

        public abstract Builder setIndex(int index);

        public abstract PhotoGallery build();

    }
}
