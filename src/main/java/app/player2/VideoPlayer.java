package app.player2;

/**
 * A video view that playback controls drive: play state, position and mute.
 */
public interface VideoPlayer {
    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int millis);

    boolean isPlaying();

    boolean canSeekForward();

    boolean getMuteStatus();

    void setMuteSatus(boolean muted);
}
