package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import Lc.e_2;
import Lc.j_2;

import rx.serialized.a_2;

import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.player.video.ControllerEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.Stack;

/**
 * Connects the player with its controllers. Every observe method passes mainThread to its
 * publisher.
 */
public class PlayerCommunicator {

    private final a_2<VideoItemArgs> videoPublisher = a_2.S();
    private final a_2<ControllerEvent> controlPublisher = a_2.S();
    private final PublishSubject<PlayerEvent> playerStatePublisher = PublishSubject.S();
    private final a_2<String> currentlyPlayingVideo = a_2.S();
    private final Stack<VideoItemArgs> videoItemArgsStack = new Stack<>();

    private final j_2 mainThread;

    private a_2<Boolean> haveNext = a_2.S();
    private a_2<Boolean> havePrevious = a_2.S();

    public PlayerCommunicator(j_2 mainThread){
        this.mainThread = mainThread;
    }

    /**
     * IDLE is returned when controlPublisher.V() is false.
     */
    public ControllerEvent getLastControllerEvent() {
        if (controlPublisher.V())
            return controlPublisher.U();
         return ControllerEvent.IDLE;
    }

    public VideoItemArgs getVideoItem(){
        return videoPublisher.U();
    }

    /**
     * The live stack is returned, not a copy, so changes made by callers are seen here.
     */
    public Stack<VideoItemArgs> getVideoItemArgsStack(){
        return videoItemArgsStack;
    }
    public e_2<ControllerEvent> observeControllerEvents() {
        return controlPublisher.x(mainThread);
    }

    public e_2<String> observeCurrentlyPlayingVideo() {
        return currentlyPlayingVideo.x(mainThread);
    }

    public e_2<Boolean> observeHaveNext() {
        return haveNext.x(mainThread);
    }

    public e_2<Boolean> observeHavePrevious() {
        return havePrevious.x(mainThread);
    }

    public e_2<PlayerEvent> observePlayerState() {
        return playerStatePublisher.x(mainThread);
    }

    public e_2<VideoItemArgs> observeVideoItem() {
        return videoPublisher.x(mainThread);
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
        // Only a PLAYING event names a current video; any other state publishes "", which
        // subscribers must read as nothing playing.
        String lastPlayedVideoId = playerEvent.getPlayerState() == PlayerState.PLAYING
                ? playerEvent.getVideoId()
                : "";
        // The currently-playing id is published before the player state event.
        currentlyPlayingVideo.onNext(lastPlayedVideoId);
        playerStatePublisher.onNext(playerEvent);
    }
}
