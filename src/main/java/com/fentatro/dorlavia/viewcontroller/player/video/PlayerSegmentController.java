/*
 * Base for segment controllers that drive one video player view from a shared PlayerController:
 * PLAY and PAUSE controller events become playVideo and pauseVideo calls, and each VideoPlayerItem
 * goes to setVideoItem. Subscriptions live in a CompositeDisposable made in onCreate and disposed
 * in onDestroy. The controller-event subscription spans create to destroy, while the video-item
 * subscription is renewed on each onStart and disposed on each onStop. Subclasses report state
 * back through updateState.
 */
package com.fentatro.dorlavia.viewcontroller.player.video;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import com.clumob.segment.controller.SegmentController;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.log.AppLog;

public abstract class PlayerSegmentController<VM> extends SegmentController<VM> {

    /**
     * Created in onCreate, not the constructor, so addDisposable must only be called from onCreate
     * onward.
     */
    private CompositeDisposable compositeDisposable;
    protected final PlayerController playerController;
    private DisposableOnNextObserver<VideoPlayerItem> videoItemObserver;

    public PlayerSegmentController(SegmentParcelable segmentParcelable, VM viewModel, PlayerController playerController) {
        super(segmentParcelable, viewModel);
        this.playerController = playerController;
    }

    protected void addDisposable(Disposable cancellableQueue) {
        this.compositeDisposable.add(cancellableQueue);
    }

    public PlayerController getPlayerController() {
        return playerController;
    }

    @Override
    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
        super.onCreate();
        addDisposable(observeControllerEvents());
    }


    @Override
    public void onPause() {
        // The duration request is issued ahead of super.onPause; the base hook is empty, so
        // nothing happens unless a subclass overrides it.
        requestVideoDuration();
        super.onPause();
    }


    protected void requestVideoDuration() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        addDisposable(observeVideoItem());
    }

    @Override
    public void onStop() {
        // Disposes only the item subscription made by the last onStart, so a stopped controller
        // gets no more items but still reacts to controller events until onDestroy; the disposed
        // observer stays in the composite until then.
        videoItemObserver.dispose();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private Disposable observeControllerEvents() {
        return playerController.observeControllerEvents().subscribeWith(new DisposableOnNextObserver<ControllerEvent>() {
            @Override
            public void onNext(ControllerEvent event) {
                switch (event) {
                    case PLAY:
                        playVideo();
                        break;
                    case PAUSE:
                        pauseVideo();
                        break;
                    // Any event other than PLAY or PAUSE is only logged as an error, and nothing
                    // reaches the subclass.
                    default:
                        AppLog.e("Player", "Event not implemented " + event);
                }

            }
        });
    }


    protected abstract void setVideoItem(VideoPlayerItem item);

    private Disposable observeVideoItem() {
        // Kept in a field as well as returned into the composite so onStop can cancel it alone.
        videoItemObserver = playerController.observeVideoItem().subscribeWith(new DisposableOnNextObserver<VideoPlayerItem>() {
            @Override
            public void onNext(VideoPlayerItem videoPlayerItem) {
                setVideoItem(videoPlayerItem);
            }
        });
        return videoItemObserver;
    }

    public abstract void loadingVideo();

    public abstract void videoLoaded();

    public abstract void playVideo();

    public abstract void pauseVideo();

    public abstract void stopVideo();


    /**
     * Pushes the state reported by the subclass into the shared PlayerController and logs it at
     * debug level.
     */
    public void updateState(PlayerEvent event) {
        playerController.updateCurrentPlayerState(event);
        AppLog.d("PLAYERS","STATE "+event);
    }
}
