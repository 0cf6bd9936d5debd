/*
 * Value type describing one photo as an item in a gallery list. It carries the photo's own data
 * (image, caption, headline, URLs, domain, publication and section details) together with context
 * from its parent gallery, such as id, page number, photo count and the photo's index within it.
 * It is both PhotoGalleryContent, so it is Parcelable and can sit inside a
 * PhotoGalleryDisplayElement, and PhotoGalleryListPositionable, which it satisfies through
 * getIndexInList. New instances come from builder(); changed copies come from toBuilder().
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class Photo implements PhotoGalleryContent, PhotoGalleryListPositionable {


    /**
     * Satisfies PhotoGalleryListPositionable, so code holding only that interface can read the
     * photo's place in the list.
     */
    @Override
    abstract public int getIndexInList();

    abstract public String getId();

    abstract public String getImageUrl();

    abstract public String getCaption();

    abstract public String getHeadline();

    abstract public String getWebUrl();

    abstract public String getMicronUrl();

    abstract public String getPosition();

    abstract public String getJsonString();

    abstract public String getDomain();

    abstract public PublicationInformation getPublicationInformation();

    abstract public String getSectionNameEnglish();

    abstract public String getSectionUrl();

    abstract public String getParentGalleryId();

    abstract public String getParentFirstId();

    /**
     * Index of the parent gallery on its page, distinct from getIndexInList (this photo's position
     * in the list) and getPhotoIndexInParentGallery (its position inside the gallery).
     */
    abstract public int getParentGalleryIndexInPage();

    abstract public String getParentDetailUrl();

    abstract public String getParentGA();

    abstract public int getParentGalleryPhotoCount();

    abstract public int getParentPageNumber();

    abstract public String getCTRLabel();

    abstract public String getSection();

    abstract public String getSectionName();

    abstract public String getArticlePosition();

    abstract public int getPhotoIndexInParentGallery();

    public static Builder builder(){
        // Returns a new empty builder each time.
        return new $AutoValue_Photo.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder{

        public abstract Builder setIndexInList(int indexInList);

        public abstract Builder setId(String id);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setCaption(String caption);

        public abstract Builder setHeadline(String headline);

        public abstract Builder setWebUrl(String webUrl);

        public abstract Builder setMicronUrl(String micronUrl);

        public abstract Builder setPosition(String position);

        public abstract Builder setJsonString(String jsonString);

        public abstract Builder setDomain(String domain);

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

        public abstract Builder setSectionUrl(String sectionUrl);

        public abstract Builder setParentGalleryId(String parentGalleryId);

        public abstract Builder setParentFirstId(String parentFirstId);

        public abstract Builder setParentGalleryIndexInPage(int parentGalleryIndexInPage);

        public abstract Builder setParentDetailUrl(String parentDetailUrl);

        public abstract Builder setParentGA(String parentGA);

        public abstract Builder setParentGalleryPhotoCount(int parentGalleryPhotoCount);

        public abstract Builder setParentPageNumber(int parentPageNumber);

        public abstract Builder setCTRLabel(String CTRLabel);

        public abstract Builder setSection(String section);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setArticlePosition(String articlePosition);

        public abstract Builder setPhotoIndexInParentGallery(int photoIndexInParentGallery);

        abstract public Photo build();


    }

    /**
     * Returns a builder preloaded with this photo's values, so a copy differing in one property,
     * such as a new indexInList, can be built without resupplying the other properties.
     */
    public abstract Builder toBuilder();

}
