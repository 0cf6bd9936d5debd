/*
 * Declares an empty public final class that has no fields or methods.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

public final class PhotoGalleryStubE {
}
