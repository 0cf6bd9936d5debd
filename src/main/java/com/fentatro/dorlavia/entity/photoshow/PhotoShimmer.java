/*
 * Represents a gallery content entry with no data, created through the generated builder returned
 * by builder().
 */
package com.fentatro.dorlavia.entity.photoshow;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContent;

public abstract class PhotoShimmer implements PhotoGalleryContent {

    public static Builder builder() {
        return new $AutoValue_PhotoShimmer.Builder();
    }

    public abstract static class Builder {

        public abstract PhotoShimmer build();
    }
}
