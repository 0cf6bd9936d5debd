/*
 * Loads a playable URL for a video item that arrives without one. When setVideoItem sees a null or
 * empty URL, loadVideoDetail reads the detail URL from the player controller's current item and
 * passes the interactor's loading stream, with the view model, to the presenter. The subscription
 * the presenter returns is registered through addDisposable. Play requests go to the player
 * communicator, and pause and resume report loss and regain of focus to the presenter. onCreate
 * creates the disposable container and onDestroy disposes it, so onCreate has to run first.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.loader;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.VideoPlayUrlLoaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.PlayerSegmentController;

public class DetailLoaderPlayerController extends PlayerSegmentController<DetailLoaderPlayerViewModel> {

    private final DetailLoaderPlayerPresenter presenter;
    private final PlayerCommunicator playerCommunicator;
    private final VideoPlayUrlLoaderInteractor videoDetailLoader;
    private String TAG = getClass().getSimpleName();

    private CompositeDisposable compositeDisposable;

    public DetailLoaderPlayerController(
            PlayerController playerController,
            DetailLoaderPlayerViewModel viewModel,
            DetailLoaderPlayerPresenter presenter,
            PlayerCommunicator playerCommunicator,
            VideoPlayUrlLoaderInteractor videoPlayUrlLoaderInteractor) {
        // The first superclass argument is null; only the view model and player controller are
        // passed up to PlayerSegmentController.
        super(null, viewModel, playerController);
        this.presenter = presenter;
        this.playerCommunicator = playerCommunicator;
        this.videoDetailLoader = videoPlayUrlLoaderInteractor;
    }

    /**
     * An item that already has a non-empty URL causes no call at all here; only the missing-URL
     * case starts a load.
     */
    @Override
    protected void setVideoItem(VideoPlayerItem item) {
        // Without a playable URL, the video detail has to be fetched first.
        if (item.getVideoUrl() == null || item.getVideoUrl().isEmpty()) {
            loadVideoDetail();
        }
    }

    @Override
    public void playVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    public void handlePlayAction() {
        // Play is requested through the communicator rather than through this segment's own
        // playVideo.
        playerCommunicator.play();
    }

    public void loadVideoDetail() {
        // The URL is read from the player controller's current item, not from the item given to
        // setVideoItem; the inner getVideoItem call supplies the object that holds the detail URL.
        String videoDetailURL = playerController.getVideoItem().getVideoItem().getVideoDetailUrl();
        // The presenter subscribes to the loader's stream and updates the view model, and the
        // subscription it returns is kept through addDisposable.
        addDisposable(presenter.subscribeVideoURLResponse(getViewModel(), videoDetailLoader.loadVideoDetail(videoDetailURL)));
    }

    @Override
    public void loadingVideo() {

    }

    @Override
    public void videoLoaded() {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void onPause() {
        // Focus is dropped before the superclass pause and restored only after the superclass
        // resume, so the presenter sees the segment in focus only between those calls.
        presenter.setOutOfFocus(getViewModel());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setInFocus(getViewModel());
    }

    @Override
    public void onCreate() {
        // Created before super.onCreate so the container exists before superclass setup runs;
        // onDestroy calls dispose on this field without a null check.
        compositeDisposable = new CompositeDisposable();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
