/*
 * Hosts a video player segment inside a recycler row. When the segment framework asks for a
 * segment, createSegment builds a player view component from the injected builder. The component
 * gets the bound VideoItemController's player communicator and a new PlayerController on the
 * Android main-thread and computation schedulers. The segment is then created from the component's
 * factory and the controller's segment info. The bind and unbind hooks add nothing to the base
 * class.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import app.segment3.ControllerSegmentProvider;

import android.view.View;

import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentViewHolder;
import com.clumob.segment.support.pager.recycler.SegmentRecyclerViewHolder;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemController;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;
import com.fentatro.dorlavia.viewbinder.player.video.VideoPlayerViewSegmentFactory;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerController;

public class VideoPlayerItemViewHolder extends SegmentRecyclerViewHolder<VideoPlayerViewModel, VideoPlayerController> {

    /**
     * The same builder is reused; each createSegment call sets a communicator and a player
     * controller on it and then builds a new component.
     */
    private final VideoPlayerViewComponent.Builder embeddedVideoBuilder;

    public VideoPlayerItemViewHolder(View itemView,
                                     SegmentViewHolder<VideoPlayerViewModel, VideoPlayerController> segmentViewHolder,
                                     VideoPlayerViewComponent.Builder embeddedVideoBuilder) {
        super(itemView, segmentViewHolder);
        this.embeddedVideoBuilder = embeddedVideoBuilder;
    }

    /**
     * Wraps the component's segment factory so that the segment is created from the bound item's
     * segment info.
     */
    private ControllerSegmentProvider<VideoPlayerViewModel, VideoPlayerController>
    createSegmentProvider(VideoPlayerViewComponent videoPlayerViewComponent) {
        VideoPlayerViewSegmentFactory videoSegmentFactory = videoPlayerViewComponent.videoPlayerViewSegmentFactory();
        return new ControllerSegmentProvider<VideoPlayerViewModel, VideoPlayerController>() {
            @Override
            public Segment<VideoPlayerViewModel,
                    VideoPlayerController> provide(SegmentController segmentController) {
                // The controller is read when provide runs, not when the provider is created. It
                // is cast to VideoItemController, so any other controller type throws
                // ClassCastException.
                return videoSegmentFactory.create(((VideoItemController) getController()).getSegmentInfo());
            }
        };
    }

    @Override
    protected void onBindSegment() {

    }

    @Override
    protected void onUnbindSegment() {

    }

    @Override
    protected Segment createSegment(SegmentController<?> segmentController) {

        VideoItemController videoItemController = (VideoItemController) getController();
        VideoPlayerViewComponent videoPlayerViewComponent =
                embeddedVideoBuilder.playerCommunicator(videoItemController.getPlayerCommunicator())
                        .playerController(new PlayerController(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), io.reactivex.schedulers.Schedulers.computation()))
                        .build();

        // The provider is called immediately and only once. The segment controller passed in is
        // not used by the factory call.
        return createSegmentProvider(videoPlayerViewComponent).provide(segmentController);
    }
}
