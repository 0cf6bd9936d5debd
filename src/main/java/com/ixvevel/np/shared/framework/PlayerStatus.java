package com.ixvevel.np.shared.framework;

import android.content.Context;

/**
 * The live audio player's state, shared by the music service, its player and the media button
 * receiver within the process.
 */
public class PlayerStatus {

    public enum PlayerState {
        STOPPED,
        LOADING,
        PLAYING,
        PAUSED
    }

    private static final PlayerStatus instance = new PlayerStatus();

    private volatile PlayerState state = PlayerState.STOPPED;

    public static PlayerStatus getInstance(Context context) {
        return instance;
    }

    public static void setState(Context context, PlayerState state) {
        getInstance(context).state = state;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public boolean isPaused() {
        return state == PlayerState.PAUSED;
    }

    public boolean isStopped() {
        return state == PlayerState.STOPPED;
    }

    /**
     * A play was requested and stands paused, so the loaded stream resumes in place rather than
     * being reloaded.
     */
    public boolean isPlayRequested() {
        return state == PlayerState.PAUSED;
    }
}
