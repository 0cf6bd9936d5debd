/*
 * Holds the state of one video player item: a focus flag, a parked controller event, and three
 * BehaviorSubjects for the item, the current controller event and the player type. Each get method
 * reads a subject's latest value and each observe method hands out the subject itself, so a new
 * subscriber at once receives the current value. The mutators for focus, item and controller event
 * are package-private, so only code in this package, such as VideoPlayerPresenter, changes them.
 */
package com.fentatro.dorlavia.presenter.player.video;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

public class VideoPlayerViewModel {
  private boolean inFocus;
  private ControllerEvent waitingControllerEvent;
  /**
   * Has no initial value, so getVideoItem() returns null until updateVideoItem is first called;
   * the presenter checks for that before applying commands.
   */
  private BehaviorSubject<VideoPlayerItem> videoItem = BehaviorSubject.create();
  /**
   * Starts at IDLE, so getControllerEvent() has a value before the first command.
   */
  private BehaviorSubject<ControllerEvent> controllerEvent = BehaviorSubject.createDefault(ControllerEvent.IDLE);
  private BehaviorSubject<PlayerType> playerType = BehaviorSubject.create();

  public boolean isInFocus() {
    return inFocus;
  }

  public ControllerEvent getWaitingControllerEvent() {
    return waitingControllerEvent;
  }

  public void setWaitingControllerEvent(ControllerEvent waitingControllerEvent) {
    this.waitingControllerEvent = waitingControllerEvent;
  }

  public VideoPlayerItem getVideoItem() {
    return videoItem.getValue();
  }

  public Observable<VideoPlayerItem> observeVideoItem() {
    return videoItem;
  }

  public ControllerEvent getControllerEvent() {
    return controllerEvent.getValue();
  }

  public Observable<ControllerEvent> observeControllerState() {
    return controllerEvent;
  }

  public PlayerType getPlayerType() {
    return playerType.getValue();
  }

  public Observable<PlayerType> observePlayerType() {
    return playerType;
  }

  void setInFocus() {
    inFocus = true;
  }

  void setOutOfFocus() {
    inFocus = false;
  }

  void updateVideoItem(VideoPlayerItem videoPlayerItem) {
    videoItem.onNext(videoPlayerItem);
  }

  void updateControllerState(ControllerEvent controllerEvent) {
    this.controllerEvent.onNext(controllerEvent);
  }

  public void updatePlayerType(PlayerType playerType) {
    this.playerType.onNext(playerType);
  }

  public enum PlayerType {
    HTML, VIDEO, YOUTUBE, IMAGE, YOUTUBE_THUMBNAIL, DETAIL_LOADER;

    public static PlayerType from(int value) {
      // Maps an index by declaration order, so 0 is HTML and 5 is DETAIL_LOADER; any other value
      // throws ArrayIndexOutOfBoundsException, and reordering the constants changes the mapping.
      return values()[value];
    }
  }
}
