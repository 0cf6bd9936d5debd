/*
 * Segment controller that uses a gallery display element as its model, passed to both base
 * parameters, and exposes the item controller so the view holder can read content types and the ad
 * response.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem

import com.clumob.segment.controller.SegmentController
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class ColombiaItemSegmentController(
    viewModel: PhotoGalleryDisplayElement,
    private val itemController: PhotoShowBaseVerticalItemController
) : SegmentController<PhotoGalleryDisplayElement>(viewModel, viewModel) {
    fun getItemController(): PhotoShowBaseVerticalItemController {
        return itemController
    }
}
