/*
 * Drives one video item's view model from focus changes and player commands, and mirrors each
 * applied command to the shared PlayerController. A PLAY arriving while the item is out of focus
 * is parked as the view model's waiting event and replaced by IDLE; setInFocus replays it, and
 * setOutOfFocus pauses a playing item and parks PLAY so it resumes on refocus. Each applied event
 * first recomputes the player type from the item type and the event, then publishes the event,
 * then reports PLAYING or PAUSED to the controller. Commands are dropped, with an error log, until
 * a video item has been set.
 */
package com.fentatro.dorlavia.presenter.player.video;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerState;
import com.fentatro.dorlavia.log.AppLog;

public class VideoPlayerPresenter {

  static final String TAG = "VideoPlayerPresenter";
  private final PlayerController playerController;
  private final VideoListAnalyticsGateway videoAnalyticsGateway;

  public VideoPlayerPresenter( PlayerController playerController,
      VideoListAnalyticsGateway videoAnalyticsGateway) {

    this.playerController = playerController;
    this.videoAnalyticsGateway = videoAnalyticsGateway;
  }

  private boolean canApplyPlayerEvent(VideoPlayerViewModel viewModel, ControllerEvent controllerEvent) {
    // Only PLAY needs focus; every other event applies whether or not the item is focused.
    return viewModel.isInFocus() || controllerEvent != ControllerEvent.PLAY;
  }

  public void sendVideoStopDurationAnalytics(Integer videoViewTime){
    videoAnalyticsGateway.dispatchVideoDuration(videoViewTime);
  }
  public void setInFocus(VideoPlayerViewModel viewModel) {
    // Mark the item as in focus.
    viewModel.setInFocus();

    // Clearing after the replay is needed because updatePlayerState clears the waiting event only
    // for PAUSE, so a replayed PLAY would otherwise stay parked.
    if (viewModel.getWaitingControllerEvent() != null) {
      updatePlayerState(viewModel, viewModel.getWaitingControllerEvent());
      viewModel.setWaitingControllerEvent(null);
    }
  }

  public void setOutOfFocus(VideoPlayerViewModel viewModel) {
    // Mark the item as out of focus.
    viewModel.setOutOfFocus();

    // If the player is currently played and moves out of focus, pause the player and
    // remember that it should be played as soon as the view is focused again.
    if (viewModel.getControllerEvent() == ControllerEvent.PLAY) {
      // The item is already out of focus here, but PAUSE still passes canApplyPlayerEvent and
      // clears any waiting event; PLAY is parked afterwards so that clearing cannot erase it.
      updatePlayerState(viewModel, ControllerEvent.PAUSE);
      viewModel.setWaitingControllerEvent(ControllerEvent.PLAY);
    }
  }

  public void setVideoItem(
      VideoPlayerViewModel viewModel,
      VideoPlayerItem videoPlayerItem) {
    // Keeps the current controller event, which is IDLE before any command, so an HTML item shows
    // as IMAGE until it is played.
    setVideoItem(viewModel, videoPlayerItem, viewModel.getControllerEvent());
  }

  public void updatePlayerState(
      VideoPlayerViewModel viewModel,
      ControllerEvent controllerEvent) {


    if(viewModel.getVideoItem()!=null) {
      if (canApplyPlayerEvent(viewModel, controllerEvent)) {
        if (controllerEvent == ControllerEvent.PAUSE) {
          viewModel.setWaitingControllerEvent(null);
        }
      } else {
        viewModel.setWaitingControllerEvent(controllerEvent);
        // The view model then shows the item as idle and the controller is told PAUSED, while the
        // requested event waits for setInFocus.
        controllerEvent = ControllerEvent.IDLE;
      }

      setVideoItem(viewModel, viewModel.getVideoItem(), controllerEvent);
      viewModel.updateControllerState(controllerEvent);

      // Any event other than PLAY is reported to the controller as PAUSED with an empty video id.
      final boolean isPlaying = controllerEvent == ControllerEvent.PLAY;
      PlayerEvent playerEvent = PlayerEvent.builder()
              .setPlayerState(isPlaying ? PlayerState.PLAYING : PlayerState.PAUSED)
              .setVideoId(isPlaying? viewModel.getVideoItem().getVideoId() : "")
              .build();

      playerController.updateCurrentPlayerState(playerEvent);
    }else {
      AppLog.e(TAG, "VideoItem not set. Cannot change the player state to " + controllerEvent);
    }

  }

  private void setVideoItem(
      VideoPlayerViewModel viewModel,
      VideoPlayerItem videoPlayerItem,
      ControllerEvent controllerEvent) {

    VideoPlayerViewModel.PlayerType playerType = null;
    final boolean isPlaying = controllerEvent == ControllerEvent.PLAY;

    // NATIVE, SLIKE and AD items share the plain video player; an item type not listed leaves
    // playerType null, so the previous player type stays in place.
    switch (videoPlayerItem.getType()) {
      case NATIVE:
      case SLIKE:
      case AD:
        playerType = VideoPlayerViewModel.PlayerType.VIDEO;
        break;

      case YOUTUBE:
        playerType = VideoPlayerViewModel.PlayerType.YOUTUBE;
        break;

      case HTML:
        // HTML content is shown only while playing; otherwise an image is shown instead.
        playerType = isPlaying
            ? VideoPlayerViewModel.PlayerType.HTML
            : VideoPlayerViewModel.PlayerType.IMAGE;
        break;

      default:
        // Nothing to do!
        break;
    }

    if (playerType != null) {
      // A video asked to play without a URL gets the loader view instead: a NATIVE item with an
      // empty URL and PLAY yields DETAIL_LOADER, while the same item with PAUSE stays VIDEO.
      if (isPlaying
          && playerType == VideoPlayerViewModel.PlayerType.VIDEO
          && (videoPlayerItem.getVideoUrl() == null || videoPlayerItem.getVideoUrl().isEmpty())) {

        playerType = VideoPlayerViewModel.PlayerType.DETAIL_LOADER;
      }
      viewModel.updatePlayerType(playerType);
    }

    // The item is emitted even when the player type was left unchanged, and always after the type
    // update.
    viewModel.updateVideoItem(videoPlayerItem);
  }

}
