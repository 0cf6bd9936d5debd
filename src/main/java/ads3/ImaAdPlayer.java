/*
 * Runs one IMA SDK ad session inside a frame supplied by the host and reports its lifecycle to a
 * ResultCallback as AdInfo events with numeric codes. The host builds it, sets the callback and
 * calls initialize, which creates the AdsLoader and display container; requestAd then sends an
 * AdsRequest built by AdTagBuilder. The loaded AdsManager feeds onAdEvent, which updates the
 * shared AdStateHolder state, the playback timing fields, the device volume, audio focus and the
 * container height. Host pause and play calls go through onAdStarted and onAdPaused, and
 * onAdCompleted starts the manager. Completion, errors and skips all reach onAdSkipped, which
 * posts releaseAds to the main thread; a manager that has shown no progress yet is kept and
 * released again later.
 */
package ads3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import app.foreground.AdEventListener;
import app.foreground.LayoutIds;
import app.foreground.ViewIds;

import app.player.ResultCallback;
import app.util.AppUtils;
import in.slike.player.v3core.AdInfo;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlayerConfig;
import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.SAException;

import compat.AudioFocusFactory;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the host-facing ad player and also as the IMA event, error and loaded listener, so the
 * SDK's callbacks and the host's calls share the same fields.
 */
public class ImaAdPlayer implements AdEventListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener {

    private static String TAG = "ImaAd";

    private ViewGroup adContainer;
    /**
     * Only read by isAdPlaying and only written by setAdMuted.
     */
    private boolean active = false;
    /**
     * The host view whose height is animated to fit the creative, and restored on release.
     */
    private ViewGroup adViewGroup;
    private AudioManager audioManager;

    private Context context;

    private AdsLoader adsLoader;
    private AdDisplayContainer displayContainer = null;

    private AdsManager adsManager;
    private AdObject adObject = null;
    private ResultCallback listener = null;

    private AdInfo adInfo = new AdInfo();
    private FrameLayout adFrame;

    private MediaConfig mediaConfig = null;

    /**
     * Time of the STARTED event, or -1 when no check is pending; onAdEvent emits state 31 once the
     * gap reaches the configured minimum buffer time.
     */
    private long lastEventTime = -1;

    /**
     * Set by releaseAds; nothing in this class reads it.
     */
    private boolean released = false;

    private boolean adPlaying = false;
    /**
     * Set by onAdStarted and cleared by onAdPaused; while it is set, onAdCompleted will not start
     * the manager.
     */
    private boolean pausedByHost = false;

    /**
     * Device volume saved before the ad is muted in fullscreen; -1 means nothing is saved, so
     * releaseAds restores it only when it is zero or more.
     */
    private int savedVolume = -1;
    /**
     * Container height captured before resizing; -1 means no resize happened, so releaseAds does
     * not animate it back.
     */
    private int adHeight = -1;

    private long requestTime;
    private boolean allAdsCompleted = false;
    /**
     * Set by releaseAds when it keeps a manager that has shown no progress; the timer and the
     * AD_PROGRESS branch read it to run the release again.
     */
    private boolean progressStalled = false;
    private boolean adFailed = false;
    private AudioFocusRequest audioFocusRequest;
    /**
     * The method reference is held in a field so the same listener object goes to
     * requestAudioFocus and abandonAudioFocus on pre-O devices.
     */
    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = ImaAdPlayer::onAudioFocusChange;

    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED or ALL_ADS_COMPLETED; host
     * pause and resume calls reach the manager only while it is true.
     */
    private boolean contentPaused = false;

    private long adPositionMs = 0;
    private int quartile = 0;
    /**
     * The ad position is accumulatedMs plus the wall time since resumeTimeMs; lastReportedMs is
     * the position sent in the last notifyAdEvent and limits progress events to one per second of
     * ad time.
     */
    private long adDurationMs = 0, resumeTimeMs = 0, accumulatedMs = 0, lastReportedMs = 0;
    /**
     * Created at most once per instance; cancel does not null it, so a later
     * CONTENT_PAUSE_REQUESTED does not start a second one.
     */
    private Timer timer;

