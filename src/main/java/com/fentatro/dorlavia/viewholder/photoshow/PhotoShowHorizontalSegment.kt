/*
 * Builds a horizontal photo show segment: the controller factory creates its controller once, at
 * construction, from the segment info's parameters, and the Segment base takes that controller
 * with the horizontal screen factory.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowController
import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory

class PhotoShowHorizontalSegment(
    segmentInfo: SegmentInfo<LoadPhotoShowParameters, SegmentParcelable>,
    controller: PhotoShowControllerFactory,
    screenFactory: PhotoShowHorizontalScreenFactory
) :
    Segment<PhotoShowViewModel, PhotoShowController>(
        segmentInfo,
        controller.create(segmentInfo.getParams()),
        screenFactory
    ) {
}
