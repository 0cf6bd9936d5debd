/*
 * Ties the loader player's view model, its controller and its view factory into one segment. All
 * behaviour comes from the Segment base class, which receives the three parts unchanged through
 * the constructor.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.loader.DetailLoaderPlayerController;

public class DetailLoaderPlayerSegment extends Segment<DetailLoaderPlayerViewModel, DetailLoaderPlayerController> {

    public DetailLoaderPlayerSegment(SegmentInfo segmentFragment, DetailLoaderPlayerController controller, DetailLoaderPlayerViewFactory viewFactory) {
        super(segmentFragment, controller, viewFactory);
    }
}
