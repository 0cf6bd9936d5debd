/*
 * Factory that builds one PhotoShowBaseVerticalItemController from a gallery element and that
 * element's position.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;

/**
 * Creates a PhotoShowBaseVerticalItemController per gallery element and position; it needs nothing
 * injected.
 */
public final class PhotoShowBaseVerticalItemControllerFactory implements IPhotoShowVerticalItemControllerFactory {

    public PhotoShowBaseVerticalItemControllerFactory() {
    }

    private static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. " +
                    "Argument index: "  + index);
        }
        return arg;
    }

    @Override
    public PhotoShowBaseVerticalItemController create(
            PhotoGalleryDisplayElement photoGalleryDisplayElement, int position) {
        // A null element throws NullPointerException with argument index 1, counted from one. The
        // int position cannot be null and is passed through unchanged.
        return new PhotoShowBaseVerticalItemController(checkNotNull(photoGalleryDisplayElement, 1), position);
    }
}
