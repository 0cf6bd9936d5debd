/*
 * Immutable AutoValue bundle of inputs for loading one photo gallery detail: publication, item and
 * gallery ids, domain, index, section names, title, section URL, orientation, list position and
 * tracking labels. Callers get a Builder from builder(), set every property, then call build.
 * Under AutoValue's rules no property here is @Nullable, so a setter rejects null and build throws
 * IllegalStateException if any property, including an int or boolean, was never set.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoGalleryDetailLoadParameters {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getFirstItemID();

    public abstract String getId();

    public abstract String getDomain();

    public abstract int getIndex();

    public abstract String getSectionName();

    public abstract String getSectionNameEnglish();

    public abstract String getTitle();

    public abstract String getSectionUrl();

    /**
     * AutoValue strips the "is" prefix, so the matching builder method is setVertical.
     */
    public abstract boolean isVertical();

    public abstract String getArticlePosition();

    public abstract String getCTRLabel();

    public abstract String getParentGa();

    /**
     * pageNumber and firstDisplayPosition must each be set explicitly, even when zero, or build
     * reports them as missing.
     */
    public abstract int getPageNumber();

    public abstract int getFirstDisplayPosition();


    public static Builder builder() {
        return new AutoValue_PhotoGalleryDetailLoadParameters.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setFirstItemID(String firstItemID);

        public abstract Builder setId(String id);

        public abstract Builder setDomain(String domain);

        public abstract Builder setIndex(int index);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

        public abstract Builder setTitle(String title);

        public abstract Builder setSectionUrl(String sectionUrl);

        public abstract Builder setVertical(boolean vertical);

        public abstract Builder setArticlePosition(String articlePosition);

        public abstract Builder setCTRLabel(String ctrLabel);

        public abstract Builder setParentGa(String parentGa);

        public abstract Builder setPageNumber(int pageNumber);

        public abstract Builder setFirstDisplayPosition(int firstDisplayPosition);

        public abstract PhotoGalleryDetailLoadParameters build();
    }
}
