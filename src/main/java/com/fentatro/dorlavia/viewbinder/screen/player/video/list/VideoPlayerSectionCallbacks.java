/*
 * Acts as the segment host for a video player area. The SegmentManager asks this class for a
 * navigation object and for a Segment, which the injected VideoPlayerViewSegmentFactory builds
 * from the SegmentInfo request. It then hands over the segment's view, and this class places that
 * view in segmentContainer.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import android.view.View;
import android.view.ViewGroup;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentNavigation;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewSegmentFactory;

class VideoPlayerSectionCallbacks implements SegmentManager.SegmentHost {

    private final VideoPlayerViewSegmentFactory videoPlayerViewSegment;
    private final ViewGroup segmentContainer;

    public VideoPlayerSectionCallbacks(VideoPlayerViewSegmentFactory videoPlayerViewSegment,
                                       ViewGroup segmentContainer) {
        this.videoPlayerViewSegment = videoPlayerViewSegment;
        this.segmentContainer = segmentContainer;
    }

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
        // The anonymous subclass overrides nothing, so navigation behaves as the base
        // SegmentNavigation bound to the given manager.
        return new SegmentNavigation(segmentManager) {
        };
    }

    @Override
    public Segment provideSegment(SegmentInfo request) {
        return videoPlayerViewSegment.create(request);
    }

    @Override
    public void setSegmentView(View view) {
        // The container is cleared at once, so the old view leaves straight away. The new view is
        // added only when the posted runnable runs later on the container's message queue.
        segmentContainer.removeAllViews();
        segmentContainer.post(new Runnable() {
            @Override
            public void run() {
                // The container is cleared again because a view may have been added between post
                // and run. If two calls post before either runs, the runnables run in order, so
                // the view from the later call is the one left.
                segmentContainer.removeAllViews();
                segmentContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }
}
