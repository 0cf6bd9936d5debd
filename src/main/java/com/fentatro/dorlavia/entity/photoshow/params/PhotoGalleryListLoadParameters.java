/*
 * Immutable AutoValue bundle of inputs for loading a photo gallery list: publication, the list
 * URL, section names, orientation, list position, tracking labels, page number and first display
 * position. It carries a subset of the detail load fields plus the list URL. builder() supplies
 * the Builder, and build throws unless every property was set, none of them null.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoGalleryListLoadParameters {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getGalleryListLoadUrl();

    public abstract String getSectionName();

    public abstract String getSectionNameEnglish();

    public abstract boolean isVertical();

    public abstract String getArticlePosition();

    public abstract String getCTRLabel();

    public abstract String getParentGa();

    /**
     * An int with no default, so a first page still needs an explicit setPageNumber call.
     */
    public abstract int getPageNumber();

    public abstract int getFirstDisplayPosition();

    public static Builder builder() {
        return new AutoValue_PhotoGalleryListLoadParameters.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setGalleryListLoadUrl(String galleryListLoadUrl);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

        public abstract Builder setVertical(boolean vertical);

        public abstract Builder setArticlePosition(String articlePosition);

        public abstract Builder setCTRLabel(String ctrLabel);

        public abstract Builder setParentGa(String parentGa);

        public abstract Builder setPageNumber(int pageNumber);

        public abstract Builder setFirstDisplayPosition(int firstDisplayPosition);

        public abstract PhotoGalleryListLoadParameters build();
    }
}
