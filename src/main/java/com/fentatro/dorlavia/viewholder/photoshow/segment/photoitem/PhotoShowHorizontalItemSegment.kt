/*
 * Builds the segment for a horizontal photo item from a vertical photo item controller. That
 * controller gives the segment info its minor type and display element, and the controller factory
 * turns the element plus the item controller into a PhotoShowHorizontalItemSegmentController,
 * whose views come from screenFactory.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemController

class PhotoShowHorizontalItemSegment(
    ic: PhotoVerticalItemController,
    private val controller: PhotoShowHorizontalItemSegmentControllerFactory,
    private val screenFactory: PhotoShowHorizontalItemViewHolderFactory
) : Segment<PhotoGalleryDisplayElement, PhotoShowHorizontalItemSegmentController>(
    SegmentInfo<PhotoGalleryDisplayElement, SegmentParcelable>(ic.getPhotoContentMinorType(), ic.getGalleryDisplayElement()),
    controller.create(ic.getGalleryDisplayElement(), ic),
    screenFactory
)
