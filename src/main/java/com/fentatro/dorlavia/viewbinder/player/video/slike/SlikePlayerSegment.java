package com.fentatro.dorlavia.viewbinder.player.video.slike;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikePlayerController;

/**
 * Segment pairing the Slike player view model with its controller; its view comes from the given
 * screen factory.
 */
public class SlikePlayerSegment extends Segment<SlikePlayerViewModel, SlikePlayerController> {

    public SlikePlayerSegment(SegmentInfo segmentInfo,
            SlikePlayerController slikePlayerController,
            SlikePlayerViewFactory screenFactory) {
        super(segmentInfo, slikePlayerController, screenFactory);
    }
}
