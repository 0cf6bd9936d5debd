/*
 * Collects player timing, ad, source and feature settings as mutable fields, most with fixed
 * defaults and plain getters. getAds reads StreamLoader's retry count to pick per-tier maps from
 * adsByTier and tierAds and stores them in defaultAds and currentAds. It then resolves a section
 * key and a slot to a list of ads, falling back to "default" sections, and getSectionMap later
 * reads the same two maps. The source string is kept with a byte recording how it was set, so a
 * source given through setSource is not replaced by a type-1 update.
 */
package in.slike.player.v3core;

import android.text.TextUtils;

import app.util.AppUtils;

import in.slike.player.v3core.mdos.AdObject;
import in.slike.player.v3core.utils.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Class for configuration of Player
 */
public final class Config implements Serializable {

    public long maxWaitMs = 20 * 1000;

    public int adLimitBase;

    String sourceUrl = "";

    String channel = "";

    public String videoId;

    public long[] timeStamps;

    public String tpr = "";

    String cdnPath = "";

    String sessionKey = "";

    String extraParams = "";

    public int mode = 0;

    public String imageBaseUrl = "https://images.example/";

    /**
     * First is the setter type (2 from setSource, otherwise the type passed to updateSource),
     * second the source string.
     */
    private Pair<Byte, String> source = Pair.of((byte) 0, "");

    int playTimeout = 30000;
    String timeUrl = "";
    int connectTimeout = 5000;
    int readTimeout = 8000;

    String[] timeUrls = {"https://timeserver.example/time", "http://timeserver.example/time"};
    String CDN = "";
    int adTimeout = 6 * 1000;
    boolean noAd = false;
    int bufferDuration = 2000;
    int stallTimeout = 3000;
    int timeWaitInt = 100;
    long bufferWatchMs = 13 * 1000;
    long seekTimeout = 11000;
    int adLimit = 30;
    int bStall = 3000;
    public boolean isAudioOnly = false;
    boolean isLiveNow = false;

    HashMap<String, Ads> defaultAds = new HashMap<>();
    /**
     * Both maps are keyed by StreamLoader's retry count; getAds copies the matching inner map into
     * defaultAds (from adsByTier) and currentAds (from tierAds).
     */
    HashMap<Integer, HashMap<String, Ads>> adsByTier = new HashMap<>();

    HashMap<Integer, HashMap<String, Ads>> tierAds = new HashMap<>();
    public HashMap<String, Ads> currentAds = new HashMap<>();

    public HashMap<String, String> customParams = new HashMap<>();
    HashMap<String, String> metaParams = new HashMap<>();
    HashMap<String, String> additionalParams = new HashMap<>();

    public long startOffset = 0;
    public long endOffset = 0;

    public int selectedIndex = -1;
    public long adStartMs = 0;
    public long adLoadMs = 5000;
    public long keepAliveMs = 10 * 1000;
    public long idleTimeoutMs = 20 * 1000;

    public boolean resumeOnLoad = false;

    public long cacheMs = 8000;

    boolean autoplay = true;
    boolean loop = true;
    boolean analytics = true;

    /**
     * setBitrateSteps stores the caller's array itself and getBitrateSteps hands out that same
     * array, so an edit made through either one shows here.
     */
    public int[] bitrateStep = {10, 3, 6, 30};


    public int getStallTimeoutMs() {
        return stallTimeout;
    }

    public int[] getBitrateSteps() {
        return bitrateStep;
    }

    public boolean isAutoPlay() {
        return autoplay;
    }

    public boolean isLoopEnabled() {
        return loop;
    }

    public boolean isAnalyticsEnabled() {
        return analytics;
    }

    public boolean isNoAds() {
        return noAd;
    }

    void copySourceFrom(Config config) {
        // Only a source set through setSource (type 2) is copied; a type-1 source in the other
        // config is ignored.
        if (config != null && config.source.first == (byte) 2) {
            setSource(config.source.second);
        }
    }

    public void setSource(String source) {
        updateSource(source, (byte) 2);
    }

    void updateSource(String src, Byte generateType) {
        // Replaces a null pair with an empty one so the comparisons below can read it.
        if (source == null) {
            source = Pair.of((byte) 0, "");
        }
        if (TextUtils.isEmpty(src)) {
            return;
        }
        // A type-1 update never replaces a type-2 source: with ("a", 2) stored, updateSource("b",
        // 1) changes nothing, while setSource("b") replaces it.
        if (source.first == (byte) 2 && generateType == (byte) 1) {
            return;
        }
        // A case-insensitive match keeps the stored pair and its type, so setSource("A") over a
        // type-1 "a" leaves it as type 1.
        if (source.second.equalsIgnoreCase(src)) {
            return; // already present
        }
        source = Pair.of(generateType, src);
    }

    public void setAdLimitBase(int adLimitBase) {
        this.adLimitBase = adLimitBase;
    }

    public void setImageBaseUrl(String url) {
        imageBaseUrl = url;
    }

    public void setBitrateSteps(int[] array) {
        bitrateStep = array;
    }

    public int getMinBufferMs() {
        return bufferDuration;
    }

    public int getVastLoadTimeout() {
        return adTimeout;
    }

