/*
 * Manages video ad requests through the IMA SDK. Once started, it listens to app state and
 * resolves a default ad tag URL and request timeouts, either from a string resource or from ad
 * preferences loaded from the server. Each AdSession from createSession builds an ad tag URL with
 * targeting parameters, creates its own ads loader and display container, and requests ads. The
 * session then bridges the SDK's VideoAdPlayer calls and ad events to the caller's
 * AdPlayerListener. The adsInitialized flag is shared by all sessions and cleared on any app state
 * change; it picks either the first-request timeout or the subsequent one.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker.AppStateListener;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.AdUnit;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import app.lifecycle.BaseComponent;
import app.logging2.RemoteLogger;
import app.volley.VolleyCacheManager;
import news.app.SharedCacheHolder;
import resources.R;
import app.prefs.PreferenceStore2;
import app.feed.AppUtils;

import java.util.Set;

public class VideoAdPrefetchManager extends BaseComponent implements AppStateListener {
    private String logTag = "VideoAdPrefetchManager";
    private String adTagUrl;
    /**
     * Timeouts are in seconds and sendAdRequest converts them to milliseconds; normalTimeout
     * applies until a session has set up the SDK, and secondaryTimeout applies after that.
     */
    private int normalTimeout = 5;
    private int secondaryTimeout = 5;
    /**
     * Set by AdSession.initImaSdk once a request has been attempted without an exception; cleared
     * by resetAdsInitialized.
     */
    private boolean adsInitialized;

    VideoAdPrefetchManager(Context context) {
        super(context);
    }

    /**
     * An empty or null description URL becomes "", so the replace call in build always gets a
     * non-null replacement.
     */
    private String createAdTagUrl(String baseUrl, PubLang lang, String pubName, String descriptionUrl) {
        if (TextUtils.isEmpty(descriptionUrl))
            descriptionUrl = "";
        return new AdTagUrlBuilder(baseUrl, lang, pubName, descriptionUrl).build();
    }

    public static VideoAdPrefetchManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getNetworkManager();
    }

    @Override
    public int getOrder() {
        return 1;
    }


    @Override
    public boolean isAutoStart() {
        return false;
    }

    /**
     * Example: if the server sets the first timeout to 8 and the subsequent one to 3, the first
     * request waits 8000 ms and later ones 3000 ms until the app state changes.
     */
    private float getTimeout() {
        if (adsInitialized) {
            return secondaryTimeout;
        }
        return normalTimeout;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((SharedApplication) AppComponentManager.getInstance(getContext())).getActivityTracker().addListener(this);
        loadDefaultAdTagUrl();
    }

    private void loadDefaultAdTagUrl() {
        // A non-empty resource value wins and the server is not asked, so the timeouts keep their
        // field defaults of 5 seconds.
        final String defaultAdUrl = context.getString(R.string.defaultVideoAdUrl);

        if (TextUtils.isEmpty(defaultAdUrl)) {
            ManagersHub managersHub = ManagersHub.getInstance(context);
            managersHub.loadAdsPreferences(PubLang.fromPreferences(context), new AdPreferencesLoader.AdPreferencesListener() {
                @Override
                public void onAdsPrefsLoaded(String lang, ADSPREFS adsPrefs) {
                    if (adsPrefs != null) {
                        // Server values overwrite only when present: an empty ad code keeps the
                        // current URL, and the timeouts change only when a video ad unit is given.
                        if (!TextUtils.isEmpty(adsPrefs.getDefaultVideoAdCode()))
                            adTagUrl = adsPrefs.getDefaultVideoAdCode();
                        AdUnit adUnit = adsPrefs.getVideoAd();
                        if (adUnit != null) {
                            normalTimeout = adUnit.getFirstVideoAdRequestTimeOut();
                            secondaryTimeout = adUnit.getSubsequentVideoAdRequestTimeOut();
                        }
                        RemoteLogger.debug(logTag, "Default ad tag url from server" + adTagUrl);
                    }
                }

                @Override
                public void onAdsError(String lang, VolleyError error) {
                    RemoteLogger.debug(logTag, "Default ad tag url failed");
                }
            });

        } else {
            adTagUrl = defaultAdUrl;
            RemoteLogger.debug(logTag, "Default ad tag url debug local" + adTagUrl);
        }
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        // Fires on any foreground or background change, so the next request after it uses
        // normalTimeout again.
        resetAdsInitialized();
    }

    @Override
    public void onAppLaunched(boolean fromNotification) {
        // Reloads on each launch so that server-side changes are picked up.
        loadDefaultAdTagUrl();
    }

    /**
     * The session exists with its inflated container but makes no request until start is called.
     */
    public synchronized AdSession createSession(AdPlayerListener listener) {
        AdSession session = new AdSession();
        session.setListener(listener);
        return session;
    }

    public void resetAdsInitialized() {
        adsInitialized = false;
    }

    /**
     * Builds the final ad tag from a template URL by putting the page URL into "[description_url]"
     * and adding targeting key-values as the cust_params query parameter.
     */
    private class AdTagUrlBuilder {
        private String baseUrl, publicationId, descriptionUrl;
        private PubLang pubLang;

        AdTagUrlBuilder(String baseUrl, PubLang pubLang, String publicationId, String descriptionUrl) {
            this.baseUrl = baseUrl;
            this.pubLang = pubLang;
            this.publicationId = publicationId;
            this.descriptionUrl = descriptionUrl;
        }

        public String build() {

            // An empty or null template is returned unchanged, with no parameters added.
            if (TextUtils.isEmpty(baseUrl)) {
                return baseUrl;
            }

            baseUrl = baseUrl.replace("[description_url]", descriptionUrl);

            // A sub-edition takes its parent's language and short name for targeting.
            final PubLang langForCode = (pubLang.parent != null) ? pubLang.parent : pubLang;

            int langId = langForCode.languageId;
            // Spaces are removed from the short name, so "Top Stories" becomes "TopStories".
            String pubId = langForCode.shortName.replace(" ", "");
            String pubType = null;
            PreferenceStore2 storeHelper = SharedCacheHolder.createTracker(context);

            // The across-publication entry uses the display language preference (default 1) and
            // keeps PUBID without a language suffix; other publications get "_" plus the language
            // name, and Ptype "Fav" when their code is in the stored selection.
            if (langForCode.shortName.equalsIgnoreCase("across publication")) {
                langId = storeHelper.getInt("displayLanguageCode", 1);
                pubType = "Across";
            } else {
                Set<String> favPubs = storeHelper.getStringSet("selectedPubs", null);
                if (favPubs != null && favPubs.size() > 0 && favPubs.contains(langForCode.code)) {
                    pubType = "Fav";
                }
                pubId+= "_"+ AppUtils.getLanguageNameForCode(context, langId);
            }

            String langName = AppUtils.getLanguageNameForCode(context, langId);

            String segs = null;
            BaseComponent vpComp = ((SharedApplication) AppComponentManager.getInstance(context)).getVideoPlayerManager();
            // Audience segments are added only when the video player component is enabled and
            // ready.
            if (vpComp != null && vpComp.isEnabled() && vpComp.isReady()) {
                segs = DmpManager.getInstance().getAuds();
            }

            // Targeting key-values joined with '&' and sent as the cust_params query parameter
            String custParams = "";
            String operation = "";

            if (!TextUtils.isEmpty(pubId)) {
                custParams += operation + "PUBID=" + pubId;
                operation = "&";
            }

            if (!TextUtils.isEmpty(publicationId)) {
                custParams += operation + "Pid=" + publicationId;
                operation = "&";
            }

            if (!TextUtils.isEmpty(langName)) {
                custParams += operation + "Lang=" + langName;
                operation = "&";
            }

            if (!TextUtils.isEmpty(pubType)) {
                custParams += operation + "Ptype=" + pubType;
                operation = "&";
            }

            if (!TextUtils.isEmpty(segs)) {
                custParams += operation + "sg=" + segs;
                operation = "&";
            }
            // Ver is always appended last. Example: short name "Top Stories", publicationId "123",
            // language name L, a favourite and no segments gives
            // "PUBID=TopStories_L&Pid=123&Lang=L&Ptype=Fav&Ver=" followed by the SDK version.
            custParams += operation + "Ver=" + AppUtils.getSdkVersion();

            final Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

            if (!TextUtils.isEmpty(custParams)) {
                // appendQueryParameter percent-encodes the value, so the inner '&' and '=' stay
                // inside the single cust_params parameter.
                builder.appendQueryParameter("cust_params", custParams);
            }

            baseUrl = builder.build().toString();
            RemoteLogger.debug(logTag, " Final Ad Tag Url " + baseUrl);
            return baseUrl;
        }
    }

    /**
     * One ad playback attempt. start builds the tag and sets up the SDK, which then calls back
     * into this session as loader listener, as event listener and through the VideoAdPlayer from
     * createVideoAdPlayer.
     */
    public class AdSession implements AdErrorEvent.AdErrorListener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
        /**
         * Identity string of the session, used only to tell sessions apart in log lines.
         */
        private final String viewId = this.toString();
        private String adPlayUrl;
        private AdsManager adsManager;
        private AdsLoader adsLoader;
        private String publicationId;
        private PubLang pubLang;
        private String builtAdTagUrl;
        private String contentTitle;
        private AdsRenderingSettings adsRenderingSettings;
        private boolean contentPaused;
        private String contentId;
        private ViewGroup adContainer;
        private ImaSdkFactory imaSdkFactory;
        private AdMediaInfo adMediaInfo;
        private String contentType;
        private AdPlayerListener listener;

        AdSession() {
            // Inflated without a parent; the caller takes it from getAdContainer to attach it, and
            // its videoAdContainer2 child hosts the ad display.
            adContainer = (ViewGroup) LayoutInflater.from(VideoAdPrefetchManager.this.context).inflate(R.layout.video_ima_container2, null);

        }

        public AdMediaInfo getAdMediaInfo() {
            return adMediaInfo;
        }

        public String getAdPlayUrl() {
            return adPlayUrl;
        }

        public AdsLoader getAdsLoader() {
            return adsLoader;
        }

        public AdsManager getAdsManager() {
            return adsManager;
        }

        public boolean isContentPaused() {
            return contentPaused;
        }

        public ViewGroup getAdContainer() {
            return adContainer;
        }


        /**
         * The parameters are stored before initImaSdk because sendAdRequest reads builtAdTagUrl
         * and contentTitle.
         */
        public void start(String url, String title, PubLang pubLang, String publicationId, String contentId, String contentType, String descriptionUrl) {
            this.publicationId = publicationId;
            this.pubLang = pubLang;
            this.builtAdTagUrl = buildAdTagUrl(VideoAdPrefetchManager.this, url, pubLang, publicationId, descriptionUrl);
            this.contentTitle = title;
            this.contentId = contentId;
            this.contentType = contentType;
            initImaSdk();
        }

        public void setListener(AdPlayerListener l) {
            RemoteLogger.debug(logTag, "viewId " + viewId + " register listener on customView");
            this.listener = l;
        }

        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            RemoteLogger.debug(logTag, "viewId " + viewId + " " + "onAdError" + " " + adErrorEvent.getError().getMessage());
            // The listener runs before the release, so it can still read getAdsManager and
            // getAdPlayUrl.
            if (listener != null) {
                listener.onAdError(adErrorEvent);
            }
            releaseAdsManager();
        }

        @Override
        public void onAdEvent(AdEvent adEvent) {
            AdEvent.AdEventType eventName = adEvent.getType();
            // contentPaused is updated before the listener is called, so isContentPaused already
            // reflects this event; completed or skipped ads release the manager.
            switch (eventName) {
                case STARTED:
                case CONTENT_PAUSE_REQUESTED:
                    contentPaused = true;
                    break;
                case CONTENT_RESUME_REQUESTED:
                    contentPaused = false;
                    break;
                case ALL_ADS_COMPLETED:
                case SKIPPED:
                    releaseAdsManager();
                    break;
            }
            if (listener != null) {
                listener.onAdEvent(adEvent);
            }
        }

        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            RemoteLogger.debug(logTag, "viewId " + viewId + "onAdsManagerLoaded");

            // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
            // events for ad playback and errors.
            adsManager = adsManagerLoadedEvent.getAdsManager();

            // Attach event and error event listeners.
            adsManager.addAdErrorListener(this);
            adsManager.addAdEventListener(this);

            // Preloading is turned on; the bitrate is 200 kbps when the cache manager reports size
            // 4 and 100 kbps otherwise.
            adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings();
            adsRenderingSettings.setEnablePreloading(true);
            int cacheSize = VolleyCacheManager.getInstance().getSize();

            if ((4 == cacheSize)) {
                adsRenderingSettings.setBitrateKbps(200);
            } else {
                adsRenderingSettings.setBitrateKbps(100);
            }

            adsManager.init(adsRenderingSettings);
        }

        private void initImaSdk() {
            RemoteLogger.debug(logTag, "viewId " + viewId + " " + "initImaSdk");
            // Drops any earlier manager so that restarting a session does not leave the old one
            // running.
            releaseAdsManager();
            try {
                ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                imaSdkFactory = ImaSdkFactory.getInstance();
                // The display container uses this session's own videoAdContainer2 view and the
                // player from createVideoAdPlayer, so each session renders in its own view.
                AdDisplayContainer adDisplayContainer = ImaSdkFactory.createAdDisplayContainer((ViewGroup) adContainer.findViewById(R.id.videoAdContainer2), createVideoAdPlayer());
                adsLoader = imaSdkFactory.createAdsLoader(context, imaSdkSettings, adDisplayContainer);
                adsLoader.addAdErrorListener(this);
                adsLoader.addAdsLoadedListener(this);

                sendAdRequest();
                // Set even when sendAdRequest took the offline branch, but not when setup threw;
                // exceptions are only printed, which leaves the session without a request.
                adsInitialized = true;
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        }

        private void sendAdRequest() {

            boolean networkAdsReady = VolleyCacheManager.getInstance().isEnabled();
            RemoteLogger.debug(logTag, "viewId " + viewId + " " + "Send Request " + networkAdsReady);
            // Requests go out only when VolleyCacheManager is enabled; otherwise the session
            // releases without notifying the listener.
            if (networkAdsReady) {
                RemoteLogger.debug(logTag, "viewId " + viewId + " " + "Send Request inside");
                AdsRequest adsRequest = imaSdkFactory.createAdsRequest();
                adsRequest.setAdTagUrl(builtAdTagUrl);
                adsRequest.setAdWillAutoPlay(false);
                adsRequest.setContentTitle(contentTitle);
                float videoLoadTimeOut = getVideoLoadTimeout(VideoAdPrefetchManager.this);
                RemoteLogger.debug(logTag, "video ad request TimeOut: " + videoLoadTimeOut);
                // Converts seconds to milliseconds, so a timeout of 5 becomes 5000.
                adsRequest.setVastLoadTimeout(videoLoadTimeOut * 1000.0f);
                adsLoader.requestAds(adsRequest);
            } else {
                RemoteLogger.debug(logTag, "viewId " + viewId + " " + "onAdError Offline");
                releaseAdsManager();
            }
        }

        private VideoAdPlayer createVideoAdPlayer() {
            // The session's fields are reached through static helpers on the outer class; each
            // method does nothing but log when no listener is set.
            return new VideoAdPlayer() {
                @Override
                public void playAd(AdMediaInfo adMediaInfo) {
                    RemoteLogger.debug(logTag, "viewId " + peekViewId(AdSession.this) + " playAd");
                    // Playback is forwarded only after loadAd has stored a non-empty URL;
                    // releaseAdsManager sets the URL to null, so a later playAd is dropped.
                    if (peekListener(AdSession.this) != null && peekPlayUrl(AdSession.this) != null && !TextUtils.isEmpty(peekPlayUrl(AdSession.this)))
                        peekListener(AdSession.this).onAdPlay(peekPlayUrl(AdSession.this));
                }

                @Override
                public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
                    // Media info and URL are stored before onAdLoaded so that the listener can
                    // read them.
                    assignMediaInfo(AdSession.this, adMediaInfo);
                    assignPlayUrl(AdSession.this, adMediaInfo.getUrl());
                    RemoteLogger.debug(logTag, "Ad Play Url for " + peekViewId(AdSession.this) + " is " + peekPlayUrl(AdSession.this));
                    if (peekListener(AdSession.this) != null) peekListener(AdSession.this).onAdLoaded();
                }

                @Override
                public void stopAd(AdMediaInfo adMediaInfo) {
                    RemoteLogger.debug(logTag, "viewId " + peekViewId(AdSession.this) + " stopAd");
                    if (peekListener(AdSession.this) != null)
                        peekListener(AdSession.this).onAdStop();
                }

                @Override
                public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                    RemoteLogger.debug(logTag, "viewId " + peekViewId(AdSession.this) + " addCallback");
                    if (peekListener(AdSession.this) != null)
                        peekListener(AdSession.this).addCallback(videoAdPlayerCallback);
                }

                @Override
                public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                    RemoteLogger.debug(logTag, "viewId " + peekViewId(AdSession.this) + " removeCallback");
                    if (peekListener(AdSession.this) != null)
                        peekListener(AdSession.this).removeCallback(videoAdPlayerCallback);

                }

                @Override
                public void pauseAd(AdMediaInfo adMediaInfo) {
                    RemoteLogger.debug(logTag, "viewId " + peekViewId(AdSession.this) + " pauseAd");
                    if (peekListener(AdSession.this) != null)
                        peekListener(AdSession.this).onAdPause();
                }

                @Override
                public int getVolume() {
                    final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        // Returns the percentage of the music stream's maximum, truncated, so 7 of
                        // 15 gives 46; a missing AudioManager or a non-positive maximum gives 0.
                        double currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        double maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        if (maxVolume <= 0)
                            return 0;
                        return (int) ((currentVolume / maxVolume) * 100d);
                    }
                    return 0;
                }

                @Override
                public VideoProgressUpdate getAdProgress() {
                    // Without a listener, the SDK is told that progress is not ready yet.
                    if (peekListener(AdSession.this) != null) {
                        return peekListener(AdSession.this).getAdProgress();
                    }
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }

                @Override
                public void release() {

                }

            };
        }

        /**
         * Clears the play URL, destroys and drops the manager, and tells the loader that content
         * is complete; the loader itself is kept until initImaSdk replaces it.
         */
        public void releaseAdsManager() {
            RemoteLogger.debug(logTag, "viewId " + viewId + "releaseAdsManager");
            adPlayUrl = null;
            if (adsManager != null) {
                adsManager.destroy();
                adsManager = null;
            }
            if (adsLoader != null) {
                adsLoader.contentComplete();
            }
        }
    }

    /**
     * Implemented by the caller to play the ad URL in its own player and report progress; a
     * session's SDK player calls and ad events are forwarded here whenever a listener is set.
     */
    public interface AdPlayerListener {

        void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback);

        void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback);

        void onAdError(AdErrorEvent error);

        void onAdEvent(AdEvent event);

        void onAdLoaded();

        void onAdPlay(String url);

        void onAdPause();

        void onAdStop();

        VideoProgressUpdate getAdProgress();
    }

    /**
     * Static accessors that the anonymous VideoAdPlayer uses to read and write the session's
     * private fields.
     */
    private static String peekPlayUrl(AdSession session) {
        return session.adPlayUrl;
    }

    private static AdPlayerListener peekListener(AdSession session) {
        return session.listener;
    }

    private static String peekViewId(AdSession session) {
        return session.viewId;
    }

    private static void assignMediaInfo(AdSession session, AdMediaInfo info) {
        session.adMediaInfo = info;
    }

    private static void assignPlayUrl(AdSession session, String url) {
        session.adPlayUrl = url;
    }

    /**
     * Static bridges from AdSession to the outer instance's URL building and timeout choice.
     */
    private static String buildAdTagUrl(VideoAdPrefetchManager manager, String url, PubLang lang, String publicationId, String descriptionUrl) {
        return manager.createAdTagUrl(url, lang, publicationId, descriptionUrl);
    }

    private static float getVideoLoadTimeout(VideoAdPrefetchManager manager) {
        return manager.getTimeout();
    }
}
