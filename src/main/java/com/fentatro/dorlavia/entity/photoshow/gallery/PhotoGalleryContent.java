/*
 * Marker type for anything that can be placed in a PhotoGalleryDisplayElement; it adds nothing to
 * Parcelable.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import android.os.Parcelable;

public interface PhotoGalleryContent extends Parcelable {
}
