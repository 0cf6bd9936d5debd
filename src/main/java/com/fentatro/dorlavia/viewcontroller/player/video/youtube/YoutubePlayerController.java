/*
 * Turns play, pause and stop commands into presenter requests, passes YouTube or empty video items
 * to the presenter, and reports known durations back to the player controller. Each command calls
 * requestPlayerState with this controller's view model and the matching ControllerEvent, so the
 * state change itself happens in the presenter. The disposable container exists only between
 * onCreate and onDestroy; calling onDestroy without an earlier onCreate throws a
 * NullPointerException.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.youtube;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.PlayerSegmentController;

public class YoutubePlayerController extends PlayerSegmentController<YoutubePlayerViewModel> {

    private final YoutubePlayerPresenter presenter;
    private CompositeDisposable compositeDisposable;

    private String TAG = YoutubePlayerController.class.getSimpleName();

    public YoutubePlayerController(PlayerController playerController, YoutubePlayerViewModel viewModel,
                                   YoutubePlayerPresenter presenter) {
        super(null, viewModel, playerController);
        this.presenter = presenter;
    }

    @Override
    public void onCreate() {
        compositeDisposable = new CompositeDisposable();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void pauseVideo() {
        presenter.requestPlayerState(getViewModel(), ControllerEvent.PAUSE);
    }

    @Override
    public void playVideo() {
        presenter.requestPlayerState(getViewModel(), ControllerEvent.PLAY);
    }

    @Override
    public void stopVideo() {
        presenter.requestPlayerState(getViewModel(), ControllerEvent.STOP);
    }

    @Override
    public void loadingVideo() {

    }

    @Override
    public void videoLoaded() {

    }

    @Override
    protected void setVideoItem(VideoPlayerItem videoItem) {
        // YOUTUBE and EMPTY fall through to one branch, which requests the duration before passing
        // the item on; any other type is only logged, so the presenter keeps whatever item it had.
        switch (videoItem.getType()) {
            case YOUTUBE:
            case EMPTY:
                requestVideoDuration();
                presenter.setVideoItem(getViewModel(), videoItem);
                break;
            default:
                AppLog.e(TAG, "Unsupported Video type " + videoItem.getType());
                break;
        }
    }

    @Override
    protected void requestVideoDuration() {
        presenter.requestVideoDuration(getViewModel());
    }

    public void updateVideoDuration(int seconds) {
        // Only positive values go out: 0 or -1 send nothing, while 90 calls
        // sendVideoStopWithDuration(90).
        if (seconds > 0) {
            playerController.sendVideoStopWithDuration(seconds);
        }

    }
}
