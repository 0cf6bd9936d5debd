/*
 * Packages the list screen's controller and screen factory into one segment. The controller is
 * created from the args carried in the segment info, then the segment info, controller and screen
 * factory all go to the Segment base class.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListArgs;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListController;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListControllerFactory;

public class VideoPlayerListSegment extends Segment<VideoPlayerListViewModel, VideoPlayerListController> {

    public VideoPlayerListSegment(SegmentInfo<VideoPlayerListArgs, SegmentParcelable> keyData,
                                  VideoPlayerListControllerFactory videoPlayerListControllerFactory,
                                  VideoPlayerListScreenFactory videoPlayerListScreenFactory) {
        // The controller is built once, while the arguments to the base constructor are evaluated,
        // from the params of the same keyData that is passed on.
        super(keyData, videoPlayerListControllerFactory.create(keyData.getParams()), videoPlayerListScreenFactory);
    }

}
