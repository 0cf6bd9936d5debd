package com.ixvevel.np.shared.framework;

/**
 * Receives the music service's playback events, e.g. a player screen.
 */
public interface PlayerListener {
    void onPlay();

    void onPause();

    void onStop();

    void onLoading();

    void onError(String message, PlayerError error);

    void showMessage(String message, int duration);
}
