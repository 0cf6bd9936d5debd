package com.fentatro.dorlavia.viewbinder.player.video;

import Oc.a_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentViewHolder;
import com.clumob.segment.manager.b_2;
import com.clumob.segment.manager.c_2;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerController;

/**
 * Hosts one child screen per player type and keeps it in sync with the view model while bound.
 */
public class VideoPlayerView extends SegmentViewHolder<VideoPlayerViewModel, VideoPlayerController> implements b_2.c_2 {
    private VideoPlayerViewComponent videoPlayerComponenet;
    private final VideoPlayerViewComponent.Builder videoPlayerComponenetBuilder;
    ViewGroup videoContainer;

    private a_2 compositeDisposable;

    public VideoPlayerView(Context context, LayoutInflater inflator, ViewGroup parent, VideoPlayerViewComponent.Builder videoPlayerComponenetBuilder) {
        super(context, inflator, parent);
        // Runs after super so getView() is available; the builder is not needed yet.
        initView();
        this.videoPlayerComponenetBuilder = videoPlayerComponenetBuilder;
    }

    static void applyVideo(VideoPlayerView view, VideoPlayerItem data) {
        view.setVideo(data);
    }

    static void applyPlayerType(VideoPlayerView view, VideoPlayerViewModel.PlayerType playerType) {
        view.updatePlayerView(playerType);
    }

    private void initView() {
        this.videoContainer = getView().findViewById(R.id.playerContainer);
    }

    /**
     * The player controller is captured once at subscription, so a later swap on the controller is
     * not seen until the next bind. Events other than PLAY and PAUSE are ignored.
     */
    private Oc.b_2 observeControllerEvents(final VideoPlayerViewModel viewModel) {
        final PlayerController playerController = this.getController().getPlayerController();
        return viewModel.observeControllerState().G(new DisposableOnNextObserver<ControllerEvent>() {
            @Override
            public void onNext(ControllerEvent controllerEvent) {
                if(controllerEvent == ControllerEvent.PLAY){
                    playerController.play();
                }else if(controllerEvent == ControllerEvent.PAUSE){
                    playerController.pause();
                }
            }
        });
    }

    private Oc.b_2 observeVideoItem(final VideoPlayerViewModel viewModel) {
        return viewModel.observeVideoItem().G(new DisposableOnNextObserver<VideoPlayerItem>() {
            @Override
            public void onNext(VideoPlayerItem data) {
                applyVideo(VideoPlayerView.this, data);
            }
        });
    }

    private Oc.b_2 observeVideoPlayerType(final VideoPlayerViewModel viewModel) {
        return viewModel.observePlayerType().h().subscribeWith(new DisposableOnNextObserver<VideoPlayerViewModel.PlayerType>() {
            @Override
            public void onNext(VideoPlayerViewModel.PlayerType playerType) {
                // Navigation runs before videoInPlayMode, so the child screen is requested first.
                // IMAGE, DETAIL_LOADER and YOUTUBE_THUMBNAIL only switch the screen.
                applyPlayerType(VideoPlayerView.this, playerType);
                switch (playerType) {
                    case IMAGE:
                        break;
                    case VIDEO:
                    case YOUTUBE:
                    case HTML:
                        VideoPlayerView.this.getController().videoInPlayMode();
                        break;
                    case DETAIL_LOADER:
                        break;
                    case YOUTUBE_THUMBNAIL:
                        break;
                }
            }
        });
    }

    private void setVideo(VideoPlayerItem video) {
        getController().getPlayerController().setVideoItem(video);
    }

    /**
     * The type travels as its ordinal; provideSegment expects PlayerType.from to turn that value
     * back into the same constant, so reordering the enum affects both sides.
     */
    private void updatePlayerView(VideoPlayerViewModel.PlayerType type) {
        getNavigation(0).navigateToScreen(new com.clumob.segment.controller.b_2<>(type.ordinal(), null));
    }

    @Override
    public c_2 createSegmentNavigation(b_2 segmentManager) {
        return new c_2(segmentManager){
        };
    }

    @Override
    protected View createView(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(R.layout.view_player_video, parent, false);
    }

    @Override
    public b_2.c_2 getChildManagerCallbacks(int containerId) {
        return this;
    }

    @Override
    protected void onBind() {
        // Drops the previous subscriptions so a rebind does not subscribe twice.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // Rebuilt on every bind from the current controller. This must happen before subscribing,
        // because a player-type emission navigates and provideSegment reads this component.
        videoPlayerComponenet = videoPlayerComponenetBuilder
                .playerCommunicator(getController().getPlayerCommunicator())
                .playerController(getController().getPlayerController())
                .build();
        compositeDisposable = new a_2();
        VideoPlayerViewModel viewModel = getViewModel();
        // The player type is subscribed first so the screen is chosen before the item and play or
        // pause events arrive.
        compositeDisposable.b(observeVideoPlayerType(viewModel));
        compositeDisposable.b(observeVideoItem(viewModel));
        compositeDisposable.b(observeControllerEvents(viewModel));
    }

    @Override
    protected void onUnBind() {
        // Must follow onBind; before it the field is null.
        compositeDisposable.dispose();
        compositeDisposable = null;
    }

    @Override
    public Segment provideSegment(com.clumob.segment.controller.b_2 parcelable) {
        VideoPlayerViewModel.PlayerType playerType = VideoPlayerViewModel.PlayerType.from(parcelable.c());
        Segment segment = null;
        // Every type except HTML uses the slike player factory. A type not listed leaves the
        // segment null.
        switch (playerType) {
            case VIDEO:
            case YOUTUBE:
            case YOUTUBE_THUMBNAIL:
            case DETAIL_LOADER:
            case IMAGE:
                segment = videoPlayerComponenet.slikePlayerSegmentFactory().create(parcelable);
                break;
            case HTML:
                segment = videoPlayerComponenet.htmlPlayerViewSegmentFactory().create(parcelable);
                break;
        }
        return segment;
    }

    @Override
    public void setSegmentView(final View view) {
        // The old view is removed now, but the new one is added on a later pass of the main loop,
        // so the container is briefly empty.
        videoContainer.removeAllViews();
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }
}
