/*
 * Enumerates four playback states, PLAY, PLAYING, PAUSE and STOP, with no behaviour.
 */
package com.fentatro.dorlavia.presenter.videoshow;

public enum PlaybackIcon {
    PLAY, PLAYING, PAUSE, STOP;


}
