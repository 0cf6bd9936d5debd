package ads.video;

/**
 * AdPlaybackController drives both ad and content playback through this one player.
 */
public interface AdVideoPlayer {
    /**
     * Sets the URL of the video to play.
     *
     * @param contentUrl the URL of the video
     */
    public void setContentUrl(String contentUrl);

    public void playContent();

    /**
     * Sets the callbacks to receive player events.
     */
    void setPlaybackListener(PlaybackListener callback);

    /**
     * Pauses playback.
     */
    void pause();

    public void startPlayback();

    /**
     * Returns the current playback position.
     */
    int getCurrentPosition();

    /**
     * Returns the video duration.
     */
    int getDuration();


    /**
     * Receives the value saved from getCurrentPosition() so content returns to where it was before
     * the ad.
     */
    public void seekTo(int position);

    /**
     * Handles callbacks from the VideoPlayer.
     */
    public interface PlaybackListener {
        /** Fired on video playback ended. */
        public void onEnded();

        public void onPlay();
    }
}
