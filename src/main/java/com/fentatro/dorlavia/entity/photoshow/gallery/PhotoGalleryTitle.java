/*
 * Immutable title row for a photo gallery list, holding a required title, an optional subtitle and
 * its index in the list. It shares the PhotoGalleryContent type with inline ads, so both can sit
 * in one list.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PhotoGalleryTitle implements PhotoGalleryContent, PhotoGalleryListPositionable {

    public abstract String getTitle();

    @Nullable
    public abstract String getSubTitle();

    @Override
    public abstract int getIndexInList();

    public static Builder builder() {
        return new $AutoValue_PhotoGalleryTitle.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setSubTitle(String subTitle);

        public abstract Builder setIndexInList(int indexInList);

        public abstract PhotoGalleryTitle build();
    }
}
