/*
 * Turns player commands into presenter requests on a SlikePlayerViewModel. Play, pause and stop
 * become requested ControllerEvent values, and loading notifications show or hide a loading state.
 * When a video item arrives, the four listed types go to the presenter. For items without
 * autoplay, the player controller's last event is requested again so the new item takes on the
 * current player state. Any other type is logged as an error and the item is not passed on.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.slike;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.log.AppLog;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;
import com.fentatro.dorlavia.viewcontroller.player.video.PlayerSegmentController;

public class SlikePlayerController extends PlayerSegmentController<SlikePlayerViewModel> {

  private final SlikePlayerPresenter presenter;

  private CompositeDisposable compositeDisposable;
  private String TAG = "SlikePlayerController";

  public SlikePlayerController(
      PlayerController playerController,
      SlikePlayerViewModel viewModel,
      SlikePlayerPresenter presenter) {
    // The first superclass argument is null; only the view model and player controller are passed
    // up.
    super(null, viewModel, playerController);
    this.presenter = presenter;
  }

  @Override
  protected void setVideoItem(VideoPlayerItem item) {
    switch (item.getType()) {
      case EMPTY:
      case SLIKE:
      case NATIVE:
      case YOUTUBE:
        presenter.setVideoItem(getViewModel(), item);
        // With autoplay off, the last controller event is reapplied: a player last told PAUSE gets
        // PAUSE again for the new item. With autoplay on, no state is requested here.
        if(!item.getVideoItem().getAutoPlayEnabled())
        {
          presenter.requestPlayerState(getViewModel(), playerController.getLastControllerEvent());
        }
        break;
      // Reached for any other type value; nothing is passed to the presenter in that case.
      default:
        AppLog.e(TAG, "Unsupported Video type " + item.getType());
    }
  }

  @Override
  public void playVideo() {
    presenter.requestPlayerState(getViewModel(), ControllerEvent.PLAY);
  }

  /**
   * Sends the same PLAY request as playVideo; it is an extra public entry point rather than an
   * override.
   */
  public void forcePlay()
  {
    presenter.requestPlayerState(getViewModel(), ControllerEvent.PLAY);
  }

  @Override
  public void pauseVideo() {
    presenter.requestPlayerState(getViewModel(), ControllerEvent.PAUSE);
  }

  @Override
  public void loadingVideo() {
    presenter.showLoading(getViewModel());
  }

  @Override
  public void videoLoaded() {
    presenter.hideLoading(getViewModel());

  }

  @Override
  public void stopVideo() {
    presenter.requestPlayerState(getViewModel(), ControllerEvent.STOP);

  }

  @Override
  public void onCreate() {
    compositeDisposable = new CompositeDisposable();
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    // The null check keeps onDestroy from throwing if onCreate never ran.
    if (compositeDisposable != null) {
      compositeDisposable.dispose();
    }

    super.onDestroy();
  }
}
