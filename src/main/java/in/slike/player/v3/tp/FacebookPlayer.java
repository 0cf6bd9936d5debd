/*
 * Wraps a SlikeFBWebView behind the MediaPlayer2 interface. The constructor inflates a layout into
 * the given FrameLayout, installs page and chrome clients, sets up audio and runs load().
 * load(MediaConfig, ...) stores the config and listener, then starts the web view with either the
 * config's tp id or a URL from the cached stream unit. Web view callbacks arrive through
 * PlaybackListener and become numeric states; notifyState forwards them to the EventManager, and
 * most are also kept in state. A mute request made before playback starts is applied again in
 * onPlayStart, and stop() unregisters the volume observer and drops the web view and event
 * manager.
 */
package in.slike.player.v3.tp;

import app.player.PlayerEventListener;

import app.dai.VolumeObserver;

import app.util.AppUtils;

import ui.fragment.FragmentSlot;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.foreground.ViewIds;
import app.foreground.LayoutIds;
import app.foreground.ErrorMessages;
import app.foreground.MediaPlayer2;

import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3core.KMMCommunication;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import app.foreground.AdEventListener;

/**
 * Most methods check webView or eventManager for null, because release() clears both and later
 * calls must become no-ops.
 */
public class FacebookPlayer implements MediaPlayer2, SlikeFBWebView.PlaybackListener {
    private final String tag = "FBPlayer";
    private View rootView;
    private SlikeFBWebView webView;
    private MediaConfig mediaConfig = null;
    /**
     * Set by load() while a start is under way and cleared 500 ms later by clearPending, so
     * repeated load() calls inside that window return early.
     */
    private boolean inProgress = false;
    private long duration = 0, position = 0;
    /**
     * state holds the last numeric state stored by a callback; volume only records what
     * onVolumeChanged reports.
     */
    private int volume = 100, state;
    /**
     * startTime is taken in init(), and loadTime is the elapsed milliseconds up to the first
     * finished page, for example 1500 when the page finishes 1.5 s later.
     */
    private long startTime = 0, loadTime = 0;
    private PlayerEventListener listener;
    private EventManager eventManager = null;
    private boolean autoPlay = true;
    /**
     * Becomes true on the first finished page; updatePlayback does nothing before that.
     */
    private boolean ready = false;
    private VolumeObserver volumeObserver = null;
    /**
     * playing holds the last flag passed to setMuted and is what isLive() returns. externalAudio
     * turns true at onPlayStart, and mutePending marks a mute request made before that point.
     */
    private boolean playing = false, externalAudio = false, mutePending = false;
    /**
     * Set only when load(...) receives a non-null config, so a null config reports "Media not
     * found" only after media was requested once.
     */
    private boolean mediaRequested = false;
    private AudioManager audioManager;
    private ChromeClient chromeClient;
    private static ScheduledExecutorService executor;
    private Handler callbackHandler, mainHandler;
    private boolean released = false;

    public FacebookPlayer(Context context, FrameLayout playerLayout) {
        // Inflated with a null root, so the layout's own root layout params are dropped and the
        // view takes the FrameLayout's defaults when it is added.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.fbPlayerLayout, null);
        playerLayout.addView(rootView);
        init();
    }

