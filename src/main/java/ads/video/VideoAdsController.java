/*
 * Runs one IMA ad session for a video. requestAds starts loading through the AdSession, loadAds
 * starts the ads manager or falls back to content, and onAdEvent and onAdError react to the SDK.
 * The class owns an AdPlaybackController built from the Builder's player and registers itself as
 * that controller's content-complete callback. It forwards completion to the session's loader and
 * to the caller's listener. Once resumeWithoutAd sets adTimedOut, later SDK events and errors are
 * mostly ignored. After CONTENT_RESUME_REQUESTED, a 400 ms main-thread timeout task resumes
 * content unless STARTED cancels it, and container visibility changes are posted to the container
 * view.
 */
package ads.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.VideoAdPrefetchManager.AdSession;

import ads.video.AdPlaybackController.ContentCompleteCallback;
import analytics.AnalyticsEvents;
import app.logging2.RemoteLogger;

/**
 * Controller for VideoAd SDK
 */

public class VideoAdsController implements ContentCompleteCallback {
    /**
     * Bound to the main looper, so timeoutTask runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by resumeWithoutAd and never cleared; once it is true, onAdEvent just clears
     * adLoading, and onAdError skips the listener and onAdEnded.
     */
    private boolean adTimedOut = false;
    /**
     * True from requestAds until LOADED, an ad error, an event after timeout, or resumeWithoutAd.
     */
    private boolean adLoading;
    private View adContainer;
    private Context context;
    private AdPlaybackController adPlayer;
    private final String tagUrl;
    private String contentUrl;
    private final String pubTitle;
    private final String contentId;
    private final PubLang pubLang;
    private final String streamKey;
    private final String pageId;
    /**
     * Set to null after its first onAdFailed call, so at most one failure is reported.
     */
    private ErrorListener adEndListener;
    private SkipListener skipListener;
    private PlayListener playListener;
    private CompleteListener completeListener;
    private AdSession adsLoader;
    private EventListener adEventListener;
    /**
     * Set by SKIPPED, which already notifies adEventListener; it then keeps ALL_ADS_COMPLETED from
     * notifying completeListener and adEventListener a second time.
     */
    private boolean contentCompleteSkipped;
    /**
     * The same holder is given to the AdPlaybackController; both timeoutTask and onAdEnded write 2
     * into it.
     */
    private IntHolder adStateHolder;

    /**
     * Runs 400 ms after CONTENT_RESUME_REQUESTED unless STARTED or a later resume request removes
     * it first; it switches the player back to content and writes 2 into the holder.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            adPlayer.startContent();
            adStateHolder.setValue(2);
        }
    };
    private final ContentCompleteCallback contentCompleteListener;

    private void setContainerVisibility(int visibility) {
        // The visibility is compared when the call is made, but the change is posted to the view's
        // queue and takes effect later on the UI thread.
        if (adContainer != null && visibility != adContainer.getVisibility()) {
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    adContainer.setVisibility(visibility);
                }
            });
        }
    }

    private void initPlayer(Builder builder) {
        // Called from the constructor before most fields are copied; adStateHolder must already be
        // assigned because the controller keeps that reference.
        adPlayer = new AdPlaybackController(builder.player, builder.container, adStateHolder);
        adPlayer.initPlayback();
        // Registering this instance routes a content end to onContentComplete.
        adPlayer.setContentCompleteCallback(this);
    }

    /**
     * Shared fallback: marks the session timed out, hides the container, ends ad mode through
     * onAdEnded (which restarts content unless it has finished) and notifies adEventListener.
     */
    private void resumeWithoutAd() {
        adTimedOut = true;
        adLoading = false;
        setContainerVisibility(View.GONE);
        RemoteLogger.debug("VideoAds", "resumeWithoutAdPlayBack End: " + System.currentTimeMillis());
        RemoteLogger.debug("VideoAds", "resumeWithoutAdPlayBack Ad wait timeout");
        adPlayer.onAdEnded();
        if (adEventListener != null)
            adEventListener.onAdsFinished();
    }

    public AdPlaybackController getPlayer() {
        return adPlayer;
    }

    public boolean hasContentId() {
        // True when the Builder's content URL is neither null nor empty.
        return !TextUtils.isEmpty(this.contentUrl);
    }

    public boolean isTimedOut() {
        return adTimedOut;
    }

