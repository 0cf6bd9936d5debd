package com.fentatro.dorlavia.presenter.photoshow.itemcontroller

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement

/**
 * Row controller for custom gallery content; it has no behaviour beyond the base controller's id,
 * view type and empty lifecycle hooks.
 */
class PhotoShowCustomVerticalItemController(
        val photoGalleryDisplayElement: PhotoGalleryDisplayElement,
        parentId: Int)
    : PhotoShowBaseVerticalItemController(photoGalleryDisplayElement, parentId)
