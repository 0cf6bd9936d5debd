/*
 * Drives a player segment for web-rendered items by passing them to its presenter. Items typed
 * HTML or YOUTUBE are handed over in a single call that both sets the item and starts it; any
 * other type is only logged as unsupported. Of the playback commands, only play reaches the
 * presenter, as a ControllerEvent.PLAY request. The lifecycle overrides just defer to the base
 * class.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.html;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.PlayerSegmentController;

public class HtmlPlayerController extends PlayerSegmentController<HtmlPlayerViewModel> {

    private static final String TAG = "HtmlPlayerController";

    private final HtmlPlayerPresenter presenter;

    /**
     * The argument order differs from the fragment and image controllers: the view model comes
     * first, then the player controller.
     */
    public HtmlPlayerController(HtmlPlayerViewModel viewModel, PlayerController playerController, HtmlPlayerPresenter presenter) {
        super(null, viewModel, playerController);
        this.presenter = presenter;
    }

    @Override
    protected void setVideoItem(VideoPlayerItem myViewItems) {
        switch (myViewItems.getType()) {

            case HTML:
            case YOUTUBE:
                presenter.setVideoItemAndPlay(getViewModel(), myViewItems);
                break;
            default:
                AppLog.e(TAG, "Unsupported Video Type " + myViewItems.getType());
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void playVideo() {
        presenter.requestPlayerState(getViewModel(), ControllerEvent.PLAY);
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void videoLoaded() {
    }

    @Override
    public void loadingVideo() {
    }
}
