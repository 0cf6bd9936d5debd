/*
 * A segment that shows a loading placeholder for one photo-show item. It takes the content type
 * and display element from the item controller. From these it builds the segment info and a
 * controller through the factory, and it uses the screen factory for its view.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

/**
 * The item controller is read three times, and each read must give the same display element. Only
 * then do the segment info and the created controller describe the same item.
 */
class PhotoShowShimmerItemSegment(ic: PhotoShowBaseVerticalItemController,
    private val controller: PhotoShowShimmerItemSegmentControllerFactory,
    private val screenFactory: PhotoShowHorizontalShimmerItemViewHolderFactory) :
    Segment<PhotoGalleryDisplayElement, PhotoShowShimmerItemSegmentController>(
        SegmentInfo<PhotoGalleryDisplayElement, SegmentParcelable>(ic.getPhotoContentMinorType(), ic.getGalleryDisplayElement()),
        controller.create(ic.getGalleryDisplayElement(), ic), screenFactory) {
}
