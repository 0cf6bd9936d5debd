/*
 * Hands a YoutubePlayerController, a YoutubePlayerViewFactory and a parent SegmentInfo straight to
 * the Segment base class, which ties that controller to the views the factory makes.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.youtube.YoutubePlayerController;

public class YoutubePlayerSegment extends Segment<YoutubePlayerViewModel, YoutubePlayerController> {

    public YoutubePlayerSegment(SegmentInfo parent,
            YoutubePlayerController youtubePlayerController,
            YoutubePlayerViewFactory screenFactory) {
        super(parent, youtubePlayerController, screenFactory);
    }
}
