/*
 * Two constants that select an old or a new gallery detail load mode.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

public enum PhotoGalleryDetailLoadMode {
    PHOTO_GALLERY_DETAIL_LOAD_MODE_OLD,
    PHOTO_GALLERY_DETAIL_LOAD_MODE_NEW
}
