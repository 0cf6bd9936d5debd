/*
 * Holds player-wide settings and counters. These cover playback options, ad and cache switches,
 * size limits, seek steps and the recommendation data of the current item. Most members are plain
 * fields with getters and setters. A few derive values: seconds from millisecond fields, the start
 * position from position plus offset, and the view area as a share of the screen. isLoggedIn asks
 * StreamLoader's user config rather than reading a field of this class.
 */
package in.slike.player.v3core.configs;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import in.slike.player.v3core.StreamLoader;

/**
 * <p>
 * <b>Global configurations to customize SDK behavior</b>
 */
public final class PlayerConfig {

    /**
     * Ad layout size mode; getValue gives the int code of each mode, 1 to 3 in declaration order.
     */
    public enum AdSizeMode {
        DEFAULT(1), ADAPTIVE(2), FULLSCREEN(3);

        int value;

        AdSizeMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private long timeoutMillis = 3000;
    private boolean enabled = true;
    public boolean autoPlay = true;
    public boolean debug = false;
    public boolean prefetch = false;
    public boolean castEnabled = false;
    public boolean showControls = true;
    public boolean stopButtonHidden = false;
    public boolean muteHidden = false;
    /** Ads play in the alternate ad view of the player layout. */
    public boolean alternateAdView = false;
    public boolean lowLatency = false;
    public boolean pipEnabled = false;
    public boolean backgroundPlay = false;
    /**
     * playbackSpeed is the speed as the player's menu labels it ("0.5" ... "3.0"), which
     * PlayerFactory.parsePlaybackSpeed reads; its default is "1.0".
     */
    public int bitrate = 0, volume = 0;
    public String playbackSpeed = "1.0";
    /**
     * Running totals. The add and increment methods only grow them, and no method in this class
     * resets them; a negative argument lowers a total.
     */
    private int eventCount = 0;
    private long totalBytes = 0;
    private long watchMillis = 0;
    boolean adEnabled = false;
    private String sessionId = "";
    public boolean skippable = false;
    private int minBitrate = 0, maxRetries = 0, startOffset = 0;
    private String authMode = "AUTO";
    private String version = "1.0";
    /**
     * Defaults are readTimeoutMillis 5000, bufferDuration 5000, maxVolume -1, minWidth -10,
     * errorCode -1 and maxBitrate 6000. No method in this class changes bufferDuration, minWidth
     * or errorCode.
     */
    private int readTimeoutMillis = 5000, bufferDuration = 5000, maxVolume = -1, minWidth = -10, errorCode = -1, maxBitrate = 6000;
    private long maxCacheSize = Long.MAX_VALUE;
    private String key = "";
    private boolean cacheEnabled = false, adaptive = true, muted = false;
    private boolean fullscreen = false;
    public int userLevel = 0;
    public boolean shuffle = false;
    public int maxHeight = 0;
    public int maxWidth = 0;
    public int viewArea = 0;
    private boolean skipEnabled = false;
    private int quality = 0;
    private String qualityLabel = "";
    private String userAgent = "";
    public boolean hasWatermark = true;
    public boolean hasSpeed = true;
    public boolean hasToolbar = true;
    public String appVersion = "";
    public String serverUrl = "https://auth.player.example/video";
    /**
     * Boxed, unlike the other flags. If null is assigned to this public field, getSessionFlag
     * returns null, and unboxing that into a boolean throws NullPointerException.
     */
    public Boolean sessionFlag = false;

    public boolean looping = false;
    public boolean loggedIn = false;
    public int adCount = 0;
    public String adTagValue = "";
    public String adTagUrl = "";
    public int videoWidth = 0;
    public String language = "";
    public int seekStep = 0, retryCount = 0;
    public int bufferCount = 0, bufferSize = 0, cueCount = 0;

    public boolean hasCache = false;
    public boolean directionFlag = false;
    public int repeatMode = 1;
    /**
     * Package-private; code outside the package reads it through getAdSizeMode, and it starts at
     * DEFAULT.
     */
    AdSizeMode adSizeMode = AdSizeMode.DEFAULT;
    private int cacheExpRewindSeconds = 2;
    public boolean subscribed = true;