    /**
     * Inflates the ad layout into adFrame after clearing the frame. The context is taken from the
     * inflated view, and the ad container is located before any IMA object is built, since
     * createDisplayContainer needs it.
     */
    public ImaAdPlayer(Context ctx, ViewGroup parent, final FrameLayout adFrame, AdObject obj) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View ll = inflater.inflate(LayoutIds.imaAdLayout, null);

        this.adFrame = adFrame;
        adFrame.removeAllViews();
        adViewGroup = parent;


        this.adFrame.addView(ll);
        context = ll.getContext();
        adObject = obj;
        this.adInfo.priority = obj.getPriority();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        findViews(ll);
    }

    @Override
    public void onAdLoaded(MediaConfig conf, AdObject obj) {
        // Only stores the object and config; no request is sent until requestAd or initialize
        // runs.
        adObject = obj;
        mediaConfig = conf;
    }


    private void findViews(View v) {
        adContainer = v.findViewById(ViewIds.adContainer);
    }


    /**
     * Only GAIN is requested. On O and later the request is kept in audioFocusRequest so
     * abandonAudioFocus can hand back the same object.
     */
    private void requestAudioFocus() {
        // Request audio focus for play back
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest focusRequest =
                    AudioFocusFactory.newBuilder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .build())
                            .build();
            audioFocusRequest = focusRequest;
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        // releaseAds sets audioManager to null afterwards, so a second release returns here.
        if (audioManager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    /**
     * Builds the container once and reuses it on later calls. The companion slot shares the ad
     * container; its width is read from the view when this runs and its height comes from
     * AppUtils.pxToDp of 90.
     */
    private AdDisplayContainer createDisplayContainer() {
        if (displayContainer == null) {
            displayContainer = ImaSdkFactory.getInstance().createAdDisplayContainer();
            displayContainer.setAdContainer(adContainer);

            CompanionAdSlot adDisplayContainer = ImaSdkFactory.getInstance().createCompanionAdSlot();
            int dp = AppUtils.pxToDp(AppUtils.getAppContext().getResources(), 90.0F);
            adDisplayContainer.setContainer(adContainer);
            adDisplayContainer.setSize(adContainer.getWidth(), dp);

            ArrayList<CompanionAdSlot> companionSlots = new ArrayList<>();
            companionSlots.add(adDisplayContainer);
            displayContainer.setCompanionSlots(companionSlots);
        }

        return displayContainer;
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        try {
            Log.e(TAG, "onAdsManagerLoaded: ");
            notifyState(44);
            adsManager = adsManagerLoadedEvent.getAdsManager();
            adsManager.addAdEventListener(this);
            adsManager.addAdErrorListener(errorEvent -> handleLoadError(errorEvent));
            //inform parent about load complete
            notifyState(43);
            adsManager.init();
            adPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onAdsManagerLoaded: " + e.getLocalizedMessage());
        }

    }

    /**
     * Reports the manager error as code 58, marks the ad failed so releaseAds destroys the manager
     * and does not keep it, sets the shared state to ready, tells the listener it failed, then
     * releases.
     */
    private void handleLoadError(AdErrorEvent adErrorEvent) {
        notifyError(adErrorEvent, 58);
        adFailed = true;
        AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateReady());
        adPlaying = false;
        if (listener != null)
            listener.onComplete(false, 58, null,
                    new SAException(adErrorEvent.getError().getMessage(), adErrorEvent.getError().getErrorCodeNumber()));
        onAdSkipped();
    }

    @Override
    public void requestAd(MediaConfig conf, AdObject obj, String url) {
        try {
            mediaConfig = conf;
            adInfo.adType = obj.getAdType();
            String tag = obj.getUrl();
            // A null url becomes an empty string, so hasUrl is false both for null and for empty
            // input.
            adInfo.url = url == null ? "" : url;
            adInfo.hasUrl = !TextUtils.isEmpty(adInfo.url);
            adInfo.adSource = 1;
            adInfo.tag = obj.getTag();

            if (obj.equals(adObject)) {
                if (adsLoader != null) {
                    requestAds(tag);
                }
                return;
            }
            requestTime = System.currentTimeMillis();
            adObject = obj;
            if (adsLoader != null) {
                requestAds(tag);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the constructor so that adContainer exists for the display container. It then
     * replays any ad that requestAd or onAdLoaded stored earlier, using the URL kept in adInfo.
     */
    public void initialize() {
        try {
            ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
            imaSdkSettings.setLanguage("en");
            imaSdkSettings.setAutoPlayAdBreaks(true);
            imaSdkSettings.setPlayerType("slike");
            imaSdkSettings.setPlayerVersion(AppUtils.getVersionName());

            // Create an AdsLoader.
            adsLoader = ImaSdkFactory.getInstance().createAdsLoader(AppUtils.getAppContext(), imaSdkSettings, createDisplayContainer());
            // Add listeners for when ads are loaded and for errors.
            adsLoader.addAdErrorListener(this);
            adsLoader.addAdsLoadedListener(this);
            if (adObject != null) {
                requestAd(mediaConfig, adObject, adInfo.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the tag URL and content metadata from mediaConfig through AdTagBuilder, so
     * mediaConfig should be set first. It asks for muted playback in fullscreen, emits state 22
     * and sets the shared state to idle before sending.
     */
    private void requestAds(String tag) {
        AdsRequest request = ImaSdkFactory.getInstance().createAdsRequest();
        AdTagBuilder params = new AdTagBuilder(mediaConfig);
        request.setAdTagUrl(params.buildAdUrl(adObject));
        request.setContentTitle(params.getVideoTitle());
        request.setContentDuration(params.getDurationSec());
        request.setContentUrl(params.getDescriptionUrl());
        request.setVastLoadTimeout(StreamLoader.getInstance().getConfig().getVastLoadTimeout());
        request.setAdWillPlayMuted(StreamLoader.getInstance().getPlayerConfig().isFullscreen());

        notifyState(22);

        AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateIdle());
        adsLoader.requestAds(request);
    }

    @Override
    public void onAdClosed() {
        adPlaying = false;
    }

    @Override
    public void onAdError(AdErrorEvent error) {
        notifyError(error, 57);
        AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateReady());
        adPlaying = false;
        if (listener != null) listener.onComplete(false, 57, null,
                new SAException(error.getError().getMessage(), error.getError().getErrorCodeNumber()));
        onAdSkipped();
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if (lastEventTime != -1 && (System.currentTimeMillis() - lastEventTime) >= StreamLoader.getInstance().getConfig().getMinBufferMs()) {
            lastEventTime = -1;
            notifyState(31);
        }

        try {
            if (adDurationMs == 0) {
                adDurationMs = (long) (adEvent.getAd().getDuration() * 1000.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int event = -1;

        switch (adEvent.getType()) {
            case LOADED: {
                if (adEvent.getAd() != null) {
                    // No wrapper IDs gives wrapper type 1 and any wrapper IDs give type 3.
                    if (adEvent.getAd().getAdWrapperIds().length <= 0)
                        StreamLoader.getInstance().getPlayerConfig().setAdWrapperType(1);
                    else StreamLoader.getInstance().getPlayerConfig().setAdWrapperType(3);
                }

                AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStatePlaying());
                event = 23;
                notifyAdEvent(event, adEvent);

                // In fullscreen the current volume is saved and then set to 0; PAUSED and
                // releaseAds put savedVolume back.
                if (StreamLoader.getInstance().getPlayerConfig().isFullscreen()) {
                    savedVolume = AppUtils.getVolume(audioManager);
                    AppUtils.setVolumePercent(audioManager, 0);
                }
            }
            break;
            case STARTED: {
                event = 35;
                notifyState(event);
                // STARTED and RESUMED both set the Ended state, and LOADED sets Playing.
                AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateEnded());
                resizeAdHeight(adEvent.getAd().getVastMediaHeight(), adEvent.getAd().getVastMediaWidth());
                // Zeroes the timing so a new ad in a pod measures from this moment; adDurationMs
                // is read again on the next event.
                resetTiming();
                lastEventTime = System.currentTimeMillis();
                requestAudioFocus();
            }
            break;
            case AD_PROGRESS: {
                // Releases this player once the manager shows positive progress and either another
                // ad has become active in AdManager, compared by toString, or an earlier release
                // was held back as stalled.
                if (AdManager.getInstance().getActiveAd() != null
                        && (!toString().equals(AdManager.getInstance().getActiveAd().toString()) || progressStalled)
                        && adsManager.getAdProgress().getCurrentTimeMs() > 0) {
                    progressStalled = false;
                    onAdSkipped();
                }
                if (timer != null) {
                    timer.cancel();
                }
                // Example: with 4000 ms accumulated before a pause and 1500 ms since the resume,
                // the position is 5500 ms.
                adPositionMs = accumulatedMs + System.currentTimeMillis() - resumeTimeMs;
                try {
                    // A progress event is sent only after more than 1000 ms of ad time since the
                    // last notifyAdEvent: with lastReportedMs 3000, a position of 4001 reports and
                    // 3900 does not.
                    if (adPositionMs - lastReportedMs > 1000) {
                        event = 30;
                        notifyAdEvent(event, adEvent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case FIRST_QUARTILE: {
                // The quartile number caps the position reported by notifyAdEvent.
                quartile = 1;
                event = 32;
                notifyAdEvent(event, adEvent);
            }
            break;
            case MIDPOINT: {
                quartile = 2;
                event = 33;
                notifyAdEvent(event, adEvent);
            }
            break;
            case THIRD_QUARTILE: {
                quartile = 3;
                event = 34;
                notifyAdEvent(event, adEvent);
            }
            break;
            case CLICKED: {
                event = 28;
                notifyAdEvent(event, adEvent);
            }
            break;
            case SKIPPED: {
                event = 29;
                notifyAdEvent(event, adEvent);
                adPlaying = false;
            }
            break;
            case COMPLETED: {
                event = 26;
                notifyAdEvent(event, adEvent);
                adPlaying = false;
            }
            break;
            case ALL_ADS_COMPLETED: {
                // allAdsCompleted lets releaseAds destroy the manager even when it shows no
                // progress.
                allAdsCompleted = true;
                contentPaused = false;

                AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateLoading());

                notifyAdEvent(27, adEvent);
                resetTiming();
                onAdSkipped();
            }
            break;
            case PAUSED: {
                event = 36;
                notifyState(event);
                AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStatePaused());

                if (StreamLoader.getInstance().getPlayerConfig().isFullscreen()) {
                    AppUtils.setVolumePercent(audioManager, savedVolume);
                }
                // Saves the position so that the wall-clock time spent paused is not counted;
                // RESUMED restarts the clock.
                accumulatedMs = adPositionMs;
            }
            break;
            case RESUMED: {
                event = 37;
                notifyState(event);
                AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateEnded());
                resumeTimeMs = System.currentTimeMillis();
            }
            break;
            case CONTENT_PAUSE_REQUESTED: {
                // Marks content as paused, which lets onAdStarted and onAdPaused pause and resume
                // the manager, and starts the stall timer.
                contentPaused = true;

                if (timer == null && adsManager != null) {
                    /** Timer that releases a stalled ad once it reports progress */
                    timer = new Timer();
                    // Ticks every 100 ms after a 100 ms delay on the timer thread. Only while
                    // progressStalled is set does it post the progress check to the main thread,
                    // where the manager is read and released.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        // Does nothing until the manager reports positive progress; then it runs
                        // the deferred release and stops the timer.
                        private void checkAdProgress() {
                            if (adsManager == null || adsManager.getAdProgress().getCurrentTimeMs() <= 0)
                                return;

                            onAdSkipped();
                            if (timer != null)
                                timer.cancel();
                        }

                        @Override
                        public void run() {
                            if (hasProgressStalled(ImaAdPlayer.this)) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(this::checkAdProgress);
                            }
                        }
                    }, 100, 100);
                }
            }
            break;
            case CONTENT_RESUME_REQUESTED: {
                contentPaused = false;
            }
            break;
            case AD_BREAK_FETCH_ERROR: {
                AdStateHolder.INSTANCE.setState(new AdStateHolder.AdState.AdStateReady());
                // This event carries no error object, so a LOAD error with code 502 is built here
                // so that it can go through notifyError and SAException like the other failures.
                AdErrorEvent errorEvent = new AdErrorEvent() {
                    @Override
                    public com.google.ads.interactivemedia.v3.api.AdError getError() {
                        return new com.google.ads.interactivemedia.v3.api.AdError(com.google.ads.interactivemedia.v3.api.AdError.AdErrorType.LOAD, 502, " Unable to fetch NonLinear resource");
                    }

                    @Override
                    public Object getUserRequestContext() {
                        return null;
                    }
                };
                notifyError(errorEvent, 39);
                adFailed = true;
                adPlaying = false;
                if (listener != null)
                    listener.onComplete(false, 39, null,
                            new SAException(errorEvent.getError().getMessage(), errorEvent.getError().getErrorCodeNumber()));
                onAdSkipped();
                break;
            }
        }

    }

    /**
     * Sends only the event code; the rest of adInfo keeps the values from the last ad event.
     */
    private void notifyState(int event) {
        adInfo.eventType = event;
        if (listener != null)
            listener.onEvent(adInfo);
    }

    /**
     * Copies the ad's metadata and pod position into adInfo and records the reported position.
     * Without an ad, only the event code is updated and sent.
     */
    private void notifyAdEvent(int event, AdEvent adEvent) {
        if (adEvent != null && adEvent.getAd() != null) {
            adInfo.adId = adEvent.getAd().getAdId();
            adInfo.creativeId = adEvent.getAd().getCreativeId();
            adInfo.advertiserName = adEvent.getAd().getAdvertiserName();
            adInfo.contentType = adEvent.getAd().getContentType();
            adInfo.title = adEvent.getAd().getTitle();
            adInfo.skippable = adEvent.getAd().isSkippable();
            adInfo.tag = adObject.getTag();
            adInfo.podPosition = adEvent.getAd().getAdPodInfo().getAdPosition();
            adInfo.totalAds = adEvent.getAd().getAdPodInfo().getTotalAds();
            adInfo.adSource = 1;

            try {
                lastReportedMs = adPositionMs;
                // The position is capped at the end of the current quartile. Example: a 20000 ms
                // ad after FIRST_QUARTILE (quartile 1) caps at 2 × 5000 = 10000, so 12000 is
                // reported as 10000, and 8000 passes through unchanged.
                adInfo.position = (int) lastReportedMs <= (quartile + 1) * (adDurationMs / 4) ? (int) lastReportedMs : (int) ((quartile + 1) * (adDurationMs / 4));
            } catch (Exception e) {
                e.printStackTrace();
                adInfo.position = (int) adPositionMs;
            }
            adInfo.duration = (int) (adEvent.getAd().getDuration() * 1000.0);
        }

        adInfo.eventType = event;
        if (listener != null)
            listener.onEvent(adInfo);
    }

    /**
     * Puts the code and an SAException built from the IMA message and error number on adInfo
     * before sending; adInfo.error is not cleared afterwards.
     */
    private void notifyError(AdErrorEvent event, int msg) {
        adInfo.eventType = msg;
        adInfo.error = new SAException(event.getError().getMessage(), event.getError().getErrorCodeNumber());
        if (listener != null)
            listener.onEvent(adInfo);
    }

    @Override
    public void setAdCallback(ResultCallback callback) {
        listener = callback;
    }

    @Override
    public boolean isAdPlaying() {
        // Returns the flag that setAdMuted writes.
        return active;
    }

    @Override
    public void setAdMuted(boolean muted) {
        active = muted;
    }

    /*
     * Dynamic resizing of ad container height according to aspect
     * ratio of creatives
     */
    private void resizeAdHeight(int height, int width) {
        // The DEFAULT size mode keeps the container as it is and leaves adHeight at -1.
        if (adViewGroup == null || StreamLoader.getInstance().getPlayerConfig().getAdSizeMode() == PlayerConfig.AdSizeMode.DEFAULT)
            return;
        // Stores the height before resizing so releaseAds can animate back to it.
        adHeight = adViewGroup.getHeight();
        int adSize = 0;

        if (StreamLoader.getInstance().getPlayerConfig().getAdSizeMode() == PlayerConfig.AdSizeMode.ADAPTIVE) {
            // Creatives without a reported width fall back to the minimum height
            adSize = width > 0 ? adViewGroup.getWidth() * height / width : 0;
        } else if (StreamLoader.getInstance().getPlayerConfig().getAdSizeMode() == PlayerConfig.AdSizeMode.FULLSCREEN) {
            adSize = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        // Sets a floor of 950 px, so the 607 in the example above becomes 950.
        if (adSize < 950) adSize = 950;
        animateHeight(adViewGroup, 250, adHeight, adSize);
    }

    /**
     * Animates from the current height to the target over 250 ms, and skips a target of zero or
     * less. childHeight is not read.
     */
    private void animateContainerHeight(int height, int childHeight) {
        if (adViewGroup == null || height <= 0) {
            return;
        }
        animateHeightDecelerate(adViewGroup, 250, adViewGroup.getHeight(), height);
    }

    @Override
    public void onAdPaused() {
        try {
            if (pausedByHost) {
                if (adsManager != null)
                    adsManager.start();
            }
            pausedByHost = false;
            if (adsManager != null && contentPaused) {
                if (StreamLoader.getInstance().getPlayerConfig().isFullscreen()) {
                    AppUtils.setVolumePercent(audioManager, 0);
                }
                adsManager.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdStarted() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            pausedByHost = true;
            if (adsManager == null) {
                notifyState(36);
            }

            if (adsManager != null && contentPaused) {
                adsManager.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdSkipped() {
        postRefresh();
    }

    @Override
    public void onAdCompleted() {
        try {
            if (adsManager != null && adPlaying && !pausedByHost) {
                Log.e(TAG, "playAd: start");
                adsManager.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void resetTiming() {
        adDurationMs = 0;
        adPositionMs = 0;
        accumulatedMs = 0;
        lastReportedMs = 0;
        // The clock restarts at the current time, so a position read straight after the reset is
        // close to zero and not the time since the epoch.
        resumeTimeMs = System.currentTimeMillis();
        quartile = 0;
    }

    private void releaseAds() {
        /* Restores the container, notifies the host and
         * releases the IMA objects */
        if (adHeight > 0) {
            animateContainerHeight(adHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (adFrame != null)
            adFrame.removeAllViews();

        adFrame = null;
        adViewGroup = null;


        released = true;
        adPlaying = false;
        // With a manager present, it is paused, the listener is sent success with code -10 and
        // then cleared so no later events reach it, and this player's listeners are removed from
        // the loader and the manager.
        if (adsManager != null) {
            adsManager.pause();
            if (listener != null)
                listener.onComplete(true, -10, null, null);
            listener = null;
            adsManager.discardAdBreak();
            adsLoader.removeAdsLoadedListener(this);
            adsManager.removeAdEventListener(this);
            adsLoader.removeAdErrorListener(this);

            try {
                // A manager that never reported progress and has not failed is kept rather than destroyed and
                // progressStalled is set. The timer and the AD_PROGRESS branch then call
                // onAdSkipped again once progress turns positive, and this method runs a second
                // time to destroy it.
                if (adsManager.getAdProgress().getCurrentTimeMs() <= 0 && !allAdsCompleted && !adFailed)
                    progressStalled = true;
                else {
                    adsManager.destroy();
                    if (timer != null)
                        timer.cancel();
                    adsManager = null;
                }

                if (adsLoader != null) {
                    adsLoader.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adsLoader != null) {
            adsLoader.removeAdsLoadedListener(this);
            adsLoader.removeAdErrorListener(this);
            adsLoader.release();
        }

        // Restores the volume saved at LOADED only when fullscreen is still on, and clears the
        // saved value so the restore happens once.
        if (savedVolume >= 0 && StreamLoader.getInstance().getPlayerConfig().isFullscreen()) {
            AppUtils.setVolumePercent(audioManager, savedVolume);
            savedVolume = -1;
        }
        // Focus is given back, and audioManager is then cleared, which makes any later
        // abandonAudioFocus call return early.
        abandonAudioFocus();
        audioManager = null;
    }

    // Runs releaseAds() on the main thread
    private void postRefresh() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::releaseAds);
    }

    private static void onAudioFocusChange(int focusChange) {
    }

    /**
     * Static accessor that the timer task uses to read the stall flag from its own thread.
     */
    static boolean hasProgressStalled(ImaAdPlayer adPlayer) {
        return adPlayer.progressStalled;
    }

    /**
     * Sets the view's layout height on every animation frame and asks for a new layout, easing out
     * over the given duration.
     */
    private void animateHeightDecelerate(final View view, int duration, int from, int to) {
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Same frame-by-frame height change as animateHeightDecelerate; resizeAdHeight uses it when an
     * ad starts.
     */
    private void animateHeight(final View view, int duration, int from, int to) {
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                view.requestLayout();
            }
        });

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(duration);
        animator.start();
    }
}
