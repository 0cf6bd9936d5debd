package com.fentatro.dorlavia.gateway.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;

public interface TTSService {
    /**
     * The only member; all TTS events from this interface come through the returned value.
     */
    e_2<TTSEvents> observeTTSEvents();
}
