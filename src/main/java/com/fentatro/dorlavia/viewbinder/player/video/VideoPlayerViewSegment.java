/*
 * A segment that pairs a player view model with a controller, creating the controller from the
 * SegmentInfo's params and the view from the given view factory.
 */
package com.fentatro.dorlavia.viewbinder.player.video;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerController;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerControllerFactory;

public class VideoPlayerViewSegment extends Segment<VideoPlayerViewModel, VideoPlayerController> {
    /**
     * controllerFactory.create runs once per segment, before the super constructor, with the
     * info's params as its argument.
     */
    public VideoPlayerViewSegment(SegmentInfo parcelable, VideoPlayerControllerFactory controllerFactory, VideoPlayerViewFactory viewFactory) {
        // getParams() must hold a VideoItemArgs; any other type throws ClassCastException.
        super(parcelable, controllerFactory.create((VideoItemArgs) parcelable.getParams()), viewFactory);
    }
}
