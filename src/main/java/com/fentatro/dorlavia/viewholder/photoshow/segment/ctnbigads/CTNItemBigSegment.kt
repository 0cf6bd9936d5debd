/*
 * Wraps an ads item controller in a segment for big CTN ad items. The item controller supplies
 * both parts of the segment info, its content minor type and gallery display element, and the
 * controller factory builds the segment controller from that same element plus the item
 * controller.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController

class CTNItemBigSegment(
	ic: AdsItemController,
	private val controller: CTNItemBigSegmentControllerFactory,
	private val screenFactory: CTNItemBigViewHolderFactory
) : Segment<PhotoGalleryDisplayElement, CTNItemBigSegmentController>(
	SegmentInfo<PhotoGalleryDisplayElement, SegmentParcelable>(ic.getPhotoContentMinorType(), ic.getGalleryDisplayElement()),
	controller.create(ic.getGalleryDisplayElement(), ic),
	screenFactory
)
