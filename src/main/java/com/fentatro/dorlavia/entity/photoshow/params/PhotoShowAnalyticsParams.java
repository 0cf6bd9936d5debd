/*
 * Immutable AutoValue record of the values reported for a photo show analytics event: publication,
 * section, ids, several URLs, position labels, parent gallery size and id, photo title and index,
 * plus flags for home page origin, vertical layout and custom dimensions. builder() supplies the
 * Builder, and build throws unless every property was set, none of them null.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;

@AutoValue
public abstract class PhotoShowAnalyticsParams {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getSectionName();

    /**
     * Uses a "get" prefix on a boolean, so the property name is shouldSetCustomDimension and the
     * setter is setShouldSetCustomDimension.
     */
    public abstract boolean getShouldSetCustomDimension();

    public abstract String getId();

    /**
     * Position is a String here, while ValmeRoTapAnalyticsParams keeps position as an int.
     */
    public abstract String getPosition();

    public abstract boolean isFromHomePage();

    /**
     * Spelled ParentGA here, whereas the load parameter classes use ParentGa, so code moving
     * values between them must match each spelling.
     */
    public abstract String getParentGA();

    public abstract String getWebUrl();

    public abstract String getDetailUrl();

    public abstract String getMicronUrl();

    public abstract String getArticlePosition();

    public abstract String getCTRLabel();

    /**
     * parentPhotoGallerySize and photoIndex are ints and must both be set explicitly, even when
     * zero.
     */
    public abstract int getParentPhotoGallerySize();

    public abstract String getParentPhotoGalleryId();

    public abstract String getPhotoTitle();

    public abstract int getPhotoIndex();

    public abstract boolean isVerticalPage();

    public static Builder builder() {
        return new AutoValue_PhotoShowAnalyticsParams.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setSectionName(String sectionName);

        public abstract Builder setShouldSetCustomDimension(boolean shouldSetCustomDimension);

        public abstract Builder setId(String id);

        public abstract Builder setPosition(String position);

        public abstract Builder setFromHomePage(boolean fromHomePage);

        public abstract Builder setParentGA(String parentGA);

        public abstract Builder setWebUrl(String webUrl);

        public abstract Builder setDetailUrl(String detailUrl);

        public abstract Builder setMicronUrl(String micronUrl);

        public abstract Builder setArticlePosition(String articlePosition);

        public abstract Builder setCTRLabel(String ctrLabel);

        public abstract Builder setParentPhotoGallerySize(int parentPhotoGallerySize);

        public abstract Builder setParentPhotoGalleryId(String parentPhotoGalleryId);

        public abstract Builder setPhotoTitle(String photoTitle);

        public abstract Builder setPhotoIndex(int photoIndex);

        public abstract Builder setVerticalPage(boolean verticalPage);

        public abstract PhotoShowAnalyticsParams build();
    }
}
