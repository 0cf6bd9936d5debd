/*
 * Contract for list entries that report their own index in the list.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

public interface PhotoGalleryListPositionable {

    public abstract int getIndexInList();
}
