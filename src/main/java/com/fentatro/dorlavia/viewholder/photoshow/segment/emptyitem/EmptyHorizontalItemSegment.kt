/*
 * Builds the segment for an empty horizontal item from a vertical item controller. That controller
 * supplies the segment info's minor type and display element, and the controller factory turns the
 * element plus the item controller into an EmptyHorizontalItemSegmentController, whose views come
 * from screenFactory.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class EmptyHorizontalItemSegment(
    ic: PhotoShowBaseVerticalItemController,
    private val controller: EmptyHorizontalItemSegmentControllerFactory,
    private val screenFactory: EmptyHorizontalItemViewHolderFactory
) : Segment<PhotoGalleryDisplayElement, EmptyHorizontalItemSegmentController>(
    SegmentInfo<PhotoGalleryDisplayElement, SegmentParcelable>(ic.getPhotoContentMinorType(), ic.getGalleryDisplayElement()),
    controller.create(ic.getGalleryDisplayElement(), ic),
    screenFactory
)
