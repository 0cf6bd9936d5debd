package com.velvodor.fenster.view;

// Stand-in for a class of the fenster video view library (com.velvodor.fenster), which no registry serves.

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;

import java.io.IOException;

import app.player2.PlayerEventListener;
import app.player2.VideoPlayer;

/**
 * Plays one video url on a TextureView through android.media.MediaPlayer. The player is opened
 * once both the url and the surface are there; start and seek requests made before it is prepared
 * are kept and applied then. Playback states go to the PlayerEventListener, the end of the video
 * to the OnCompletionListener.
 */
public class FensterVideoView extends TextureView implements VideoPlayer, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

    /**
     * Outcome passed to onStopWithExternalError when there is no network to stream from.
     */
    public static final int ERROR_NO_NETWORK = -1000;

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;

    private String videoUrl;
    private String videoTitle;
    private int seekWhenPrepared;
    private boolean muted;
    private boolean cached;

    private MediaPlayer mediaPlayer;
    private Surface surface;

    private SimpleMediaFensterPlayerController mediaController;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private PlayerEventListener onPlayStateListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public FensterVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FensterVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(this);
    }

    public void setVideo(String url) {
        setVideo(url, 0);
    }

    /**
     * Plays from seekInMillis once started.
     */
    public void setVideo(String url, int seekInMillis) {
        videoUrl = url;
        seekWhenPrepared = seekInMillis;
        openVideo();
        requestLayout();
        invalidate();
    }

    public String getVideoPlayUrl() {
        return videoUrl;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setMediaController(SimpleMediaFensterPlayerController controller) {
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
        }
    }

    public SimpleMediaFensterPlayerController getMediaController() {
        return mediaController;
    }

    /**
     * The listener sees an error first; when it returns true the view's own handling is skipped.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Whether the played stream may be kept; live streams are played with it off.
     */
    public void setCache(boolean cached) {
        this.cached = cached;
    }

    public boolean isCached() {
        return cached;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPlayStateListener(PlayerEventListener listener) {
        onPlayStateListener = listener;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setIsMuted(boolean muted) {
        setMuteSatus(muted);
    }

    public boolean getMuteStatus() {
        return muted;
    }

    public void setMuteSatus(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null && isInPlaybackState()) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    private void openVideo() {
        if (videoUrl == null || surface == null) {
            return;
        }
        release(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setDataSource(getContext(), Uri.parse(videoUrl));
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
            if (onPlayStateListener != null) {
                onPlayStateListener.onPlay();
            }
        }
        targetState = STATE_PLAYING;
    }

    /**
     * Starts only when a network is connected; otherwise the listener hears ERROR_NO_NETWORK.
     */
    public void startWithNetworkCheck() {
        if (isNetworkConnected()) {
            start();
        } else if (onPlayStateListener != null) {
            onPlayStateListener.onStopWithExternalError(ERROR_NO_NETWORK);
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Reopens the video after stopPlayback.
     */
    public void resume() {
        openVideo();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            if (isInPlaybackState()) {
                mediaPlayer.stop();
            }
            release(true);
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int millis) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(millis);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = millis;
        }
    }

    /**
     * A video can be sought once it is prepared.
     */
    public boolean canSeekForward() {
        return isInPlaybackState();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        currentState = STATE_PREPARED;
        applyVolume();
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (onPlayStateListener != null) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                onPlayStateListener.onFirstVideoFrameRendered();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                onPlayStateListener.onBuffer();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                onPlayStateListener.onPlay();
            }
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentState = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        if (mediaController != null) {
            mediaController.updatePausePlay();
        }
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (onErrorListener != null && onErrorListener.onError(mp, what, extra)) {
            return true;
        }
        if (onPlayStateListener != null) {
            onPlayStateListener.onStopWithExternalError(what);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        } else {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        release(true);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