    class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Page load time is measured only once, on the first finished page
            if (loadTime == 0) {
                // Needs startTime from init(); startTime is then zeroed so this block cannot run a
                // second time while loadTime stays non-zero.
                loadTime = (int) (System.currentTimeMillis() - startTime);
                startTime = 0;
                if (eventManager != null) {
                    // The page load time is passed through setMediaPosition.
                    eventManager.setMediaPosition((int) loadTime);
                }
                webView.applySize();
            }
            // Every finished page, reloads included, notifies state 2 and then 4, so state ends at
            // 4. Each value is sent before it is stored.
            ready = true;
            notifyState(2);
            state = 2;
            notifyState(4);
            state = 4;
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class ChromeClient extends WebChromeClient {
        private CustomViewCallback callback = null;
        private View customView = null;

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Fullscreen content is laid over the hidden web view, full size, in the web view's
            // parent, and both the view and its callback are kept for onHideCustomView.
            if (view == null) return;
            webView.setVisibility(View.GONE);
            ((ViewGroup) webView.getParent()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.customView = view;
            this.callback = callback;
            notifyState(18);
        }

        @Override
        public void onHideCustomView() {
            // Undoes onShowCustomView only when a custom view is showing: it restores the web
            // view, detaches the custom view, tells the WebView and notifies state 19.
            if (customView != null) {
                webView.setVisibility(View.VISIBLE);
                this.customView.setVisibility(View.GONE);
                if (customView.getParent() instanceof ViewGroup) ((ViewGroup) customView.getParent()).removeView(customView);
                hideCustomView();
                notifyState(19);
                this.customView = null;
                this.callback = null;
            }
        }

        /**
         * Only invokes the WebView callback and leaves both views as they are;
         * onExitFullscreenClicked calls it directly.
         */
        public void hideCustomView() {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            return super.onConsoleMessage(message);
        }
    }

    private void release() {
        // pause() must run before webView is cleared, because updatePlayback needs the view. Once
        // eventManager is null, notifyState and reportError send nothing.
        if (webView != null) pause();
        webView = null;
        if (eventManager != null) eventManager.release();
        eventManager = null;
    }

    /**
     * Lazily creates one main-looper handler, which the delayed tasks in load() and onPlayStart
     * share.
     */
    private Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    private void init() {
        if (eventManager == null) {
            eventManager = new EventManager(this);
            // The event manager's timer is turned off; position and state come only from web view
            // callbacks.
            eventManager.setTimerEnabled(false);
        }
        // Must be recorded before load() so that the first onPageFinished measures from here.
        startTime = System.currentTimeMillis();
        webView = rootView.findViewById(ViewIds.fbWebView);
        webView.setAutoPlay(false);
        webView.setShowCaptions(false);
        webView.setShowText(false);
        webView.setWebViewClient(new PageClient());
        chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        initAudio();
        load();
    }

