/*
 * Acts as a shared hub between a video player and whatever drives it: setter methods push values
 * into RxJava subjects, and the observe methods expose those subjects as streams. The behavior
 * subjects replay their latest value, so a late subscriber to the item, the controller command,
 * the player state or the next/previous flags immediately gets the last value sent. Stop durations
 * go through a publish subject and reach only the subscribers present at the time. Controller
 * events, the next/previous flags and the video item are delivered on the main scheduler, while
 * player state and stop durations come back as the subjects themselves, with no scheduler applied.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class PlayerController {
    private final BehaviorSubject<VideoPlayerItem> videoPublisher = BehaviorSubject.create();
    private final BehaviorSubject<ControllerEvent> controlPublisher = BehaviorSubject.create();
    private final BehaviorSubject<PlayerEvent> playerStatePublisher = BehaviorSubject.create();
    /**
     * Holds no last value, unlike the other subjects, so a duration sent before anyone subscribes
     * is simply dropped.
     */
    private final PublishSubject<Integer> videoStopDurationPublisher = PublishSubject.create();
    private BehaviorSubject<Boolean> haveNext = BehaviorSubject.create();
    private BehaviorSubject<Boolean> havePrevious = BehaviorSubject.create();

    private final Scheduler mainThread;
    private final Scheduler backgroundThread;

    public PlayerController(Scheduler mainThread, Scheduler backgroundThread) {
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * Falls back to IDLE until play or pause has emitted once, because a BehaviorSubject with no
     * value has nothing to return.
     */
    public ControllerEvent getLastControllerEvent() {
        return controlPublisher.hasValue() ? controlPublisher.getValue() : ControllerEvent.IDLE;
    }

    /**
     * Returns null until setVideoItem has been called, since the subject starts empty.
     */
    public VideoPlayerItem getVideoItem() {
        return videoPublisher.getValue();
    }

    public Observable<ControllerEvent> observeControllerEvents() {
        return controlPublisher.observeOn(mainThread);
    }

    public Observable<Boolean> observeHaveNext() {
        return haveNext.observeOn(mainThread);
    }

    public Observable<Boolean> observeHavePrevious() {
        return havePrevious.observeOn(mainThread);
    }

    public Observable<PlayerEvent> observePlayerState() {
        return playerStatePublisher;
    }

    /**
     * hide stops callers from casting the result back to the subject. subscribeOn moves the
     * subscription work to the background scheduler, and emissions are then handed to the main
     * scheduler.
     */
    public Observable<VideoPlayerItem> observeVideoItem() {
        return videoPublisher.hide().subscribeOn(backgroundThread).observeOn(mainThread);
    }

    public Observable<Integer> observeVideoStopDuration() {
        return videoStopDurationPublisher;
    }

    public void pause() {
        controlPublisher.onNext(ControllerEvent.PAUSE);
    }

    public void play() {
        controlPublisher.onNext(ControllerEvent.PLAY);
    }

    public void sendVideoStopWithDuration(int duration) {
        videoStopDurationPublisher.onNext(duration);
    }

    public void setHaveNext(boolean next) {
        haveNext.onNext(next);
    }

    public void setHavePrevious(boolean previouse) {
        havePrevious.onNext(previouse);
    }

    public void setVideoItem(VideoPlayerItem item) {
        videoPublisher.onNext(item);
    }

    public void updateCurrentPlayerState(PlayerEvent playerEvent) {
        playerStatePublisher.onNext(playerEvent);
    }
}
