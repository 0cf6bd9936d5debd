/*
 * Joins the segment info, the HtmlPlayerController and the HtmlPlayerViewFactory that builds its
 * HtmlPlayerView, and passes all three straight to the Segment base class.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.html.HtmlPlayerController;

public class HtmlPlayerViewSegment extends Segment<HtmlPlayerViewModel, HtmlPlayerController> {


    public HtmlPlayerViewSegment(SegmentInfo newsListFragment, HtmlPlayerController segmentController, HtmlPlayerViewFactory screenFactory) {
        super(newsListFragment, segmentController, screenFactory);
    }
}
