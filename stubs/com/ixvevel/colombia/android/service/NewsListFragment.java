package com.ixvevel.colombia.android.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;

/**
 * Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): the player of its video
 * ads, over android.media.MediaPlayer. It tells its DataCallback how playback goes and, once a
 * second while playing, where it stands. No ad is served here, so no ad video reaches it.
 */
public class NewsListFragment implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /** Told how playback goes. */
    public interface DataCallback {
        void onStart();

        void onPlaying();

        void onBuffering();

        void onPaused();

        void onError();

        void onCompleted();

        void onProgress(int percent, int currentPos);

        void onReady();

        void onPosition(int time, int sec, long duration);
    }

    private final Context context;
    private final Uri uri;
    private final View progressView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !isPlaying()) return;
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (listener != null) {
                listener.onPosition(position, position / 1000, duration / 1000);
                if (duration > 0) listener.onProgress(position * 100 / duration, position / 1000);
            }
            handler.postDelayed(this, 1000);
        }
    };
    private MediaPlayer mediaPlayer;
    private DataCallback listener;
    private Surface surface;
    private int audioStreamType = AudioManager.STREAM_MUSIC;
    private COLOMBIA_PLAYER_STATE state = COLOMBIA_PLAYER_STATE.NULL;
    private CommonUtil.VideoPauseMode pauseMode = CommonUtil.VideoPauseMode.NONE;
    private boolean autoPlay = true, muted = true, error;

    public NewsListFragment(Context context, Uri uri, CmItem item, View progressView, boolean remote) {
        this.context = context;
        this.uri = uri;
        this.progressView = progressView;
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null && surface != null) mediaPlayer.setSurface(surface);
    }

    public void setAudioStreamType(int audioStreamType) {
        this.audioStreamType = audioStreamType;
    }

    public void initialize() throws java.io.IOException {
        release();
        error = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(audioStreamType);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setDataSource(context, uri);
        if (surface != null) mediaPlayer.setSurface(surface);
        state = COLOMBIA_PLAYER_STATE.INITIALIZED;
    }

    public void prepareAsync() {
        if (mediaPlayer == null || state == COLOMBIA_PLAYER_STATE.PREPARING) return;
        state = COLOMBIA_PLAYER_STATE.PREPARING;
        if (progressView != null) progressView.setVisibility(View.VISIBLE);
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer == null || error) return;
        applyVolume();
        mediaPlayer.start();
        state = COLOMBIA_PLAYER_STATE.STARTED;
        pauseMode = CommonUtil.VideoPauseMode.NONE;
        if (listener != null) listener.onStart();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public void pause() {
        if (mediaPlayer == null || !isPlaying()) return;
        mediaPlayer.pause();
        state = COLOMBIA_PLAYER_STATE.PAUSED;
        handler.removeCallbacks(ticker);
        if (listener != null) listener.onPaused();
    }

    /** Tells the listener the state that the player is in, so that the view can show it again. */
    public void refreshState() {
        if (listener == null) return;
        if (error) listener.onError();
        else if (isPlaying()) listener.onPlaying();
        else if (state == COLOMBIA_PLAYER_STATE.PAUSED) listener.onPaused();
        else if (state == COLOMBIA_PLAYER_STATE.COMPLETED) listener.onCompleted();
    }

    /** Goes on after a pause for buffering. */
    public void resumeBuffering() {
        if (pauseMode == CommonUtil.VideoPauseMode.BUFFERING) start();
    }

    public void stopPlayback() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null && state != COLOMBIA_PLAYER_STATE.ERROR) mediaPlayer.stop();
        state = COLOMBIA_PLAYER_STATE.END;
    }

    public void release() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        state = COLOMBIA_PLAYER_STATE.END;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == COLOMBIA_PLAYER_STATE.STARTED && mediaPlayer.isPlaying();
    }

    public boolean hasError() {
        return error;
    }

    public COLOMBIA_PLAYER_STATE getState() {
        return state;
    }

    public CommonUtil.VideoPauseMode getPauseMode() {
        return pauseMode;
    }

    public void setPauseMode(CommonUtil.VideoPauseMode pauseMode) {
        this.pauseMode = pauseMode;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Mutes the sound. */
    public void setMuted(boolean userInitiated) {
        muted = true;
        applyVolume();
    }

    /** Turns the sound on. */
    public void setMutedState(boolean userInitiated) {
        muted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = COLOMBIA_PLAYER_STATE.PREPARED;
        if (progressView != null) progressView.setVisibility(View.GONE);
        if (listener != null) listener.onReady();
        if (autoPlay) start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = COLOMBIA_PLAYER_STATE.COMPLETED;
        handler.removeCallbacks(ticker);
        if (listener != null) listener.onCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        error = true;
        state = COLOMBIA_PLAYER_STATE.ERROR;
        handler.removeCallbacks(ticker);
        if (listener != null) listener.onError();
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            pauseMode = CommonUtil.VideoPauseMode.BUFFERING;
            if (listener != null) listener.onBuffering();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (pauseMode == CommonUtil.VideoPauseMode.BUFFERING) pauseMode = CommonUtil.VideoPauseMode.NONE;
            if (listener != null) listener.onPlaying();
        }
        return false;
    }
}
