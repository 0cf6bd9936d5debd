package com.fentatro.dorlavia.presenter.player.video.fragment;

import Lc.e_2;

import rx.serialized.a_2;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.presenter.player.video.PlayerControlViewModel;

/**
 * Setters are package-private, so only presenters in this package push values; views only observe
 * or read.
 */
public class FragmentPlayerViewModel {

    private a_2<PlayerControlViewModel> controls = a_2.S();
    private a_2<ControllerEvent> requestedPlayerState = a_2.T(ControllerEvent.IDLE);

    private a_2<VideoPlayerItem> playerItem = a_2.S();


    public FragmentPlayerViewModel() {
    }

    /**
     * Callers in this package pass VideoPlayerItem.empty() rather than null.
     */
    void updateExoPlayerItem(VideoPlayerItem item) {
        playerItem.onNext(item);
    }

    public e_2<VideoPlayerItem> observePlayerItem() {
        return playerItem;
    }

    public VideoPlayerItem getExoPlayerItem() {
        return playerItem.U();
    }

    public e_2<ControllerEvent> observePlayerEvents() {
        return requestedPlayerState;
    }

    void updateControlsState(PlayerControlViewModel state) {
        controls.onNext(state);
    }

    public ControllerEvent getRequestedPlayerState() {
        return requestedPlayerState.U();
    }

    /**
     * Observers of observePlayerEvents() see each requested event in order.
     */
    void requestPlayerState(ControllerEvent pcs) {
        requestedPlayerState.onNext(pcs);
    }

    void showLoader(){

    }

    void hideLoader(){

    }

}
