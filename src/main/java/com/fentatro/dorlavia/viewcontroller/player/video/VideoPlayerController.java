/*
 * Binds one video player view to its list-side PlayerCommunicator and its own PlayerController.
 * The video item from the communicator is mapped into a VideoPlayerItem for the presenter,
 * controller events and next/previous flags flow into the presenter and PlayerController, and
 * player state flows back to the communicator. A static BehaviorSubject shared by every instance
 * carries the id of the video that just started, so each instance can pause itself when another
 * one starts. Text-to-speech and video exclude each other: TTS playing pauses the video, and
 * videoInPlayMode stops TTS. All subscriptions are registered in onCreate through addDisposable.
 */
package com.fentatro.dorlavia.viewcontroller.player.video;

import io.reactivex.functions.Function;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerState;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.BaseController;

public class VideoPlayerController extends BaseController<VideoPlayerViewModel> {

    private final VideoItemArgs videoItemArgs;
    private final VideoPlayerPresenter presenter;
    private final PlayerCommunicator listPlayerCommunicator;
    private final TTSGateway ttsGateway;
    private final PlayerController playerController;
    /**
     * Static, so it links all live instances; as a BehaviorSubject it replays the last published
     * id to each new subscriber, so a controller created later sees that id at once and runs the
     * pause check against it.
     */
    private static final BehaviorSubject<String> currentPlayingItemPublisher = BehaviorSubject.create();

    public VideoPlayerController(VideoItemArgs videoItemArgs, VideoPlayerViewModel viewViewModel,
                                 ConnectionManager connectionManager, VideoPlayerPresenter presenter,
                                 PlayerCommunicator listPlayerCommunicator,
                                 PlayerController playerController, TTSGateway ttsGateway) {
        super(videoItemArgs, viewViewModel, connectionManager);
        this.videoItemArgs = videoItemArgs;
        this.presenter = presenter;
        this.listPlayerCommunicator = listPlayerCommunicator;
        this.playerController = playerController;
        this.ttsGateway = ttsGateway;
    }

    public PlayerCommunicator getPlayerCommunicator() {
        return listPlayerCommunicator;
    }
    public PlayerController getPlayerController() {
        return playerController;
    }

    private void setupVideoItemSource() {
        // Pushed into the communicator only when args exist; with null args the subscription below
        // still forwards any item the communicator emits.
        if (videoItemArgs != null) listPlayerCommunicator.setVideoItem(videoItemArgs);
        addDisposable(listPlayerCommunicator
                .observeVideoItem()
                .map(new Function<VideoItemArgs, VideoPlayerItem>() {
                    @Override
                    public VideoPlayerItem apply(VideoItemArgs videoItemArgs) throws Exception {
                        // Each emitted VideoItemArgs becomes a player item built from its video
                        // item with its analytics input attached.
                        return videoItemArgs.getVideoItem()
                                .toPlayerItem()
                                .setVideoAnalyticsInput(videoItemArgs.getVideoAnalyticsInput())
                                .build();
                    }
                })
                .subscribeWith(new DisposableOnNextObserver<VideoPlayerItem>() {
                    @Override
                    public void onNext(VideoPlayerItem videoItem) {
                        presenter.setVideoItem(getViewModel(), videoItem);
                    }
                }));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setupVideoItemSource();
        addDisposable(listPlayerCommunicator
                .observeControllerEvents()
                .subscribeWith(new DisposableOnNextObserver<ControllerEvent>() {
                    @Override
                    public void onNext(ControllerEvent event) {
                        // Publishes only on a change into PLAY: a repeat PLAY while the last
                        // controller event is already PLAY, or any PLAY before the view model has
                        // an item, publishes nothing, though the presenter is still updated below.
                        if (event == ControllerEvent.PLAY
                                && VideoPlayerController.this.playerController.getLastControllerEvent() != ControllerEvent.PLAY
                                && VideoPlayerController.this.getViewModel().getVideoItem() != null) {
                            VideoPlayerController.currentPlayingItemPublisher.onNext(
                                    VideoPlayerController.this.getViewModel().getVideoItem().getVideoId());
                        }
                        presenter.updatePlayerState(getViewModel(),event);
                    }
                }));
        addDisposable(listPlayerCommunicator
                .observeHaveNext()
                .subscribeWith(new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        VideoPlayerController.this.playerController.setHaveNext(value);
                    }
                }));
        addDisposable(listPlayerCommunicator
                .observeHavePrevious()
                .subscribeWith(new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        VideoPlayerController.this.playerController.setHavePrevious(value);
                    }
                }));
        addDisposable(playerController
                .observePlayerState()
                .subscribeWith(new DisposableOnNextObserver<PlayerEvent>() {
                    @Override
                    public void onNext(PlayerEvent event) {
                        // Echoes every state of this player back to the list side.
                        listPlayerCommunicator.updateCurrentPlayerState(event);
                    }
                }));

        addDisposable(ttsGateway.observeTTSPlaying().subscribeWith(new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Only a true value acts; TTS stopping does not resume the video.
                if (aBoolean) {
                    listPlayerCommunicator.pause();
                }
            }
        }));
        addDisposable(playerController
                .observeVideoStopDuration()
                .subscribeWith(new DisposableOnNextObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        presenter.sendVideoStopDurationAnalytics(integer);
                    }
                }));

        addDisposable(playerController.observePlayerState()
                        .subscribeWith(new DisposableOnNextObserver<PlayerEvent>() {
                            @Override
                            public void onNext(PlayerEvent event) {
                                // A second subscription to the same state stream; PLAYING states
                                // publish the event's own video id, so a start reported by the
                                // player also pauses the other instances.
                                if (event.getPlayerState() == PlayerState.PLAYING) {
                                    VideoPlayerController.currentPlayingItemPublisher.onNext(event.getVideoId());
                                }
                            }
                        }));
        // Pause this player when another video starts playing
        addDisposable(currentPlayingItemPublisher
                .subscribeWith(new DisposableOnNextObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Example: A plays id a with last event PLAY; B starts and publishes b; A
                        // sees b differ from a and pauses, while B, whose item id is b, ignores
                        // it. Nothing happens without an item or when the last event is not PLAY.
                        if (VideoPlayerController.this.getViewModel().getVideoItem() != null
                                && !s.equals(VideoPlayerController.this.getViewModel().getVideoItem().getVideoId())
                                && VideoPlayerController.this.playerController.getLastControllerEvent() == ControllerEvent.PLAY) {
                            listPlayerCommunicator.pause();
                        }
                    }
                }));
    }

    public void videoInPlayMode() {
        // Called when the video enters play mode so speech stops, the reverse of the TTS
        // subscription in onCreate.
        ttsGateway.stopTTS();
    }


    @Override
    public void onPause() {
        // Pauses only controllers built with args, then marks the view model out of focus before
        // the base pause.
        if (videoItemArgs != null) listPlayerCommunicator.pause();
        presenter.setOutOfFocus(getViewModel());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is restored after the base resume, mirroring onPause, which clears it before.
        presenter.setInFocus(getViewModel());
    }
}
