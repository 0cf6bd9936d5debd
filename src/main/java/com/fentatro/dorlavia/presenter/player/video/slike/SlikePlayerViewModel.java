/*
 * Holds the Slike player's state in RxJava BehaviorSubjects: the presenter pushes values through
 * package-private methods, and views read the latest value with the getters or subscribe through
 * the observe methods, getting the current value at once.
 */
package com.fentatro.dorlavia.presenter.player.video.slike;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.presenter.player.video.PlayerControlViewModel;

public class SlikePlayerViewModel {

    private BehaviorSubject<PlayerControlViewModel> controls = BehaviorSubject.create();

    /**
     * Starts at IDLE, so getRequestedPlayerState and new subscribers see IDLE before any request
     * is made.
     */
    private BehaviorSubject<ControllerEvent> requestedPlayerState = BehaviorSubject.createDefault(ControllerEvent.IDLE);

    /**
     * Has no default, so getSlikePlayerItem returns null until updateSlikePlayerItem runs; RxJava
     * 2 rejects a null item with a NullPointerException.
     */
    private BehaviorSubject<VideoPlayerItem> playerItem = BehaviorSubject.create();

    public ControllerEvent getRequestedPlayerState() {
        return requestedPlayerState.getValue();
    }

    void requestPlayerState(ControllerEvent event) {
        requestedPlayerState.onNext(event);
    }

    public VideoPlayerItem getSlikePlayerItem() {
        return playerItem.getValue();
    }

    void updateSlikePlayerItem(VideoPlayerItem item) {
        playerItem.onNext(item);
    }

    void updateControlsState(PlayerControlViewModel controlState) {
        controls.onNext(controlState);
    }

    public Observable<ControllerEvent> observePlayerEvents(){
        return requestedPlayerState;
    }

    public Observable<VideoPlayerItem> observePlayerItem(){
        return playerItem;
    }

    void showLoader(){

    }

    void hideLoader(){

    }
}
