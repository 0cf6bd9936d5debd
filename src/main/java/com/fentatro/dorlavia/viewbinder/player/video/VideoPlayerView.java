/*
 * Binds a VideoPlayerViewModel to a host for child segments that swaps the player screen by player
 * type. On bind it builds a component from the controller's player communicator and player
 * controller. It then subscribes to three view-model streams: player type navigates slot 0 to a
 * segment keyed by the type's ordinal, video items go to the player controller, and PLAY or PAUSE
 * events drive playback. provideSegment turns that ordinal back into a type and asks the component
 * for a segment factory, so the component must be built in onBind before any navigation. onUnBind
 * disposes all three subscriptions.
 */
package com.fentatro.dorlavia.viewbinder.player.video;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentViewHolder;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentNavigation;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerController;

public class VideoPlayerView extends SegmentViewHolder<VideoPlayerViewModel, VideoPlayerController> implements SegmentManager.SegmentHost {
    /**
     * Rebuilt on every bind and read by provideSegment, so it is null until the first onBind.
     */
    private VideoPlayerViewComponent videoPlayerComponenet;
    private final VideoPlayerViewComponent.Builder videoPlayerComponenetBuilder;
    /**
     * Looked up in the inflated layout by initView; setSegmentView places each child segment's
     * view into it.
     */
    ViewGroup videoContainer;

    /**
     * Holds the three subscriptions made in onBind; null before the first bind and after unbind.
     */
    private CompositeDisposable compositeDisposable;

    public VideoPlayerView(Context context, LayoutInflater inflator, ViewGroup parent, VideoPlayerViewComponent.Builder videoPlayerComponenetBuilder) {
        super(context, inflator, parent);
        // initView only reads the inflated layout, so it does not need the builder assigned below.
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
     * The player controller is captured once at subscribe time; events other than PLAY and PAUSE
     * are ignored.
     */
    private io.reactivex.disposables.Disposable observeControllerEvents(final VideoPlayerViewModel viewModel) {
        final PlayerController playerController = this.getController().getPlayerController();
        return viewModel.observeControllerState().subscribeWith(new DisposableOnNextObserver<ControllerEvent>() {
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

    private io.reactivex.disposables.Disposable observeVideoItem(final VideoPlayerViewModel viewModel) {
        return viewModel.observeVideoItem().subscribeWith(new DisposableOnNextObserver<VideoPlayerItem>() {
            @Override
            public void onNext(VideoPlayerItem data) {
                applyVideo(VideoPlayerView.this, data);
            }
        });
    }

    private io.reactivex.disposables.Disposable observeVideoPlayerType(final VideoPlayerViewModel viewModel) {
        // distinctUntilChanged drops repeats, e.g. VIDEO then VIDEO navigates and enters play mode
        // only once; VIDEO then HTML does both again.
        return viewModel.observePlayerType().distinctUntilChanged().subscribeWith(new DisposableOnNextObserver<VideoPlayerViewModel.PlayerType>() {
            @Override
            public void onNext(VideoPlayerViewModel.PlayerType playerType) {
                applyPlayerType(VideoPlayerView.this, playerType);
                // VIDEO, YOUTUBE and HTML also put the controller into play mode; IMAGE,
                // DETAIL_LOADER and YOUTUBE_THUMBNAIL only navigate.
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

    private void updatePlayerView(VideoPlayerViewModel.PlayerType type) {
        // The type travels as its ordinal in the SegmentInfo id with null params, and
        // provideSegment decodes it with PlayerType.from.
        getNavigation(0).navigateToScreen(new com.clumob.segment.controller.SegmentInfo<>(type.ordinal(), null));
    }

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
        return new SegmentNavigation(segmentManager){
        };
    }

    @Override
    protected View createView(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(R.layout.view_player_video, parent, false);
    }

    @Override
    public SegmentManager.SegmentHost getChildManagerCallbacks(int containerId) {
        // Returns this host for every container id, so provideSegment and setSegmentView serve all
        // child containers.
        return this;
    }

    @Override
    protected void onBind() {
        // Disposes subscriptions left from a bind with no matching unbind, so the old streams stop
        // driving the player.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        // Each bind gets a new component from the current controller's communicator and player
        // controller, so segments created afterwards use them.
        videoPlayerComponenet = videoPlayerComponenetBuilder
                .playerCommunicator(getController().getPlayerCommunicator())
                .playerController(getController().getPlayerController())
                .build();
        compositeDisposable = new CompositeDisposable();
        VideoPlayerViewModel viewModel = getViewModel();
        compositeDisposable.add(observeVideoPlayerType(viewModel));
        compositeDisposable.add(observeVideoItem(viewModel));
        compositeDisposable.add(observeControllerEvents(viewModel));
    }

    @Override
    protected void onUnBind() {
        // Requires a prior onBind, since compositeDisposable is null before the first bind.
        compositeDisposable.dispose();
        compositeDisposable = null;
    }

    @Override
    public Segment provideSegment(com.clumob.segment.controller.SegmentInfo parcelable) {
        // Decodes the ordinal written by updatePlayerView back into the same PlayerType.
        VideoPlayerViewModel.PlayerType playerType = VideoPlayerViewModel.PlayerType.from(parcelable.getId());
        Segment segment = null;
        // Five types share the first segment factory and only HTML uses the HTML one; a type with
        // no case leaves segment null.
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
        // Old views go now, but the new one is added on a later message-loop pass via post, so the
        // container is briefly empty.
        videoContainer.removeAllViews();
        videoContainer.post(new Runnable() {
            @Override
            public void run() {
                videoContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }
}
