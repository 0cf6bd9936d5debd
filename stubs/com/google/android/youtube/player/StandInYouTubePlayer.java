package com.google.android.youtube.player;

import android.os.SystemClock;

/**
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served here): the player that its fragment hands out. It plays nothing, but it loads, starts, pauses, seeks
 * and ends as it is told and reports each step to its listeners; its position runs on while it plays.
 */
final class StandInYouTubePlayer implements YouTubePlayer {
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private OnFullscreenListener fullscreenListener;
    private String videoId;
    private boolean playing;
    private boolean released;
    private int positionMillis;
    private long playingSince;
    private boolean fullscreen;

    @Override
    public void loadVideo(String videoId) {
        loadVideo(videoId, 0);
    }

    @Override
    public void loadVideo(String videoId, int timeMillis) {
        cueVideo(videoId);
        positionMillis = timeMillis;
        play();
    }

    @Override
    public void cueVideo(String videoId) {
        checkNotReleased();
        stopClock();
        playing = false;
        this.videoId = videoId;
        positionMillis = 0;
        if (stateListener != null) {
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        }
    }

    @Override
    public void play() {
        checkNotReleased();
        if (playing || videoId == null) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        if (stateListener != null) {
            stateListener.onVideoStarted();
        }
        if (playbackListener != null) {
            playbackListener.onPlaying();
        }
    }

    @Override
    public void pause() {
        checkNotReleased();
        if (!playing) {
            return;
        }
        stopClock();
        playing = false;
        if (playbackListener != null) {
            playbackListener.onPaused();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekToMillis(int millis) {
        checkNotReleased();
        positionMillis = millis;
        playingSince = SystemClock.uptimeMillis();
        if (playbackListener != null) {
            playbackListener.onSeekTo(millis);
        }
    }

    @Override
    public int getCurrentTimeMillis() {
        // The position runs on with the clock while playing and has no end. As the duration is 0,
        // playback never stops and onVideoEnded is never called, unlike the real player, which
        // ends at the video's length.
        return positionMillis + (playing ? (int) (SystemClock.uptimeMillis() - playingSince) : 0);
    }

    /** Unknown, as nothing is fetched: 0. */
    @Override
    public int getDurationMillis() {
        return 0;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen != fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }

    /**
     * This setter and the next two do nothing here, whereas the real player changes its controls
     * and style.
     */
    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void release() {
        if (playing && playbackListener != null) {
            playbackListener.onStopped();
        }
        playing = false;
        released = true;
    }

    private void stopClock() {
        if (playing) {
            positionMillis = getCurrentTimeMillis();
        }
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
