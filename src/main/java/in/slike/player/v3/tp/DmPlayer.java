/*
 * Plays a video inside a SlikeDMWebView behind the MediaPlayer2 interface and reports its progress
 * through an EventManager. The constructor inflates the layout and runs init, whose loadMedia
 * returns early because config is still null. The real load starts in load(), which stores the
 * config and listener; loadMedia then gives the web view a third-party id or a cached stream URL
 * and binds handleWebEvent. Web events update state, position and duration and forward numeric
 * state codes through notifyState. video_end, ad_start or a play after adFinished call requestAd,
 * which holds the view, runs AdManager and resumes through onAdResult; stop() releases everything.
 */
package in.slike.player.v3.tp;

import app.player.ErrorCallback;
import app.player.PlayerEventListener;
import app.player.ResultCallback;

import ui.fragment.FragmentSlot;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.foreground.ErrorMessages;
import app.foreground.LayoutIds;
import app.foreground.MediaPlayer2;
import app.foreground.ViewIds;

import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.HashMap;
import java.util.Objects;

import ads3.AdManager;
import ads3.AdStateHolder;

import app.dai.VolumeObserver;

import app.foreground.AdEventListener;

public class DmPlayer implements MediaPlayer2 {
    private final String tag = "dmplayer";
    private FragmentSlot container;
    private MediaConfig config = null;
    private SlikeDMWebView webView;
    private View rootView;
    private Handler handler;
    /**
     * True while a load is under way; loadMedia refuses to start another until resetLoading clears
     * it 2000 ms later.
     */
    private boolean loading = false;
    /**
     * Last numeric state code set by the event handlers and ad callbacks; getState returns it.
     */
    private int state;
    private long duration = 0;
    private AudioManager audioManager;
    private long position = 0;
    private PlayerEventListener callback;
    /**
     * startTime and loadTime measure the gap from init to the first apiready event, which is
     * passed to the event manager once.
     */
    private long startTime = 0;
    private long loadTime = 0;
    /**
     * Counts video_start events and reset calls; once above zero, later starts are reported as
     * replays and onAdResult skips the state 4 report.
     */
    private int startCount = 0;
    private EventManager eventManager = null;
    private boolean fullscreen = false;
    private boolean stopped = false;
    /**
     * Last requested play state; it decides whether video_end and ad_start request an ad at once
     * or only set adFinished.
     */
    private boolean autoPlay = true;
    /**
     * Set while AdManager owns playback; pause, resume and URL loads are skipped until the ad
     * completion callback clears it.
     */
    private boolean adInProgress = false;
    /**
     * Set 500 ms after video_end or ad_start when autoplay was off, so the next play event
     * requests the ad; onAdResult clears it.
     */
    private boolean adFinished = false;
    private boolean metadataLoaded = false;
    private VolumeObserver settingsObserver = null;

