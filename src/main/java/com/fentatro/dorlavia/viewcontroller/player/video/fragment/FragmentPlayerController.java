/*
 * Drives a fragment-hosted player segment by turning item changes and playback commands into
 * presenter calls on its view model. An item typed EMPTY or NATIVE goes to the presenter, and then
 * the player state is rebuilt from the last event recorded by the shared playerController; any
 * other type is only logged. Play, stop and pause each send a fixed ControllerEvent to the
 * presenter, and the two loading callbacks show or hide the loading indicator. onCreate must run
 * before onDestroy, because the disposable container is only created in onCreate.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.PlayerSegmentController;

public class FragmentPlayerController extends PlayerSegmentController<FragmentPlayerViewModel> {

    private final FragmentPlayerPresenter presenter;

    private CompositeDisposable compositeDisposable;

    private String TAG = FragmentPlayerController.class.getSimpleName();

    public FragmentPlayerController(PlayerController playerController, FragmentPlayerViewModel viewModel, FragmentPlayerPresenter presenter) {
        super(null, viewModel, playerController);
        this.presenter = presenter;
    }

    @Override
    protected void setVideoItem(VideoPlayerItem item) {
        switch (item.getType()) {
            case EMPTY:
            case NATIVE:
                presenter.setVideoItem(getViewModel(), item);
                // The order matters: the item is set first, then the last event the
                // playerController saw is replayed onto it. A newly bound item therefore takes on
                // the most recent play, pause or stop request.
                presenter.requestPlayerState(getViewModel(), playerController.getLastControllerEvent());
                break;
            default:
                AppLog.e(TAG, "Unsupported Video type " + item.getType());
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
        // Once disposed, this container cannot hold new subscriptions, so the next onCreate has to
        // build a fresh one.
        compositeDisposable.dispose();
        super.onDestroy();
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
    public void pauseVideo() {
        presenter.requestPlayerState(getViewModel(), ControllerEvent.PAUSE);
    }

    @Override
    public void videoLoaded() {
        presenter.hideLoading(getViewModel());
    }

    @Override
    public void loadingVideo() {
        presenter.showLoading(getViewModel());
    }
}
