/*
 * The states a player can report, carried inside PlayerEvent.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

public enum PlayerState {
    IDLE,
    REPLAY,
    PLAYING,
    PAUSED,
    NEXT,
    PREVIOUS,
    ERROR
}
