/*
 * Names two play states, PLAYING and PLAY, with no fields or methods.
 */
package com.fentatro.dorlavia.presenter.videoshow;

public enum PlayStringType {
    PLAYING, PLAY;
}
