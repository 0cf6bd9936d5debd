package in.slike.player.v3core;

import in.slike.player.v3core.utils.SAException;

/**
 * Stand-in for the Slike player SDK's AdInfo (in.slike.player, not served here): the state of an ad
 * as its ad players report it (what ad, where in its pod, which event, and any error), in public fields.
 */
public class AdInfo {
    public String adId;
    public String creativeId;
    public String advertiserName;
    public String contentType;
    public String title;
    public String adTitle;
    public String url;
    public String mediaId;
    public String tag;
    public String adTag;
    public String streamUrl;
    public boolean skippable;
    public boolean isSkippable;
    public boolean isImportant;
    public boolean isTvAd;
    public boolean hasUrl;
    public int eventType;
    public int eventCode;
    public int status;
    public int state;
    public int adType;
    public int adSource;
    public int adBreakType;
    public int adPosition;
    public int position;
    public int podPosition;
    public int podIndex;
    public int totalAds;
    public int cueIndex;
    public int adIndex;
    public int adLoadTime;
    public int adBreakDuration;
    public int priority;
    public int direction;
    public int duration;
    public int adDuration;
    public int adServer;
    public int adProvider;
    public int loadedAdPosition;
    public long eventTime;
    public long timeLeft;
    public long deferredMs;
    public long responseTime;
    public long lastUpdate;
    public SAException error;

    public AdInfo() {
    }

    /** A copy of another ad's fields, taken when a state is dispatched. */
    public AdInfo(AdInfo other) {
        adId = other.adId;
        creativeId = other.creativeId;
        advertiserName = other.advertiserName;
        contentType = other.contentType;
        title = other.title;
        adTitle = other.adTitle;
        url = other.url;
        mediaId = other.mediaId;
        tag = other.tag;
        adTag = other.adTag;
        streamUrl = other.streamUrl;
        skippable = other.skippable;
        isSkippable = other.isSkippable;
        isImportant = other.isImportant;
        isTvAd = other.isTvAd;
        hasUrl = other.hasUrl;
        eventType = other.eventType;
        eventCode = other.eventCode;
        status = other.status;
        state = other.state;
        adType = other.adType;
        adSource = other.adSource;
        adBreakType = other.adBreakType;
        adPosition = other.adPosition;
        position = other.position;
        podPosition = other.podPosition;
        podIndex = other.podIndex;
        totalAds = other.totalAds;
        cueIndex = other.cueIndex;
        adIndex = other.adIndex;
        adLoadTime = other.adLoadTime;
        adBreakDuration = other.adBreakDuration;
        priority = other.priority;
        direction = other.direction;
        duration = other.duration;
        adServer = other.adServer;
        adProvider = other.adProvider;
        loadedAdPosition = other.loadedAdPosition;
        eventTime = other.eventTime;
        adDuration = other.adDuration;
        timeLeft = other.timeLeft;
        deferredMs = other.deferredMs;
        responseTime = other.responseTime;
        lastUpdate = other.lastUpdate;
        error = other.error;
    }
}
