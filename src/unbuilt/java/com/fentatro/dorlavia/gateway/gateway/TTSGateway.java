package com.fentatro.dorlavia.gateway.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSEnableStateResponse;
import com.fentatro.dorlavia.entity.articleShow.tts.TTSResponse;

public interface TTSGateway {
    /**
     * Setup and the enabled check are both keyed by the same integer language id.
     */
    e_2<Boolean> configureTTS(int languageId);

    e_2<TTSResponse> playTTS(LoadDetailParameters loadParams);

    e_2<Boolean> observeTTSPlaying();

    void stopTTS();

    e_2<TTSEnableStateResponse> isTTSEnabledForThisLanguage(int languageId);
}
