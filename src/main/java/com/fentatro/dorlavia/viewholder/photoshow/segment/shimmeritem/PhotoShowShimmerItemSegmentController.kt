/*
 * A segment controller for the placeholder that keeps the item controller beside the display
 * element it shows.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem

import com.clumob.segment.controller.SegmentController
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

/**
 * The view model is passed to the base class twice, once for each argument it takes.
 */
class PhotoShowShimmerItemSegmentController(viewModel: PhotoGalleryDisplayElement,
    val itemController: PhotoShowBaseVerticalItemController) :
    SegmentController<PhotoGalleryDisplayElement>(viewModel, viewModel)
