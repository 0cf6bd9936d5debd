/*
 * Immutable page of PhotoGallery items with optional paging information. The item list is
 * required, while PageInfo is marked nullable so a page may be built without it.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public  abstract class PhotoGalleryList {

    public abstract List<PhotoGallery> getItems();
    @Nullable
    public abstract PageInfo getPageInfo();

    @AutoValue.Builder
    public abstract static class Builder{

        public abstract Builder setItems(List<PhotoGallery> photoGalleryList);
        public abstract Builder setPageInfo(PageInfo pageInfo);

        public abstract PhotoGalleryList build();

    }

    public static Builder builder(){
        return new AutoValue_PhotoGalleryList.Builder();
    }

}
