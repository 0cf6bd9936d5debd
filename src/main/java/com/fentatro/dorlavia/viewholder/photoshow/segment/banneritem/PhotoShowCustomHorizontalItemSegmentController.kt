/*
 * Segment controller for the banner segment. It passes the display element as both segment
 * arguments and view model, and keeps the item controller for the view holder.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem

import com.clumob.segment.controller.SegmentController
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemController

class PhotoShowCustomHorizontalItemSegmentController(
    viewModel: PhotoGalleryDisplayElement,
    val itemController: PhotoShowBannerVerticalItemController
) : SegmentController<PhotoGalleryDisplayElement>(viewModel, viewModel)