    private void initAudio() {
        // Runs only while audioManager is null. An exception is printed and swallowed, and if
        // audioManager was already assigned, no retry happens.
        if (audioManager == null)
            try {
                audioManager = (AudioManager) Objects.requireNonNull(AppUtils.getAppContext()).getSystemService(Context.AUDIO_SERVICE);
                // A muted system music stream or a muted player config both lead to
                // setMuted(true). Otherwise the system volume and the web view volume are set from
                // PlaybackGate's getBufferSize value.
                if (audioManager.isStreamMute(AudioManager.STREAM_MUSIC)) {
                    setMuted(true);
                } else {
                    if (!StreamLoader.getInstance().getPlayerConfig().isMuted()) {
                        AppUtils.setVolumePercent(audioManager, PlaybackGate.getInstance().getBufferSize());
                        setVolume(PlaybackGate.getInstance().getBufferSize());
                    } else
                        setMuted(true);
                }
                // The observer is registered for Settings.System and its descendants; stop()
                // unregisters it.
                volumeObserver = new VolumeObserver(AppUtils.getAppContext(), new Handler());
                AppUtils.getAppContext().getApplicationContext().getContentResolver().registerContentObserver(
                        android.provider.Settings.System.CONTENT_URI, true, volumeObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    private void reportError(SAException e) {
        if (eventManager != null) eventManager.dispatchErrorEvent(mediaConfig, e);
    }

    private void notifyState(int what) {
        if (eventManager != null) eventManager.applyStateFromLive(what);
    }

    /**
     * Returns the web view's activated flag. With no web view it also resets the load timing, with
     * loadTime at 0 and startTime at now.
     */
    private boolean isWebViewActive() {
        try {
            if (webView != null) return webView.isActivated();
            else {
                loadTime = 0;
                startTime = System.currentTimeMillis();
                return false;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void clearPending() {
        inProgress = false;
    }

    /**
     * Posted by onLoaded. Because load() leaves autoPlay false, updatePlayback here pauses an
     * active view unless resume() set autoPlay since.
     */
    private void syncVolume() {
        if (webView == null) return;
        webView.setVolume(StreamLoader.getInstance().getPlayerConfig().getVolume());
        updatePlayback(autoPlay);
    }

    private void load() {
        // autoPlay is reset even when the load goes no further.
        autoPlay = false;
        if (!AppUtils.isNetworkConnected(AppUtils.getAppContext())) {
            reportError(new SAException(AppUtils.getAppContext().getString(ErrorMessages.noNetwork), 409));
            return;
        }

        if (inProgress) return;

        // Once inProgress is set and state 1 is notified, a missing cached stream or unit returns
        // silently, and the guard still clears after 500 ms.
        if (mediaConfig != null) {
            inProgress = true;
            getHandler().postDelayed((Runnable) () -> clearPending(), 500);
            notifyState(1);
            // A non-empty tp id takes priority over the cached stream's unit URL.
            if (!TextUtils.isEmpty(mediaConfig.getTpId())) {
                if (webView != null) webView.start(mediaConfig.getTpId(), this);
            } else {
                try {
                    Stream stream = StreamLoader.getInstance().getCachedStream(mediaConfig.getCacheKey());
                    if (stream == null) return;
                    StreamUnit unit = stream.getUnit(mediaConfig);
                    if (unit == null) return;
                    if (!TextUtils.isEmpty(unit.getUrl())) {
                        if (webView != null) webView.start(unit.getUrl(), this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while looking up the stream is reported as code 406.
                    reportError(new SAException("Error while playing FB video. Media not found", 406));
                }
            }
        } else if (mediaRequested) reportError(new SAException("Media not found", 406));
    }

    @Override
    public void onError(Exception e) {
        // While offline, the error is reported as a 409 network error instead of state 9.
        if (!AppUtils.isNetworkConnected(AppUtils.getAppContext())) {
            reportError(new SAException(AppUtils.getAppContext().getString(ErrorMessages.noNetwork), 409));
            return;
        }

        notifyState(9);
        state = 9;
    }

    @Override
    public void onPaused() {
        markStopped();
    }

    @Override
    public void onPlayFinished() {
        // States 12 and 15 are both sent, and state keeps 12.
        notifyState(12);
        notifyState(15);
        state = 12;
    }

    @Override
    public void onPlayStart() {
        notifyState(6);
        state = 6;
        // Starting playback also clears the config's ad tag. After externalAudio is set, setMuted
        // no longer marks mutePending.
        KMMCommunication.setAdt("1");
        mediaConfig.setAdTag("");
        externalAudio = true;
        // Reapply mute when it was requested before this start or differs from the config:
        // muting waits 500 ms on the main thread, unmuting is immediate. mediaConfig must be set
        // by this point.
        if (mutePending || playing != StreamLoader.getInstance().getPlayerConfig().isMuted()) {
            mutePending = false;
            if (playing) getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) webView.mute();
                }
            }, 500);
            else webView.unmute();
        }

    }

    @Override
    public void onBufferingStart() {
        notifyState(8);
        state = 8;
    }

    @Override
    public void onBufferingFinished() {
        // Notifies only once a duration has been reported, and it uses the same state 8 as
        // onBufferingStart.
        if (duration > 0) {
            notifyState(8);
            state = 8;
        }
    }

    @Override
    public void onPositionChanged(long current) {
        this.position = current;
        notifyState(5);
        state = 5;
    }

    @Override
    public void onDurationChanged(long duration) {
        this.duration = duration;
        // Each duration update reapplies the configured volume to both the system stream and the
        // web view.
        setVolume(StreamLoader.getInstance().getPlayerConfig().getVolume());
    }

    @Override
    public void onVolumeChanged(int volume) {
        this.volume = volume;
    }

    @Override
    public void onMutedChanged(boolean isMuted) {
    }

    @Override
    public void onPlayClicked() {
        // Passes the configured skip-forward time to webView.seek; onMenuClicked passes the
        // skip-backward time negated.
        if (webView != null)
            webView.seek(StreamLoader.getInstance().getPlayerConfig().getSkipForwardTime());
    }

    @Override
    public void onMenuClicked() {
        if (webView != null) {
            webView.seek(-StreamLoader.getInstance().getPlayerConfig().getSkipBackwardTime());
        }
    }

    @Override
    public void setMuted(boolean isMute) {
        // Without a web view, the shared config is left unchanged as well.
        if (webView == null) return;
        StreamLoader.getInstance().getPlayerConfig().setMuted(isMute);
        // A request made before onPlayStart() is applied again when playback starts.
        if (!externalAudio) mutePending = true;
        // The mute flag is stored in playing, which onPlayStart compares with the config and
        // isLive returns.
        playing = isMute;
        if (isMute) webView.mute();
        else webView.unmute();

        if (eventManager != null) eventManager.notifyMute(isMute);
    }

    private void updatePlayback(boolean oAutoPlay) {
        if (!ready) return;
        // The two checks are independent: the second runs after the first and pauses whenever the
        // view reports activated, setting autoPlay back to false.
        if (oAutoPlay && webView != null && !isWebViewActive()) {
            webView.playVideo();
            autoPlay = true;
        }

        if (webView != null && isWebViewActive()) {
            webView.pauseVideo();
            autoPlay = false;
        }
    }

    private void markStopped() {
        notifyState(7);
        state = 7;
    }


    private void shutdownExecutor() {
        // executor is static, so shutting it down and clearing it affects every instance.
        // callbackHandler loses all pending messages first.
        if (executor != null) {
            if (callbackHandler != null) callbackHandler.removeCallbacksAndMessages(null);
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void onShareClicked() {
        notifyState(21);
    }

    @Override
    public void onExitFullscreenClicked() {
        if (chromeClient != null) {
            chromeClient.hideCustomView();
        }
    }

    public void setVolume(int progress) {
        // progress is a percentage, applied to both the system stream and the web view.
        AppUtils.setVolumePercent(audioManager, progress);

        if (webView != null)
            webView.setVolume(progress);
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
        return 17;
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
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public void close() {

    }

    @Override
    public void load(MediaConfig mediaConfig, FragmentSlot fragmentType, Pair<Integer, Long> initialPosition, AdEventListener adEventListener, PlayerEventListener listener) {
        this.mediaConfig = mediaConfig;
        this.listener = listener;
        if (mediaConfig != null)
            mediaRequested = true;
        // After a release, the event manager is recreated and load() runs here. When that run
        // starts, the load() call at the end returns at the inProgress guard for 500 ms.
        if (eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setTimerEnabled(false);
            load();
        }

        // The listener is added on every call.
        eventManager.addListener(listener);

        if (webView == null) return;

        if (!AppUtils.isNetworkConnected(AppUtils.getAppContext())) {
            reportError(new SAException(AppUtils.getAppContext().getString(ErrorMessages.noNetwork), 409));
            return;
        }

        load();
    }

    @Override
    public void reset() {
        // Reloading fires onPageFinished again, which notifies states 2 and 4. loadTime is not
        // measured again because it is already non-zero; replay() reloads the same way but keeps
        // position.
        position = 0;
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void replay() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void resume() {
        // Asks updatePlayback to play; pause() passes false, so it can only pause an active view.
        updatePlayback(true);
    }

    @Override
    public void onFullscreenClicked() {

    }

    @Override
    public void onLoaded() {
        // Posted to the web view's queue so that syncVolume runs on the view's thread.
        webView.post((Runnable) () -> syncVolume());
    }

    @Override
    public void pause() {
        updatePlayback(false);
    }

    @Override
    public void stop() {
        // Order matters: the observer and executor go first, state 7 is sent while eventManager
        // still exists, and release() then pauses and drops the view.
        if (volumeObserver != null) {
            AppUtils.getAppContext().getContentResolver().unregisterContentObserver(volumeObserver);
            volumeObserver.detach();
            volumeObserver = null;
        }
        shutdownExecutor();
        markStopped();
        release();
    }

    @Override
    public boolean isLive() {
        return playing;
    }

    @Override
    public MediaConfig getConfig() {
        return mediaConfig;
    }

    @Override
    public void seekTo(long position) {
        // The position is passed to the web view unchanged.
        if (webView != null) webView.seek(position);
    }
}
