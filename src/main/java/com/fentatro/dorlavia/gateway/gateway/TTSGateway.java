/*
 * Text-to-speech contract keyed by an integer language id. Configuration, enable checks, playback
 * and playing state are all returned as Observables, while stopping is a plain call.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSResponse;

public interface TTSGateway {
    Observable<Boolean> configureTTS(int languageId);

    Observable<TTSResponse> playTTS(LoadDetailParameters loadParams);

    Observable<Boolean> observeTTSPlaying();

    void stopTTS();

    Observable<TTSEnableStateResponse> isTTSEnabledForThisLanguage(int languageId);
}
