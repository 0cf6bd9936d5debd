/*
 * Holds a fragment player's state as RxJava BehaviorSubjects, which the presenter in this package
 * updates through the package-private methods and the view reads through the public observe and
 * getter methods. Each subject replays its latest value to new subscribers, so a view that
 * subscribes late still sees the current item and requested state.
 */
package com.fentatro.dorlavia.presenter.player.video.fragment;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.presenter.player.video.PlayerControlViewModel;

public class FragmentPlayerViewModel {

    private BehaviorSubject<PlayerControlViewModel> controls = BehaviorSubject.create();
    /**
     * Starts at ControllerEvent.IDLE, so getRequestedPlayerState() has a value before any request;
     * playerItem starts empty, so getExoPlayerItem() returns null until the first item is set.
     */
    private BehaviorSubject<ControllerEvent> requestedPlayerState = BehaviorSubject.createDefault(ControllerEvent.IDLE);

    private BehaviorSubject<VideoPlayerItem> playerItem = BehaviorSubject.create();


    public FragmentPlayerViewModel() {
    }

    void updateExoPlayerItem(VideoPlayerItem item) {
        playerItem.onNext(item);
    }

    public Observable<VideoPlayerItem> observePlayerItem() {
        return playerItem;
    }

    public VideoPlayerItem getExoPlayerItem() {
        return playerItem.getValue();
    }

    public Observable<ControllerEvent> observePlayerEvents() {
        return requestedPlayerState;
    }

    void updateControlsState(PlayerControlViewModel state) {
        controls.onNext(state);
    }

    public ControllerEvent getRequestedPlayerState() {
        return requestedPlayerState.getValue();
    }

    void requestPlayerState(ControllerEvent pcs) {
        requestedPlayerState.onNext(pcs);
    }

    void showLoader(){

    }

    void hideLoader(){

    }

}