    // adType is the ad slot (1 to 7), type the key of the ads to look up
    public List<AdObject> getAds(int adType, String type) {
        if (adsByTier == null || tierAds == null)
            return new ArrayList<>();

        // The tier map for the current retry count replaces defaultAds even when it is absent;
        // getDefaultAds below then swaps the null for an empty map.
        defaultAds = adsByTier.get(StreamLoader.getInstance().retryCount);
        Ads actualList = null;

        HashMap<String, Ads> ads = tierAds.get(StreamLoader.getInstance().retryCount);
        // currentAds changes only when this tier exists; otherwise it keeps whatever an earlier
        // call left.
        if (ads != null) {
            currentAds = ads;
        }

        if (getCurrentAds() == null || getDefaultAds() == null)
            return new ArrayList<>();

        List<AdObject> list;
        // At retry count 5, one fixed section key is used instead of type, with no "default"
        // fallback.
        if (StreamLoader.getInstance().retryCount == 5) {
            actualList = currentAds.size() == 0 ? defaultAds.get("jio_ads") : currentAds.get("jio_ads");
            if (actualList == null)
                return new ArrayList<>();
            list = actualList.getAds(adType);
            if (list == null)
                return new ArrayList<>();
        } else {
            // An empty currentAds means the defaults are searched; a missing type falls back to
            // "default" in that same map.
            actualList = currentAds.size() == 0 ? defaultAds.get(type) : currentAds.get(type);
            if (actualList == null) {
                actualList = currentAds.size() == 0 ? defaultAds.get("default") : currentAds.get("default");
                if (actualList == null)
                    return new ArrayList<>();
            }

            list = actualList.getAds(adType);
            // An empty slot list falls back to the "default" section of defaultAds even when
            // currentAds was searched. If that section is absent, the empty list is returned.
            if (list.isEmpty()) {
                actualList = defaultAds.get("default");
                if (actualList != null)
                    list = actualList.getAds(adType);
            } else {
                // Collect the non-empty URLs of the ads
                List<String> shortnerUaList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String shortnerUa = list.get(i).getUrl();
                    if (!shortnerUa.isEmpty()) {
                        shortnerUaList.add(shortnerUa);
                    }
                }

                // If no ad has a URL, fall back to the "default" ads
                if (shortnerUaList.isEmpty()) {
                    actualList = defaultAds.get("default");
                    if (actualList != null)
                        list = actualList.getAds(adType);
                }
            }
        }

        // The returned list can be the Ads object's own slot list, so adding to it changes the
        // stored ads.
        return list;
    }

    public Map<String, Ads> getDefaultAds() {
        if (defaultAds == null) {
            defaultAds = new HashMap<>();
        }
        return defaultAds;
    }

    public long getBufferMs() {
        return bufferWatchMs;
    }

    public long getAdLoadMs() {
        return adLoadMs;
    }

    public long getAdStartMs() {
        return adStartMs;
    }

    public Map<String, Ads> getCurrentAds() {
        if (currentAds == null) {
            currentAds = new HashMap<>();
        }
        return currentAds;
    }

    public String getSource() {
        return source == null ? null : source.second;
    }

    public int getMaxRetries() {
        return adLimit;
    }

    /**
     * Four on top of adLimitBase, e.g. a base of 2 gives 6.
     */
    public int getAdLimit() {
        return 4 + adLimitBase;
    }

    public long getSeekTimeoutMs() {
        return seekTimeout;
    }

    @Override
    public String toString() {
        // Builds a query fragment: the skip flag as true or false, the encoded channel with CDN
        // appended unencoded, the encoded tpr, then the user config's own string.
        return String.format(Locale.getDefault(), "&skipAds=%s&ch=%s%s&tpr=%s%s",
                StreamLoader.getInstance().getPlayerConfig().isSkipEnabled(),
                AppUtils.urlEncode(channel),
                CDN,
                AppUtils.urlEncode(tpr), StreamLoader.getInstance().getUserConfig().toString());
    }

    public long getCacheMs() {
        return cacheMs;
    }

    /** Values the loaded player config sets (PlayerConfigLoader), with their defaults. */
    public String apiKey = "", analyticsUrl = "", business = "", platform = "", fallbackPlaylist = "", meta = "", partnerId = "";
    public boolean hasAds = false, packageNotAllowed = false, multiStat = false, isMute = false;
    public boolean keyValid = true, trackingEnabled = true;
    public int adInterval = 5000, adPlayed = 0, videoPlayed = 0, deferredPreroll = 0, deferredMidroll = 0;
    public int gifInterval = 0, interval = 10000, lband = 20000, maxAdReq = 100, retry = 30000;
    public int midOverlayDisplayTime = 10000, midOverlayInterval = 20000, simuLiveSyncTimeDiff = 8000;
    public int timeoutMillis = -1, defaultVolume = 100, bannerAdType = 0, themeResID = 0;
    public long loadDurationMs = 0, loadTime = 0, cacheAgeMs = 0, autoHideDelay = 3000;
    public long[] midrolls;
    public String[] trackingUrls = new String[0];
    public HashMap<String, String> media = new HashMap<>();
    private int previewState = 0, previewMode = 0, playedCuePoint = -1;
    private boolean showPreviewOnPause = true, backButtonHidden = false;

    public long getAutoHideDelay() {
        return autoHideDelay;
    }

    public int getBannerAdType() {
        return bannerAdType;
    }

    public long getLiveSeekThreshold() {
        return simuLiveSyncTimeDiff;
    }

    /** The ads by section name that getAds reads: the current ones, else the defaults. */
    public Map<String, Ads> getSectionMap() {
        return getCurrentAds().isEmpty() ? getDefaultAds() : getCurrentAds();
    }

    public boolean hideBackButton() {
        return backButtonHidden;
    }

    /** State 2 means the stream has no preview images. */
    public void setPreviewState(int previewState) {
        this.previewState = previewState;
    }

    public boolean isPreviewEnabled() {
        // Every state except 2 counts as enabled, including the initial 0.
        return previewState != 2;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
    }

    public boolean isShowPreviewOnPause() {
        return showPreviewOnPause;
    }

    /**
     * The initial -1 stays until a cue point index is recorded here.
     */
    public void markCuePointPlayed(int index) {
        playedCuePoint = index;
    }
}
