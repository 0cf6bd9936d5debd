/*
 * Holds a display element and a vertical item controller for an empty horizontal item, passing the
 * element as both SegmentController arguments and adding no lifecycle behavior.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem

import com.clumob.segment.controller.SegmentController
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class EmptyHorizontalItemSegmentController(
    viewModel: PhotoGalleryDisplayElement,
    val itemController: PhotoShowBaseVerticalItemController
) : SegmentController<PhotoGalleryDisplayElement>(
    viewModel, viewModel
)
