/*
 * Holds a text-to-speech auto-play flag: the two methods push true or false, and subscribers read
 * the latest value.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.subjects.BehaviorSubject;

public class TTSAutoPlayGateway {

    /**
     * Created with no initial value, so subscribers receive nothing until either method has run.
     */
    private BehaviorSubject<Boolean> ttsAutoPlay = BehaviorSubject.create();

    public void autoPlayNext() {
        this.ttsAutoPlay.onNext(true);
    }

    public void doNotAutoPlayNext() {
        this.ttsAutoPlay.onNext(false);
    }

    public BehaviorSubject<Boolean> getTtsAutoPlay() {
        return ttsAutoPlay;
    }
}