    public boolean isAdLoading() {
        return adLoading;
    }

    public void loadAds() {
        final String adPlayUrl = adsLoader.getAdPlayUrl();
        // Passes the session's AdMediaInfo only when it has one; otherwise the controller keeps
        // its current value.
        if (adsLoader.getAdMediaInfo() != null)
            adPlayer.setAdMediaInfo(adsLoader.getAdMediaInfo());
        // A null or empty play URL goes straight to resumeWithoutAd.
        if (!TextUtils.isEmpty(adPlayUrl)) {
            setContainerVisibility(View.VISIBLE);
            adPlayer.resumeContent();
            // Starting needs a manager and no earlier timeout. Otherwise a failure is reported
            // once (unless already timed out) and content resumes.
            if (adsLoader.getAdsManager() != null && !isTimedOut()) {
                RemoteLogger.debug("VideoAds", "load Ads with Url " + adPlayUrl);
                adsLoader.getAdsManager().start();
            } else {
                if (!isTimedOut() && adEndListener != null) {
                    adEndListener.onAdFailed("VAST EMPTY RESPONSE");
                    adEndListener = null;
                }
                resumeWithoutAd();
            }
        } else {
            resumeWithoutAd();
        }
    }

    /**
     * adLoading and visibility are reset even after a timeout, but the listener and onAdEnded are
     * skipped then, because resumeWithoutAd has already ended ad mode.
     */
    public void onAdError(AdErrorEvent adEvent) {
        adLoading = false;
        setContainerVisibility(View.GONE);
        RemoteLogger.debug("VideoAds", "onAdError: " + adEvent.getError().toString());
        if (adTimedOut) {
            return;
        }
        if (adEndListener != null) {
            adEndListener.onAdFailed(adEvent.getError().getErrorCode().name());
            adEndListener = null;
        }
        adPlayer.onAdEnded();
    }

