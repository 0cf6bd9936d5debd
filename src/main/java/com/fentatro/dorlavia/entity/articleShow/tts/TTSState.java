/*
 * Lists the text-to-speech states carried by TTSEvents and TTSResponse.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

public enum  TTSState {
    ENABLED,
    DISABLED,
    PLAYING,
    PROCESSING,
    STOP;
}
