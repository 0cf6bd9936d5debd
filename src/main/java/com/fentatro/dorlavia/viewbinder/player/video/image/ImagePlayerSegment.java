/*
 * Joins the segment info, the ImagePlayerController and the ImagePlayerViewFactory that builds its
 * ImagePlayerView, and passes all three straight to the Segment base class.
 */
package com.fentatro.dorlavia.viewbinder.player.video.image;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.image.ImagePlayerController;

public class ImagePlayerSegment extends Segment<ImagePlayerViewModel, ImagePlayerController> {

    public ImagePlayerSegment(SegmentInfo newsListFragment, ImagePlayerController segmentController, ImagePlayerViewFactory screenFactory) {
        super(newsListFragment, segmentController, screenFactory);
    }
}
