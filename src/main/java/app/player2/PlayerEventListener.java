package app.player2;

/**
 * Listener for player playback events.
 */
public interface PlayerEventListener {

    void onPlay();

    void onBuffer();

    void onFirstVideoFrameRendered();

    /**
     * Receives an integer outcome code and returns a flag to the caller.
     */
    boolean onStopWithExternalError(int outcome);
}
