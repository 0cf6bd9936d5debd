/*
 * Manages a player segment that shows an item through an image presenter and tracks whether the
 * segment has focus. Items typed EMPTY, NATIVE, AD, YOUTUBE or SLIKE are set on the presenter,
 * which then refreshes the player state; other types are logged and ignored. Pausing marks the
 * view model out of focus before the base class pauses. Resuming runs the base class first, then
 * marks the view model in focus and refreshes the state again. handlePlayAction goes to the
 * PlayerCommunicator rather than the presenter.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.image;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.PlayerSegmentController;

public class ImagePlayerController extends PlayerSegmentController<ImagePlayerViewModel> {

    private final ImagePlayerPresenter presenter;
    private final PlayerCommunicator playerCommunicator;

    private CompositeDisposable compositeDisposable;

    private String TAG = this.getClass().getSimpleName();

    public ImagePlayerController(PlayerController playerController, ImagePlayerViewModel viewModel, ImagePlayerPresenter presenter, PlayerCommunicator playerCommunicator) {
        super(null, viewModel, playerController);
        this.presenter = presenter;
        this.playerCommunicator = playerCommunicator;
    }

    @Override
    protected void setVideoItem(VideoPlayerItem myViewItems) {
        switch (myViewItems.getType()) {

            case EMPTY:
            case NATIVE:
            case AD:
            case YOUTUBE:
            case SLIKE:
                presenter.setVideoItem(getViewModel(), myViewItems);
                // The state refresh follows setVideoItem so it reflects the item just bound.
                presenter.updatePlayerState(getViewModel());
                break;
            default:
                AppLog.e(TAG, "Unsupported Video type " + myViewItems.getType());
                break;
        }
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

    /**
     * A public entry point outside the base-class overrides; it delegates playback to the
     * communicator and leaves the view model untouched.
     */
    public void handlePlayAction() {
        playerCommunicator.play();
    }

    @Override
    public void playVideo() {
        AppLog.d(TAG, "Trying to play here");
    }

    @Override
    public void stopVideo() {
        AppLog.d(TAG, "Trying to stop here");
    }

    @Override
    public void pauseVideo() {
        AppLog.d(TAG, "Trying to pause here");
    }

    @Override
    public void videoLoaded() {

    }

    @Override
    public void loadingVideo() {

    }

    @Override
    public void onPause() {
        // Focus is dropped before the base class pause runs, the reverse of onResume, which calls
        // the base class first.
        presenter.setOutOfFocus(getViewModel());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setInFocus(getViewModel());
        // The state is refreshed after focus returns, so the view model reflects the current item
        // once the segment is back in focus.
        presenter.updatePlayerState(getViewModel());
    }
}
