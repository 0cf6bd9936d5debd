/*
 * Hub between a video player and its controllers, built on RxJava subjects. Setters push values
 * into subjects, and each observe method returns a view that delivers on the scheduler given to
 * the constructor. The behavior subjects replay their latest value to new subscribers. Player
 * events go through a publish subject, so they reach only current subscribers. The VideoItemArgs
 * stack is handed out for callers to use and is not changed here.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.Stack;

public class PlayerCommunicator {

    private final BehaviorSubject<VideoItemArgs> videoPublisher = BehaviorSubject.create();
    private final BehaviorSubject<ControllerEvent> controlPublisher = BehaviorSubject.create();
    private final PublishSubject<PlayerEvent> playerStatePublisher = PublishSubject.create();
    /**
     * Holds the id of the video in PLAYING state, or an empty string when the last event was any
     * other state.
     */
    private final BehaviorSubject<String> currentlyPlayingVideo = BehaviorSubject.create();
    private final Stack<VideoItemArgs> videoItemArgsStack = new Stack<>();

    private final Scheduler mainThread;

    private BehaviorSubject<Boolean> haveNext = BehaviorSubject.create();
    private BehaviorSubject<Boolean> havePrevious = BehaviorSubject.create();

    public PlayerCommunicator(Scheduler mainThread){
        this.mainThread = mainThread;
    }

    /**
     * IDLE is returned when controlPublisher.hasValue() is false.
     */
    public ControllerEvent getLastControllerEvent() {
        if (controlPublisher.hasValue())
            return controlPublisher.getValue();
         return ControllerEvent.IDLE;
    }

    public VideoItemArgs getVideoItem(){
        // Returns null if setVideoItem has not yet been called.
        return videoPublisher.getValue();
    }

    public Stack<VideoItemArgs> getVideoItemArgsStack(){
        return videoItemArgsStack;
    }
    public Observable<ControllerEvent> observeControllerEvents() {
        // observeOn delivers asynchronously on the main-thread scheduler even if onNext runs
        // there, and each call returns a new observable.
        return controlPublisher.observeOn(mainThread);
    }

    public Observable<String> observeCurrentlyPlayingVideo() {
        return currentlyPlayingVideo.observeOn(mainThread);
    }

    public Observable<Boolean> observeHaveNext() {
        return haveNext.observeOn(mainThread);
    }

    public Observable<Boolean> observeHavePrevious() {
        return havePrevious.observeOn(mainThread);
    }

    public Observable<PlayerEvent> observePlayerState() {
        return playerStatePublisher.observeOn(mainThread);
    }

    public Observable<VideoItemArgs> observeVideoItem() {
        return videoPublisher.observeOn(mainThread);
    }

    public void pause(){
        controlPublisher.onNext(ControllerEvent.PAUSE);
    }

    public void play() {
        controlPublisher.onNext(ControllerEvent.PLAY);
    }

    public void setHaveNext(boolean next) {
        haveNext.onNext(next);
    }

    public void setHavePrevious(boolean previous) {
        havePrevious.onNext(previous);
    }

    public void setVideoItem(VideoItemArgs videoItem){
        videoPublisher.onNext(videoItem);
    }

    public void updateCurrentPlayerState(PlayerEvent playerEvent) {
        // Worked case: a PLAYING event for id "a" publishes "a", while any other state publishes
        // "" so subscribers can clear their indicator. The playing id is updated before the player
        // event is published.
        String lastPlayedVideoId = playerEvent.getPlayerState() == PlayerState.PLAYING
                ? playerEvent.getVideoId()
                : "";
        currentlyPlayingVideo.onNext(lastPlayedVideoId);
        playerStatePublisher.onNext(playerEvent);
    }
}