    /**
     * Inflating with a null parent leaves layout parameters to addView; webView is always null
     * here, so init always runs.
     */
    public DmPlayer(Context context, FrameLayout surfaceHolder) {
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.dm_player, null);
        surfaceHolder.addView(rootView);
        if (webView == null)
            init();
    }

    /**
     * Created lazily; new Handler() binds to the Looper of the thread that first calls this, so
     * delayed tasks run on that thread.
     */
    private Handler getHandler() {
        if (handler == null)
            handler = new Handler();
        return handler;
    }

    /**
     * The web view must be looked up before loadMedia and setupAudio, since both skip work or call
     * into it; the event manager is flagged as non-native.
     */
    private void init() {
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setNativePlayer(false);
        }
        startTime = System.currentTimeMillis();
        webView = rootView.findViewById(ViewIds.dm_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        loadMedia();
        setupAudio();
    }

    /**
     * Runs only while audioManager is null. If neither the music stream nor the player config is
     * muted, the system and web view volume are both set to PlaybackGate's getBufferSize value;
     * otherwise the player is muted. A content observer on system settings, descendants included,
     * is then registered, and stop() removes it.
     */
    private void setupAudio() {
        if (audioManager == null) {
            try {
                Context context = AppUtils.getAppContext();
                Objects.requireNonNull(context);
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    if (!StreamLoader.getInstance().getPlayerConfig().isMuted()) {
                        AppUtils.setVolumePercent(audioManager, PlaybackGate.getInstance().getBufferSize());
                        setVolume(PlaybackGate.getInstance().getBufferSize());
                    } else {
                        setMuted(true);
                    }
                } else {
                    setMuted(true);
                }
                settingsObserver = new VolumeObserver(AppUtils.getAppContext(),
                        new Handler());
                AppUtils.getAppContext()
                        .getApplicationContext().getContentResolver()
                        .registerContentObserver(Settings.System.CONTENT_URI, true,
                                settingsObserver);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private void reportError(SAException e) {
        if (eventManager != null) {
            eventManager.dispatchErrorEvent(config, e);
        }
    }

    private void notifyState(int state) {
        if (eventManager != null) {
            eventManager.applyStateFromLive(state);
        }
    }

    /**
     * Returns the web view's activated flag, not whether it is playing; with no web view it resets
     * the load timing and returns false.
     */
    private boolean isViewActive() {
        try {
            if (webView != null) {
                return webView.isActivated();
            } else {
                loadTime = 0;
                startTime = System.currentTimeMillis();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private void resetLoading() {
        loading = false;
    }

    @Override
    public void onExitFullscreenClicked() {

    }

    @Override
    public void close() {

    }

    @Override
    public void resume() {
        if (adInProgress)
            return;
        setPlaying(true);
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Object getPlayer() {
        return webView;
    }

    @Override
    public int getPlayerType() {
        // Type 21 when the config carries a non-empty third-party id, 13 otherwise, including when
        // no config is loaded.
        return config != null && !TextUtils.isEmpty(config.getTpId()) ? 21 : 13;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void seekTo(long time) {
        if (webView != null) {
            webView.seek(time);
        }
    }

    /**
     * Passes the negated rewind length from the player config to seek, so a 10000 ms rewind sends
     * -10000.
     */
    @Override
    public void onMenuClicked() {
        if (webView != null) {
            webView.seek(-StreamLoader.getInstance().getPlayerConfig().getRewindMs());
        }
    }

    @Override
    public void onPlayClicked() {
        if (webView != null) {
            webView.seek(StreamLoader.getInstance().getPlayerConfig().getForwardMs());
        }
    }

    @Override
    public void onShareClicked() {
        notifyState(21);
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public void pause() {
        if (adInProgress) {
            return;
        }
        setPlaying(false);
    }

    /**
     * The event manager is recreated if release cleared it, and the listener is added on each
     * call. loadMedia still returns early when the web view was released or a load is already
     * pending.
     */
    @Override
    public void load(MediaConfig config, FragmentSlot container, Pair<Integer, Long> startPosition, AdEventListener adEventListener, PlayerEventListener callback) {
        this.config = config;
        this.stopped = false;
        this.callback = callback;
        this.container = container;
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setNativePlayer(false);
        }
        eventManager.addListener(callback);
        loadMedia();
    }

    /**
     * Incrementing startCount makes the reloaded video's next video_start report a replay.
     */
    @Override
    public void reset() {
        position = 0;
        startCount++;
        if (webView != null)
            webView.reload();
    }

    /**
     * stopped is set first so that ad callbacks arriving later return early; the observer from
     * setupAudio is removed before release.
     */
    @Override
    public void stop() {
        stopped = true;
        AdManager.getInstance().skipAd();
        if (settingsObserver != null) {
            AppUtils.getAppContext().getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver.detach();
            settingsObserver = null;
        }
        release();
    }

    @Override
    public MediaConfig getConfig() {
        return config;
    }

    @Override
    public void replay() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public boolean isLive() {
        if (webView != null) {
            return webView.isLive();
        }
        return false;
    }

    /**
     * With no web view nothing happens, so the muted flag in the player config is not updated
     * either.
     */
    @Override
    public void setMuted(boolean muted) {
        if (webView != null) {
            if (muted)
                webView.mute();
            else
                webView.unmute();
            StreamLoader.getInstance().getPlayerConfig().setMuted(muted);
            if (eventManager != null)
                eventManager.notifyMute(muted);
        }
    }

    /**
     * Flips the flag, pushes it to the web view's button and reports 18 on entering or 19 on
     * leaving fullscreen.
     */
    @Override
    public void onFullscreenClicked() {
        fullscreen = !fullscreen;
        webView.setFullscreenButton(fullscreen);
        if (fullscreen) {
            notifyState(18);
        } else {
            notifyState(19);
        }
    }

    /**
     * Ad completion path: clears adFinished, reports state 4 only before any video_start or reset,
     * then resumes the web view.
     */
    private void onAdResult(Object a, SAException e) {
        adFinished = false;
        if (startCount <= 0) {
            notifyState(4);
            state = 4;
        }
        setPlaying(true);
    }

    /**
     * Returns early if a load is pending, no config is set or the web view is gone. The delayed
     * resetLoading clears the guard after 2000 ms even when this pass stops on an early return.
     */
    private void loadMedia() {
        if (loading || config == null || webView == null)
            return;

        autoPlay = in.slike.player.v3core.configs.PlaybackGate.getInstance().isEnabled();
        loading = true;
        HashMap<String, Object> pros = new HashMap<>();
        getHandler().postDelayed(this::resetLoading, 2000);
        if (config != null) {
            notifyState(1);
            // A non-empty third-party id goes to the web view directly; otherwise the URL comes
            // from the cached stream for the config's cache key.
            if (!TextUtils.isEmpty(config.getTpId())) {
                if (webView != null) {
                    webView.loadVideo(config.getTpId(), pros, null);
                }
            } else {
                try {
                    Stream stream = StreamLoader.getInstance().getCachedStream(config.getCacheKey());
                    // A missing stream or unit returns before bindWebEvents, so events are not
                    // bound on this pass.
                    if (stream == null)
                        return;

                    StreamUnit unit = stream.getUnit(config);
                    if (unit == null)
                        return;

                    String url = unit.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // While an ad runs, the URL is not loaded and the guard is cleared at once
                        // so that a later call can retry.
                        if (webView != null && !adInProgress) {
                            webView.loadVideo(url, pros, null);
                        } else {
                            loading = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while reading the cached stream is reported as error 406 instead
                    // of propagating.
                    reportError(new SAException("Error while playing DM video. Media not found", 406));
                }
            }
        } else {
            reportError(new SAException("Media not found", 406));
        }
        // Reached on every path that did not return early, including after a caught exception.
        bindWebEvents();
    }

    /**
     * Ignored after stop. The ad is placed in the layout's ad container, with action 3 for a
     * non-zero ad type and 1 for zero; requestAd always passes 0.
     */
    private void playAd(MediaConfig config, FragmentSlot container, int adType, PlayerEventListener listener, ErrorCallback errorCallback) {
        if (stopped) {
            return;
        }
        adInProgress = true;
        container.primaryFrame = rootView.findViewById(ViewIds.ad_container);
        int action = adType != 0 ? 3 : 1;
        AdManager.getInstance().updateAd(config, container, action, adType, listener, new ResultCallback() {
            @Override
            public void onEvent(AdInfo adInfo) {
                if (eventManager != null)
                    eventManager.dispatchAdStatusUpdate(config, adInfo);
            }

            @Override
            public void onComplete(boolean adFound, int adType, Object ad, SAException e) {
                // Whether or not an ad was found, adInProgress is cleared and errorCallback runs
                // with nulls; for requestAd that callback is onAdResult, which resumes playback.
                if (stopped) {
                    return;
                }
                adInProgress = false;
                if (errorCallback != null) {
                    errorCallback.onFailure(null, null);
                }
                if (action == 3) {
                    onAdFailed();
                }
            }
        });
    }

    /**
     * Reports 14, 12 and 15 in that order and leaves state at 14.
     */
    void onAdFailed() {
        notifyState(14);
        notifyState(12);
        notifyState(15);
        state = 14;
    }

    /**
     * Plays only when isViewActive is false and pauses only when it is true; the requested value
     * is then kept in autoPlay whatever happened.
     */
    private void setPlaying(boolean play) {
        if (webView == null)
            return;

        if (play) {
            if (!isViewActive())
                webView.play();
        } else {
            if (isViewActive())
                webView.pause();
        }
        autoPlay = play;
    }

    /**
     * Stops the web view from playing on its own before AdManager takes over; ad completion routes
     * to onAdResult, which restarts playback.
     */
    private void requestAd() {
        webView.setPlayWhenReady(false);
        playAd(config, container, 0, callback, (r, e) -> onAdResult(r, e));
    }

    private void markVideoReady() {
        adFinished = true;
    }

    private void markAdReady() {
        adFinished = true;
    }

    private void bindWebEvents() {
        if (webView == null)
            return;
        webView.setEventListener(this::handleWebEvent);
    }

    /**
     * The web view takes a fraction, so 50 becomes 0.5F; the same percent also goes to the system
     * stream through audioManager.
     */
    public void setVolume(int percent) {
        if (webView != null) {
            webView.setVolume(percent / 100.0F);
        }
        AppUtils.setVolumePercent(audioManager, percent);
    }

    /**
     * Maps each web view event name to state updates and notifications; names not listed are
     * ignored.
     */
    private void handleWebEvent(String event, HashMap pros) {
        if (webView == null)
            return;

        switch (event) {
            case "apiready":
                notifyState(2);
                state = 2;
                // Measured only once: with startTime 1000 and now 1750, loadTime is 750 and is
                // handed to setMediaPosition.
                if (loadTime == 0) {
                    loadTime = (int) (System.currentTimeMillis() - startTime);
                    startTime = 0;
                    if (eventManager != null)
                        eventManager.setMediaPosition((int) loadTime);
                }
                break;
            case "video_start":
                // The first start only counts; every later one, including the first after reset,
                // is reported as a replay.
                if (startCount > 0 && eventManager != null) {
                    eventManager.onReplay();
                }
                startCount++;
                break;
            case "video_end":
                // With autoplay on, the ad is requested at once; otherwise autoplay is held and
                // adFinished is set 500 ms later, so the next play event requests it.
                if (autoPlay) {
                    requestAd();
                } else {
                    webView.setPlayWhenReady(false);
                    getHandler().postDelayed(this::markVideoReady, 500);
                }
                break;
            case "ad_start":
                if (autoPlay) {
                    requestAd();
                } else {
                    webView.setPlayWhenReady(false);
                    getHandler().postDelayed(this::markAdReady, 500);
                }
                break;
            case "ad_play":
                notifyState(30);
                state = 30;
                break;
            case "play":
                // A play after a deferred ad requests that ad. Otherwise play is not reported
                // while AdStateHolder says an ad is playing or has ended; reporting state 6 also
                // sets adt to "1" and clears the config's ad tag.
                if (adFinished) {
                    requestAd();
                } else {
                    AdStateHolder.AdState adState = AdStateHolder.INSTANCE.getState();
                    if (adState instanceof AdStateHolder.AdState.AdStateEnded || adState instanceof AdStateHolder.AdState.AdStatePlaying)
                        return;
                    notifyState(6);
                    state = 6;
                    KMMCommunication.setAdt("1");
                    config.setAdTag("");
                }
                break;
            case "pause":
                notifyState(7);
                state = 7;
                break;
            case "seeking":
                state = 10;
                break;
            case "seeked":
                notifyState(11);
                state = 11;
                break;
            case "durationchange":
                // The web view's duration is multiplied by 1000, so 12.5 becomes 12500.
                duration = (long) (webView.getDuration() * 1000.0);
                break;
            case "timeupdate":
                if (webView != null) {
                    position = webView.getPosition();
                }
                break;
            case "progress":
                if (webView == null)
                    return;
                notifyState(5);
                state = 5;
                break;
            case "loadedmetadata":
                metadataLoaded = true;
                break;
            case "error":
                reportError(new SAException(AppUtils.getStringResource(ErrorMessages.player_error), 400));
                break;
            case "fullscreen_toggle_requested":
                // Flips fullscreen, reports 19 on leaving or 18 on entering, then syncs the web
                // view button with the new value.
                if (fullscreen) {
                    fullscreen = false;
                    notifyState(19);
                } else {
                    fullscreen = true;
                    webView.setFullscreenButton(true);
                    notifyState(18);
                }
                webView.setFullscreenButton(fullscreen);
                break;
        }
    }

    /**
     * pause() runs first but is skipped while an ad is in progress; both references are nulled, so
     * later calls find no web view or event manager.
     */
    private void release() {
        if (webView != null) {
            pause();
            webView.release();
        }
        webView = null;
        if (eventManager != null)
            eventManager.release();
        eventManager = null;
    }
}
