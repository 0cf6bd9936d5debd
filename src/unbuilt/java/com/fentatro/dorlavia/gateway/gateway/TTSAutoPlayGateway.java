package com.fentatro.dorlavia.gateway.gateway;

import rx.serialized.a_2;

public class TTSAutoPlayGateway {

    private a_2<Boolean> ttsAutoPlay = a_2.S();

    /**
     * Both methods feed the instance getTtsAutoPlay returns: true to auto-play next, false not.
     */
    public void autoPlayNext() {
        this.ttsAutoPlay.onNext(true);
    }

    public void doNotAutoPlayNext() {
        this.ttsAutoPlay.onNext(false);
    }

    public a_2<Boolean> getTtsAutoPlay() {
        return ttsAutoPlay;
    }
}
