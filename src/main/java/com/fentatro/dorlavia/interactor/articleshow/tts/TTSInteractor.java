/*
 * Forwards text-to-speech calls to a TTSGateway: checking whether speech is enabled for a language
 * ID, starting playback for given article parameters, and stopping it. Results come back as the
 * gateway's Observables unchanged.
 */
package com.fentatro.dorlavia.interactor.articleshow.tts;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSResponse;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;

public class TTSInteractor {
    private TTSGateway ttsGateway;

    public TTSInteractor(TTSGateway ttsGateway){
        this.ttsGateway = ttsGateway;
    }

    public Observable<TTSEnableStateResponse> isTTSEnabledForThisLanguage(int languageId){
        return ttsGateway.isTTSEnabledForThisLanguage(languageId);
    }

    /**
     * Whether playback begins at call time or on subscription is up to the gateway; TTSEventState
     * subscribes straight away.
     */
    public Observable<TTSResponse> playTTS(LoadDetailParameters loadDetailParameters){
        return ttsGateway.playTTS(loadDetailParameters);
    }

    public void stopTTS(){
        ttsGateway.stopTTS();
    }
}
