/*
 * Builds a segment for an ad item in the photo gallery from an item controller. The item
 * controller's minor type and gallery element form the SegmentInfo. The controller factory creates
 * the segment controller from that same element and item controller, and the screen factory
 * supplies the view.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnadssuccessitem

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

class ColombiaItemSegment(
    ic: PhotoShowBaseVerticalItemController,
    private val controller: ColombiaItemSegmentControllerFactory,
    private val screenFactory: ColombiaItemViewHolderFactory
) : Segment<PhotoGalleryDisplayElement, ColombiaItemSegmentController>(
    SegmentInfo<PhotoGalleryDisplayElement, SegmentParcelable>(ic.getPhotoContentMinorType(), ic.getGalleryDisplayElement()),
    controller.create(ic.getGalleryDisplayElement(), ic),
    screenFactory
) {

}
