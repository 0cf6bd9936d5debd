/*
 * Declares a factory that builds a vertical item controller for one gallery element, given an
 * integer parent id.
 */
package com.fentatro.dorlavia.presenter.photoshow

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

interface IPhotoShowVerticalItemControllerFactory {
    fun create(photoGalleryDisplayElement: PhotoGalleryDisplayElement, parentId: Int): PhotoShowBaseVerticalItemController
}
