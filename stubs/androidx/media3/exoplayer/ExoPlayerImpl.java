/*
 * Simulates playback state and position without loading or decoding any media. Unlike Media3,
 * Player listeners hear only of play-when-ready changes; state, timeline, seek and position events
 * go to analytics listeners alone.
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.PriorityTaskManager;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for AndroidX Media3 (androidx.media3, not served here): the plain player that
 * ExoPlayer.Builder makes. It decodes and renders nothing: it keeps the source, the window, the
 * play/pause state and settings, moves its position on with the clock while it plays, and tells its
 * listeners of each change. A prepared source becomes ready on the player's looper; with no known
 * duration it never ends by itself.
 */
final class ExoPlayerImpl implements ExoPlayer {
    private final Handler handler;
    private final DefaultAnalyticsCollector analyticsCollector;
    private final List<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new CopyOnWriteArrayList<>();

    private MediaSource mediaSource;
    private int mediaItemCount;
    private int mediaItemIndex;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long basePositionMs;
    private long baseRealtimeMs = SystemClock.elapsedRealtime();
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private float volume = 1f;
    private int repeatMode;
    private Object videoOutput;
    private AudioAttributes audioAttributes;
    private boolean handleAudioFocus;
    private boolean handleAudioBecomingNoisy;
    private boolean skipSilenceEnabled;
    private PriorityTaskManager priorityTaskManager;
    private TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.DEFAULT;
    private boolean released;

    ExoPlayerImpl(Builder builder) {
        Looper looper = builder.looper != null ? builder.looper
                : Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        handler = new Handler(looper);
        analyticsCollector = builder.analyticsCollector;
    }

    @Override
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        if (listener != null) {
            analyticsListeners.add(listener);
        }
    }

    @Override
    public void removeAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.remove(listener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        setMediaSource(mediaSource, true);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        this.mediaSource = mediaSource;
        mediaItemCount = mediaSource instanceof ConcatenatingMediaSource
                ? ((ConcatenatingMediaSource) mediaSource).getSize() : 1;
        if (resetPosition || mediaItemIndex >= mediaItemCount) {
            mediaItemIndex = 0;
            rebase(0);
        }
        AnalyticsListener.EventTime eventTime = eventTime();
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onTimelineChanged(eventTime, 0);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        setMediaSource(mediaSource);
        prepare();
    }

    @Override
    public void prepare() {
        if (released || playbackState != STATE_IDLE) {
            return;
        }
        if (mediaSource == null) {
            setPlaybackState(STATE_ENDED);
            return;
        }
        setPlaybackState(STATE_BUFFERING);
        // Media3 moves to READY only after enough media has loaded. This stub posts READY to the
        // looper at once, so it turns ready on a later turn of the looper whatever the source.
        handler.post(() -> {
            if (!released && playbackState == STATE_BUFFERING) {
                setPlaybackState(STATE_READY);
            }
        });
    }

    @Override
    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        rebase(getCurrentPosition());
        handler.removeCallbacksAndMessages(null);
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
        analyticsListeners.clear();
        videoOutput = null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        rebase(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        for (Player.Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, 1);
        }
        AnalyticsListener.EventTime eventTime = eventTime();
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onPlayerStateChanged(eventTime, playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    @Override
    public boolean isLoading() {
        return playbackState == STATE_BUFFERING;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(mediaItemIndex, positionMs);
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        if (mediaItemIndex < 0) {
            throw new IllegalArgumentException("Media item index " + mediaItemIndex);
        }
        if (mediaItemCount > 0 && mediaItemIndex >= mediaItemCount) {
            return;
        }
        this.mediaItemIndex = mediaItemIndex;
        rebase(positionMs == C.TIME_UNSET ? 0 : Math.max(positionMs, 0));
        // Media3 puts any seek outside IDLE into BUFFERING; here a seek leaves READY as it is and
        // moves ENDED straight to READY.
        if (playbackState == STATE_ENDED && mediaSource != null) {
            setPlaybackState(STATE_READY);
        }
        AnalyticsListener.EventTime eventTime = eventTime();
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onPositionDiscontinuity(eventTime, 1);
        }
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(mediaItemIndex, C.TIME_UNSET);
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return mediaItemIndex;
    }

    @Override
    public int getCurrentWindowIndex() {
        return getCurrentMediaItemIndex();
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlaying()) {
            return basePositionMs;
        }
        // Media3 reads the position from the playback thread; here it is extrapolated from the
        // clock. For example, a base of 10000 ms with 2000 ms elapsed at speed 1.5 gives 13000 ms,
        // and the position never stops at a duration.
        long elapsedMs = SystemClock.elapsedRealtime() - baseRealtimeMs;
        return basePositionMs + (long) (elapsedMs * playbackParameters.speed);
    }

    @Override
    public long getBufferedPosition() {
        // Nothing loads here, so unlike Media3 the buffered position never runs ahead of playback.
        return getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return false;
    }

    @Override
    public boolean isCurrentWindowLive() {
        return isCurrentMediaItemLive();
    }

    @Override
    public boolean isCurrentMediaItemDynamic() {
        return false;
    }

    @Override
    public boolean isCurrentMediaItemSeekable() {
        return mediaSource != null && playbackState != STATE_IDLE;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Unlike Media3, no listener is told of the new parameters.
        rebase(getCurrentPosition());
        this.playbackParameters = playbackParameters;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(volume, 1f));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        videoOutput = surface;
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        videoOutput = surfaceHolder;
    }

    @Override
    public void clearVideoSurface() {
        videoOutput = null;
    }

    @Override
    public Format getVideoFormat() {
        return null;
    }

    @Override
    public Tracks getCurrentTracks() {
        return Tracks.EMPTY;
    }

    @Override
    public CueGroup getCurrentCues() {
        return CueGroup.EMPTY;
    }

    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
    }

    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    @Override
    public void setPriorityTaskManager(PriorityTaskManager priorityTaskManager) {
        this.priorityTaskManager = priorityTaskManager;
    }

    @Override
    public void setHandleAudioBecomingNoisy(boolean handleAudioBecomingNoisy) {
        this.handleAudioBecomingNoisy = handleAudioBecomingNoisy;
    }

    @Override
    public void setSkipSilenceEnabled(boolean skipSilenceEnabled) {
        this.skipSilenceEnabled = skipSilenceEnabled;
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        rebase(getCurrentPosition());
        playbackState = state;
        AnalyticsListener.EventTime eventTime = eventTime();
        // Media3 also tells Player listeners of the new state and of isPlaying changes; this stub
        // tells analytics listeners only.
        for (AnalyticsListener listener : analyticsListeners) {
            listener.onPlaybackStateChanged(eventTime, state);
            listener.onPlayerStateChanged(eventTime, playWhenReady, state);
        }
    }

    /** Starts measuring the position afresh from positionMs, now. */
    private void rebase(long positionMs) {
        basePositionMs = positionMs;
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private AnalyticsListener.EventTime eventTime() {
        return analyticsCollector.generateEventTime(mediaItemIndex, basePositionMs);
    }
}