    private boolean paused = false;
    /**
     * A boxed Long, returned as it is by getStartTime.
     */
    private Long startTime = 0L;
    long elapsedTime = 0;

    /**
     * Reports whether the stop button is hidden; calling it does not hide anything.
     */
    public boolean hideStopButton() {
        return stopButtonHidden;
    }

    public boolean isMuteHidden() {
        return muteHidden;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * Returns readTimeoutMillis, which defaults to 5000, not the timeoutMillis field.
     */
    public int getTimeoutMillis() {
        return readTimeoutMillis;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void incrementEventCount() {
        this.eventCount++;
    }

    public String getAdTagValue() {
        return adTagValue;
    }

    public void addTotalBytes(long bytes) {
        this.totalBytes += bytes;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public void addWatchMillis(long millis) {
        this.watchMillis += millis;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setSkipEnabled(boolean SKIPPABLE) {
        this.skipEnabled = SKIPPABLE;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public String getVersion() {
        return version;
    }

    public int getEventCount() {
        return this.eventCount;
    }

    public long getTotalBytes() {
        return this.totalBytes;
    }

    /**
     * Uses floating-point division, so 1500 ms gives 1.5 rather than 1.
     */
    public double getWatchSeconds() {
        return (this.watchMillis / 1000.0);
    }

    /**
     * Percentage of the device screen covered by viewArea, measured with the system display
     * metrics. On a 1080 by 1920 screen (2,073,600 pixels), a view area of 518,400 gives 25.0.
     * Without metrics it returns 0.
     */
    public float getScreenRatio() {

        float value = 0f;

        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

        if (dm == null) {
            return value;
        }

        // The pixel product is computed as an int and then widened to float. A product of 0 makes
        // the division below give infinity, or NaN when viewArea is also 0.
        float sc = dm.heightPixels * dm.widthPixels;

        value = (viewArea * 100.0f) / sc;

        return value;
    }

    public Boolean getSessionFlag() {
        return sessionFlag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Maps the flag to 1 when it is set and to -1 otherwise, never to 0.
     */
    public int getDirection() {
        if (directionFlag) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Reads the local loggedIn field, which isLoggedIn below does not look at.
     */
    public boolean isUserLoggedIn() {
        return loggedIn;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean hasCache() {
        return hasCache;
    }

    public boolean isSkippable() {
        return this.skippable;
    }

    /**
     * Asks StreamLoader's user config, which counts a user as logged in when its login string is
     * not empty. MediaConfig's ad checks call this method.
     */
    public boolean isLoggedIn() {
        return StreamLoader.getInstance().getUserConfig().isLoggedIn();
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public AdSizeMode getAdSizeMode() {
        return adSizeMode;
    }

    public void setAppVersion(String appVer) {
        this.appVersion = appVer;
    }
 
    public int getRepeatMode() {
        return this.repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setAuthMode(String authMode) {
        this.authMode=authMode;
    }

    public String getAuthMode() {
        return authMode;
    }

    public void setVolume(int defVol) {
        this.volume = defVol;
    }

    public int getVolume() {
        return volume;
    }

    public void setBitrate(int defBit) {
        this.bitrate = defBit;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    public void setPlaybackSpeed(String speed) {
        this.playbackSpeed = speed;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /** The label of the quality or subtitle track the user chose last. */
    public void setQuality(String label) {
        this.qualityLabel = label;
    }

    public String getQualityLabel() {
        return qualityLabel;
    }

    /**
     * Kept apart from the label set by the String overload; each overload changes only its own
     * field.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Values at or below 100, negative ones included, are stored as given.
     */
    public void setMaxVolume(int volume) {
        // capped at 100
        this.maxVolume = volume > 100 ? 100 : volume;
    }

    public String getKey() {
        return this.key;
    }

    public void setViewArea(int value) {
        viewArea = value;
    }

    public int getBufferDuration() {
        return bufferDuration;
    }

    public void setMaxHeight(int value) {
        maxHeight = value;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public void setMaxWidth(int value) {
        maxWidth = value;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setCacheExpRewindSeconds(int cacheExpRewindSeconds) {
        this.cacheExpRewindSeconds = cacheExpRewindSeconds;
    }

    public String getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getQuality() {
        return this.quality;
    }

    public void setCueCount(int cuePoints) {
        this.cueCount = cuePoints;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setSeekStep(int seekSteps) {
        this.seekStep = seekSteps;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setLooping(boolean autoReplay) {
        this.looping = autoReplay;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setHasCache(boolean hasCache) {
        this.hasCache = hasCache;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setAdTagValue(String adTagValue) {
        this.adTagValue = adTagValue;
    }

    public int getCueCount() {
        return cueCount;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public int getSeekStep() {
        return seekStep;
    }

    /**
     * Writes bufferSize, which getBufferSize reads, whatever the parameter is called.
     * bufferDuration and getBufferDuration are not affected.
     */
    public void setBufferSize(int bufferDuration) {
        this.bufferSize = bufferDuration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Settings the app or the loaded config give the player, and the recommendation that the
     * current item came from (-1 and "" until one is selected).
     */
    public boolean adsDisabled = false, prerollEnabled = true, midrollEnabled = true, postrollEnabled = true;
    public boolean continuousPlay = false, offlineMode = false, secureMode = false, safeSurface = false;
    public boolean passthroughUri = false, skipSilence = false, repeatOne = false, repeatAll = false;
    private boolean adFree = false, externalPlayback = false, seekDisabled = false, keepScreenOnDisabled = false;
    private boolean live = false, liveDefault = false, bandwidthUnlimited = false, offlinePlaybackAllowed = true;
    private boolean bubbleMode = false, recoEnabled = false, fromRecommendation = false;
    private int playerWidth = 0, playerHeight = 0, streamType = 0, playbackMode = 0, adWrapperType = 0;
    private int playCount = 0, replayCount = 0, playbackPosition = 0, playbackOffset = 0;
    /**
     * Seek steps in milliseconds, 10000 each by default; the seconds and skip-time getters below
     * read these two fields.
     */
    private int forwardMs = 10000, rewindMs = 10000, previewDuration = 0, reportMode = 0, retryMode = 0;
    private int resizeMode = 0, perpetualPlay = 0, tsCount = 0, tsSize = 0, viewport = 0;
    private int recommendationPosition = -1, recommendationCount = -1, recommendationShown = -1;
    private int recommendationStatus = -1, recommendationClicked = -1, recommendationRecency = -1, recommendationType = -1;
    private String recommendationAlgo = "", recommendationRm = "", recommendationRmn = "";
    /**
     * speechRate is kept as text, like playbackSpeed, and starts at 1.0.
     */
    private String adUnit = "", title = "", referer = "", facebookAppId = "", speechRate = "1.0";
    private long bandwidthLimit = 0, manifestLoadTime = 0, tsTime = 0;
    /**
     * Defaults to 16/9, about 1.78.
     */
    private float aspectRatio = 16f / 9f;
    /** Set by the app before each play; the clip bounds (seconds) are written for YouTube items only. */
    public boolean isMagicBoxEnabled = false;
    public long clipStart = 0, clipEnd = 0;
    private boolean autoRelResourcesOnPause = true;

    public void setAutoRelResourcesOnPause(boolean autoRelResourcesOnPause) {
        this.autoRelResourcesOnPause = autoRelResourcesOnPause;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isAdFree() {
        return adFree;
    }

    public boolean isExternalPlayback() {
        return externalPlayback;
    }

    public boolean isSeekDisabled() {
        return seekDisabled;
    }

    public boolean isKeepScreenOnDisabled() {
        return keepScreenOnDisabled;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isLiveDefault() {
        return liveDefault;
    }

    public boolean isBandwidthUnlimited() {
        return bandwidthUnlimited;
    }

    public long getBandwidthLimit() {
        return bandwidthLimit;
    }

    public boolean isOfflinePlaybackAllowed() {
        return offlinePlaybackAllowed;
    }

    public void setBubbleMode(boolean bubbleMode) {
        this.bubbleMode = bubbleMode;
    }

    public void setRecoEnabled(boolean recoEnabled) {
        this.recoEnabled = recoEnabled;
    }

    public boolean isRecommendationEnabled() {
        return recoEnabled;
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public void setPlayerWidth(int playerWidth) {
        this.playerWidth = playerWidth;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    public void setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setPlaybackMode(int playbackMode) {
        this.playbackMode = playbackMode;
    }

    public void setAdWrapperType(int adWrapperType) {
        this.adWrapperType = adWrapperType;
    }

    /**
     * Returns the value set by setAdWrapperType.
     */
    public int getAdType() {
        return adWrapperType;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    /**
     * Returns the ad unit from setAdUnit, not adTagUrl, which getAdTagUrl reads.
     */
    public String getAdTag() {
        return adUnit;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
    }

    public void setPlaybackPosition(int playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    /**
     * Sum of the two setters' values; for example, position 30 and offset 5 give 35. The int sum
     * wraps on overflow.
     */
    public int getStartPosition() {
        return playbackPosition + playbackOffset;
    }

    public void setPlaybackOffset(int playbackOffset) {
        this.playbackOffset = playbackOffset;
    }

    public int getForwardMs() {
        return forwardMs;
    }

    /**
     * Whole seconds by integer division, so the default 10000 gives 10 and 1500 would give 1.
     */
    public int getForwardSeconds() {
        return forwardMs / 1000;
    }

    public int getRewindMs() {
        return rewindMs;
    }

    /**
     * Truncates the same way as getForwardSeconds.
     */
    public int getRewindSeconds() {
        return rewindMs / 1000;
    }

    /**
     * Returns milliseconds, the same value as getForwardMs; getSkipBackwardTime likewise matches
     * getRewindMs.
     */
    public int getSkipForwardTime() {
        return forwardMs;
    }

    public int getSkipBackwardTime() {
        return rewindMs;
    }

    public int getPreviewDuration() {
        return previewDuration;
    }

    public int getReportMode() {
        return reportMode;
    }

    public int getRetryMode() {
        return retryMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getPerpetualPlay() {
        return perpetualPlay;
    }

    public long getManifestLoadTime() {
        return manifestLoadTime;
    }

    public int getTsCount() {
        return tsCount;
    }

    public int getTsSize() {
        return tsSize;
    }

    public long getTsTime() {
        return tsTime;
    }

    public int getViewport() {
        return viewport;
    }

    public String getTitle() {
        return title;
    }

    public String getReferer() {
        return referer;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public String getSpeechRate() {
        return speechRate;
    }

    public void setFromRecommendation(boolean fromRecommendation) {
        this.fromRecommendation = fromRecommendation;
    }

    public boolean hasRecommendations() {
        return fromRecommendation;
    }

    /**
     * Returns 1 when the item came from a recommendation and 0 otherwise.
     */
    public int getRecSource() {
        return fromRecommendation ? 1 : 0;
    }

    public void setRecommendationRmn(String rmn) {
        this.recommendationRmn = rmn;
    }

    public String getRecModelName() {
        return recommendationRmn;
    }

    public void setRecommendationRm(String rm) {
        this.recommendationRm = rm;
    }

    public String getRecModel() {
        return recommendationRm;
    }

    public void setRecommendationType(int type) {
        this.recommendationType = type;
    }

    public int getRecType() {
        return recommendationType;
    }

    public void setRecommendationAlgo(String algo) {
        this.recommendationAlgo = algo;
    }

    public String getRecAlgorithm() {
        return recommendationAlgo;
    }

    public void setRecommendationRecency(int recency) {
        this.recommendationRecency = recency;
    }

    public void setRecommendationPosition(int position) {
        this.recommendationPosition = position;
    }

    /**
     * Returns the value set by setRecommendationPosition, -1 until it is called.
     */
    public int getRelatedPosition() {
        return recommendationPosition;
    }

    public void setRecommendationCount(int count) {
        this.recommendationCount = count;
    }

    public int getRecCount() {
        return recommendationCount;
    }

    public void setRecommendationShown(int shown) {
        this.recommendationShown = shown;
    }

    public void setRecommendationStatus(int status) {
        this.recommendationStatus = status;
    }

    public void setRecommendationClicked(int clicked) {
        this.recommendationClicked = clicked;
    }

    /**
     * Returns the value set by setRecommendationClicked, not the one set by
     * setRecommendationPosition.
     */
    public int getRelatedStartPosition() {
        return recommendationClicked;
    }
}
