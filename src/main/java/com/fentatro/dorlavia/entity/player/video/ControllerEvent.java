/*
 * Control events a video player can signal, from idle to previous.
 */
package com.fentatro.dorlavia.entity.player.video;

public enum ControllerEvent {
    IDLE,
    PLAY,
    PAUSE,
    STOP,
    DESTROY,
    NEXT,
    PREVIOUS
}
