/*
 * Exposes a stream of text-to-speech events for subscribers.
 */
package com.fentatro.dorlavia.gateway.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.tts.TTSEvents;

public interface TTSService {
    Observable<TTSEvents> observeTTSEvents();
}
