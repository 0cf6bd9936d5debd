/*
 * Banner row controller that adds nothing to the base; its id, view type and lifecycle all come
 * from PhotoShowBaseVerticalItemController.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement

class AmazonBannerVerticalItemController(
        val photoGalleryDisplayElement: PhotoGalleryDisplayElement,
        parentId: Int)
    : PhotoShowBaseVerticalItemController(photoGalleryDisplayElement, parentId)
