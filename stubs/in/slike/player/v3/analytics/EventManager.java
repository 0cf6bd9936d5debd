package in.slike.player.v3.analytics;

// Stand-in for a class of the in.slike video player SDK, which no registry serves.

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.PlaybackException;

import app.foreground.MediaPlayer2;
import app.player.ErrorCallback;
import app.cue.CueLoader;
import app.player.PlayerEventListener;

import in.slike.player.v3.cues.CueType;
import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.PlayerController2;
import in.slike.player.v3core.PlayerState2;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.utils.SAException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import video.recommend.RecommendVidData;

/**
 * The event hub of one player. It keeps the player's last state, hands status, ad, mute and error
 * events to the player's listeners, and posts them to the analytics reporter (PlayerController2).
 * While the player plays (state 5) and the timer is on, the state is sent again every second, so
 * listeners follow the position.
 */
public class EventManager {
    private static final int STATE_PLAYING = 5;

    private final MediaPlayer2 player;
    private final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private final PlayerState2 state = new PlayerState2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (timerEnabled && state.state == STATE_PLAYING) {
                dispatchStatus(STATE_PLAYING);
                handler.postDelayed(this, 1000);
            }
        }
    };
    private boolean timerEnabled = true, sessionStarted;
    private CueLoader cueLoader;

    public EventManager(MediaPlayer2 player) {
        this.player = player;
    }

    /** False for players that play in a web view: their states come from the page, so no timer runs. */
    public void setNativePlayer(boolean nativePlayer) {
        setTimerEnabled(nativePlayer);
    }

    /** Off for players that count their position themselves. */
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
        if (!timerEnabled) handler.removeCallbacks(ticker);
    }

    /** Turns the timer on while an engine is bound, and off when it is let go. */
    public void bindPlayer(Object engine, boolean enable) {
        setTimerEnabled(enable && engine != null);
    }

    public boolean addListener(PlayerEventListener listener) {
        return listener != null && !listeners.contains(listener) && listeners.add(listener);
    }

    public boolean addListener(PlayerEventListener listener, String tag) {
        return addListener(listener);
    }

    /** Registers the player itself as a listener of its own events. */
    public void attach(PlayerEventListener listener) {
        addListener(listener);
    }

    public PlayerState2 getLastState() {
        return new PlayerState2(state);
    }

    public void setRecommendations(ArrayList<RecommendVidData> recommendations) {
        for (PlayerEventListener listener : listeners) listener.recommendData(recommendations);
    }

    /** The time that the media took to load, in ms. */
    public void setMediaPosition(int loadTimeMs) {
        state.networkTime = loadTimeMs;
    }

    /** Takes a state from the player and tells it to the listeners and the reporter. */
    public void dispatchStatus(int status) {
        state.state = status;
        if (player != null) {
            MediaConfig config = player.getConfig();
            if (config != null) state.mediaId = config.getId();
            state.position = player.getPosition();
            state.duration = player.getDuration();
            state.player = player.getPlayerType();
        }
        PlayerState2 copy = new PlayerState2(state);
        for (PlayerEventListener listener : listeners) listener.onStatus(status, copy);
        PlayerController2.getInstance().post(player == null ? null : player.getConfig(), copy, null);
        handler.removeCallbacks(ticker);
        if (timerEnabled && status == STATE_PLAYING) handler.postDelayed(ticker, 1000);
    }

    public void dispatchEvent(int status) {
        dispatchStatus(status);
    }

    /** A state that a web player's page reports. */
    public void applyStateFromLive(int status) {
        dispatchStatus(status);
    }

    public void dispatchErrorEvent(MediaConfig config, SAException e) {
        state.error = e;
        for (PlayerEventListener listener : listeners) listener.onError(e);
        PlayerController2.getInstance().post(config, new PlayerState2(state), null);
    }

    public void sendError(MediaConfig config, SAException e) {
        dispatchErrorEvent(config, e);
    }

    public void reportPlaybackError(MediaConfig config, PlaybackException error, String url) {
        dispatchErrorEvent(config, new SAException(error.getMessage() + " " + url, error.errorCode));
    }

    /** Asks the cached stream of a media whether it is live; a media with no stream fails at once. */
    public void checkLiveStatus(String mediaId, ErrorCallback callback) {
        Stream stream = StreamLoader.getInstance().getCachedStream(mediaId);
        if (stream != null) stream.checkLiveStatus(callback);
        else if (callback != null) callback.onFailure(null, new SAException("No stream for " + mediaId, 404));
    }

    public void onAdEvent(MediaConfig config, AdInfo adInfo) {
        for (PlayerEventListener listener : listeners) listener.onAdStatus(adInfo);
        PlayerController2.getInstance().post(config, new PlayerState2(state), adInfo);
    }

    public void dispatchAdStatusUpdate(MediaConfig config, AdInfo adInfo) {
        onAdEvent(config, adInfo);
    }

    public void onMuteChanged(boolean muted) {
        state.muted = muted ? 1 : 0;
        for (PlayerEventListener listener : listeners) listener.onMute(muted);
    }

    public void notifyMute(boolean muted) {
        onMuteChanged(muted);
    }

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        state.width = width;
        state.height = height;
        for (PlayerEventListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    public void startSession() {
        if (sessionStarted) return;
        sessionStarted = true;
        state.rebufferCount = 0;
        state.error = null;
    }

    public void endSession() {
        sessionStarted = false;
    }

    /** A replay starts a new session. */
    public void onReplay() {
        endSession();
        startSession();
    }

    /** The subtitle cues of the media in play, made for its cached stream when first asked for. */
    public CueLoader getCueLoader() {
        MediaConfig config = player == null ? null : player.getConfig();
        Stream stream = config == null ? null : StreamLoader.getInstance().getCachedStream(config.getId());
        if (cueLoader == null && stream != null) cueLoader = new CueLoader(CueType.SUBTITLE, stream, null);
        return cueLoader;
    }

    public void release() {
        handler.removeCallbacks(ticker);
        endSession();
        listeners.clear();
    }
}