    public void onAdEvent(AdEvent adEvent) {
        RemoteLogger.debug("VideoAds", "Event: Time " + System.currentTimeMillis());
        RemoteLogger.info("VideoAds", "Event: " + adEvent.getType());
        // After a timeout, every event type is dropped and only the loading state is cleared.
        if (adTimedOut) {
            adLoading = false;
            return;
        }
        switch (adEvent.getType()) {
            case LOADED:
                adLoading = false;
                RemoteLogger.debug("VideoAds", "Ads loaded and started if Requested onDemand");
                AnalyticsEvents.trackAdLoad(context);
                break;
            case STARTED:
                setContainerVisibility(View.GONE);
                // An ad has begun, so any pending content-resume timeout is cancelled.
                handler.removeCallbacks(timeoutTask);
                if (playListener != null)
                    playListener.onAdStarted();
                break;
            case CONTENT_PAUSE_REQUESTED:
                setContainerVisibility(View.GONE);
                // Switches the controller into ad mode, which saves the current content position.
                adPlayer.startAd();
                break;
            case CONTENT_RESUME_REQUESTED:
                //resume content after a short delay unless another ad starts
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 400);
                break;
            case SKIPPED:
                contentCompleteSkipped = true;
                if (skipListener != null) {
                    skipListener.onAdSkipped();
                }
                if (adEventListener != null)
                    adEventListener.onAdsFinished();
                break;
            case ALL_ADS_COMPLETED:
                //notify that all ads completed
                if (!contentCompleteSkipped) {
                    if (completeListener != null)
                        completeListener.onAllAdsCompleted();
                    if (adEventListener != null)
                        adEventListener.onAdsFinished();
                }
                break;
        }
    }

    public void pauseAd() {
        // The position is saved even when no manager gets paused, so resumeAd can always seek back
        // to it.
        adPlayer.saveResumePosition();
        if (adsLoader != null && adsLoader.getAdsManager() != null && adsLoader.isContentPaused()) {
            adsLoader.getAdsManager().pause();
        }
    }

    public void requestAds() {
        setContainerVisibility(View.VISIBLE);
        adLoading = true;
        adsLoader.start(contentUrl, pubTitle, pubLang, contentId, streamKey, tagUrl, pageId);
        RemoteLogger.debug("VideoAds", "Request Ads and wait");
    }

    public void resumeAd() {
        // The player seeks to the saved position before the manager resumes.
        adPlayer.seekToResume();
        if (adsLoader != null && adsLoader.getAdsManager() != null && adsLoader.isContentPaused()) {
            adsLoader.getAdsManager().resume();
        }
    }

    @Override
    public void onContentComplete() {
        // Tells the session's IMA loader that the content has ended, then passes the event on to
        // the Builder's listener.
        if (adsLoader.getAdsLoader() != null)
            adsLoader.getAdsLoader().contentComplete();
        if (contentCompleteListener != null)
            contentCompleteListener.onContentComplete();
    }

    public void setContentUrlForAds(String contentUrl) {
        // Delegates to AdPlaybackController.setContentUrl, which also builds a fallback
        // AdMediaInfo from the URL when none is set.
        adPlayer.setContentUrl(contentUrl);
    }

    public void setAdContainer(View view) {
        this.adContainer = view;
    }

    public interface PlayListener {
        void onAdStarted();
    }

    public interface CompleteListener {
        void onAllAdsCompleted();
    }

    public interface SkipListener {
        void onAdSkipped();
    }

    public interface ErrorListener {
        void onAdFailed(String error);
    }

    public interface EventListener {
        void onAdsFinished();
    }

    public static class Builder {
        private AdVideoPlayer player;
        private ViewGroup container;
        private ContentCompleteCallback contentCompleteListener;
        private String contentUrl;
        private String tagUrl;
        private String pubTitle;
        private PubLang pubLang;
        private String contentId;
        private String streamKey;
        private String pageId;
        private ErrorListener adEndListener;
        private SkipListener skipListener;
        private PlayListener playListener;
        private CompleteListener completeListener;
        private Context context;
        private AdSession adsLoader;
        private EventListener adEventListener;
        private IntHolder stateHolder;
        private String eventLabel;

        public Builder setCompleteListener(CompleteListener completeListener) {
            this.completeListener = completeListener;
            return this;
        }

        public Builder setAdEndListener(ErrorListener adEndListener) {
            this.adEndListener = adEndListener;
            return this;
        }

        public Builder setAdEventListener(EventListener listener) {
            this.adEventListener = listener;
            return this;
        }

        public Builder setSkipListener(SkipListener skipListener) {
            this.skipListener = skipListener;
            return this;
        }

        public Builder setPlayListener(PlayListener listener) {
            this.playListener = listener;
            return this;
        }

        public Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public Builder setPubLang(PubLang pubLang) {
            this.pubLang = pubLang;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setPlayer(AdVideoPlayer player) {
            this.player = player;
            return this;
        }

        public Builder setPubTitle(String pubTitle) {
            this.pubTitle = pubTitle;
            return this;
        }

        public Builder setStateHolder(IntHolder adLoadHolder) {
            this.stateHolder = adLoadHolder;
            return this;
        }

        public VideoAdsController build() {
            return new VideoAdsController(this);
        }

        public Builder setStreamKey(String streamKey) {
            this.streamKey = streamKey;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setContentCompleteListener(ContentCompleteCallback contentCompleteListener) {
            this.contentCompleteListener = contentCompleteListener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAdsLoader(AdSession adsFetcher) {
            this.adsLoader = adsFetcher;
            return this;
        }

        public Builder setEventLabel(String eventLabel) {
            this.eventLabel = eventLabel;
            return this;
        }

        public Builder setTagUrl(String tag) {
            this.tagUrl = tag;
            return this;
        }
    }

    /**
     * Context and adStateHolder are assigned before initPlayer because the new
     * AdPlaybackController takes the holder at construction.
     */
    private VideoAdsController(Builder builder) {
        this.context = builder.context;
        this.adStateHolder = builder.stateHolder;
        initPlayer(builder);
        this.contentCompleteListener = builder.contentCompleteListener;
        this.tagUrl = builder.tagUrl;
        this.contentUrl = builder.contentUrl;
        this.pubTitle = builder.pubTitle;
        this.contentId = builder.contentId;
        this.pubLang = builder.pubLang;
        this.streamKey = builder.streamKey;
        this.pageId = builder.pageId;
        this.adEndListener = builder.adEndListener;
        this.skipListener = builder.skipListener;
        this.playListener = builder.playListener;
        this.completeListener = builder.completeListener;
        this.adsLoader = builder.adsLoader;
        this.adEventListener = builder.adEventListener;

    }

}
