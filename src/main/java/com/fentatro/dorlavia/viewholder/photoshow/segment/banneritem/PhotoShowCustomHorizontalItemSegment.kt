/*
 * Builds the banner segment for a horizontal photo show from a banner item controller. The
 * SegmentInfo pairs the controller's minor content type with its display element. The segment
 * controller is created once, at construction, from that same element and item controller.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemController

class PhotoShowCustomHorizontalItemSegment(
    ic: PhotoShowBannerVerticalItemController,
    private val controller: PhotoShowCustomHorizontalItemSegmentControllerFactory,
    private val screenFactory: PhotoShowCustomHorizontalItemViewHolderFactory,
) : Segment<PhotoGalleryDisplayElement, PhotoShowCustomHorizontalItemSegmentController>(
    SegmentInfo<PhotoGalleryDisplayElement, SegmentParcelable>(ic.getPhotoContentMinorType(), ic.getGalleryDisplayElement()),
    controller.create(ic.getGalleryDisplayElement(), ic),
    screenFactory
)
