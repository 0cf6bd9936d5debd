/*
 * Paging state for a gallery listing: a gallery id plus four int counters, read through abstract
 * getters and filled in through the nested Builder.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PageInfo {

    public abstract String getGalleryId();

    public abstract int getCp();

    public abstract int getPp();

    public abstract int getTp();

    public abstract int getTr();

    /**
     * Each call returns a fresh, empty builder; every property must be set before build.
     */
    public static Builder builder(){
        return new AutoValue_PageInfo.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder{

        public abstract Builder setGalleryId(String galleryId);

        public abstract Builder setCp(int cp);

        public abstract Builder setPp(int pp);

        public abstract Builder setTp(int tp);

        public abstract Builder setTr(int tr);

        public abstract PageInfo build();
    }
}
