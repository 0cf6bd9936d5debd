/*
 * Abstract AutoValue value type for a banner that also acts as photo gallery content and a
 * positionable list item. It carries two configuration references, publication information, an
 * optional section id, its index in the list and two int count properties. Instances come from
 * builder() or from toBuilder() on an existing banner, and sectionId is the only property allowed
 * to be null.
 */
package com.fentatro.dorlavia.entity.articleShow.ads.promobanner;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoConfiguration;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContent;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryListPositionable;

@AutoValue
public abstract class Banner implements PhotoGalleryContent, PhotoGalleryListPositionable {

    public abstract ValmeRoConfiguration getValmeRoConfiguration();

    public abstract ValmeRoSectionSpecificConfiguration getValmeRoSectionSpecificConfiguration();

    public abstract PublicationInformation getPublicationInformation();

    @Nullable
    public abstract String getSectionId();

    public abstract int getIndexInList();

    public abstract int getMaxValmeRoCount();

    public abstract int getMaxValmeRoCountForGridMode();

    /**
     * Every setter except setSectionId must be called before build(), which otherwise throws
     * IllegalStateException listing each property left unset.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setValmeRoConfiguration(ValmeRoConfiguration configuration);
        public abstract Builder setValmeRoSectionSpecificConfiguration(ValmeRoSectionSpecificConfiguration sectionSpecificConfiguration);
        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);
        public abstract Builder setSectionId(String sectionId);
        public abstract Builder setIndexInList(int indexInList);
        public abstract Builder setMaxValmeRoCount(int maxValmeRoCount);
        public abstract Builder setMaxValmeRoCountForGridMode(int maxValmeRoCountForGridMode);
        public abstract Banner build();
    }

    public static Builder builder() {
        return new $AutoValue_Banner.Builder();
    }

    /**
     * Abstract so that the generated class supplies a builder preloaded with this banner's values.
     */
    public abstract Builder toBuilder();

}
