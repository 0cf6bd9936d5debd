package com.fentatro.dorlavia.viewholder.detail

import com.clumob.segment.controller.SegmentInfo
import com.clumob.segment.controller.SegmentParcelable
import com.clumob.segment.manager.Segment
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel
import com.fentatro.dorlavia.viewcontroller.detail.PublicationFavouriteViewController
import com.fentatro.dorlavia.viewcontroller.detail.PublicationFavouriteViewControllerFactory

/**
 * The controller is created from segmentInfo.getParams() before the Segment base class receives it, so the
 * segment and its controller are built from the same info.
 */
class PublicationFavouriteViewSegment(segmentInfo: SegmentInfo<FavouritePublicationViewItem, SegmentParcelable>,
                                             controller: PublicationFavouriteViewControllerFactory,
                                             screenFactory: PublicationFavouriteViewFactory
) : Segment<PublicationFavouriteViewModel, PublicationFavouriteViewController>(segmentInfo, controller.create(
    segmentInfo.getParams()),screenFactory) {

}
