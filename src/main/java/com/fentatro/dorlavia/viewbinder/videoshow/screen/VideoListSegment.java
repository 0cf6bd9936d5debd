/*
 * Puts together a video list page for the segment framework. The constructor builds the page
 * controller from the request's VideoListArgs params and a presenter made from the given
 * navigation object. It then passes the request, that controller and the screen factory to
 * Segment.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.screen;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenterFactory;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListController;
import com.fentatro.dorlavia.viewcontroller.videolist.VideoPageListControllerFactory;

public class VideoListSegment extends Segment<VideoListPageViewModel, VideoPageListController> {

    public VideoListSegment(SegmentInfo<VideoListArgs, SegmentParcelable> request,
                            VideoPageListControllerFactory controllerFactory,
                            VideoListScreenFactory screenFactory,
                            VideoListPagePresenterFactory presenterFactory,
                            VideoListNavigation videoListNavigation) {
        // presenterFactory.create runs first, as an argument to controllerFactory.create, so the
        // presenter exists before the controller and is passed into it; the request's params go in
        // beside it.
        super(
                request,
                controllerFactory.create(request.getParams(), presenterFactory.create(videoListNavigation)),
                screenFactory

        );
    }
}
