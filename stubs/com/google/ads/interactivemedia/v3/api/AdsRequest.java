package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: a request for the ads of an ad tag, kept as given. */
public class AdsRequest {
    private String adTagUrl;
    private String contentTitle;
    private String contentUrl;
    private float contentDuration;
    private float vastLoadTimeout;
    private boolean adWillAutoPlay;
    private boolean adWillPlayMuted;

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public float getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(float contentDuration) {
        this.contentDuration = contentDuration;
    }

    public float getVastLoadTimeout() {
        return vastLoadTimeout;
    }

    public void setVastLoadTimeout(float vastLoadTimeout) {
        this.vastLoadTimeout = vastLoadTimeout;
    }

    public boolean getAdWillAutoPlay() {
        return adWillAutoPlay;
    }

    public void setAdWillAutoPlay(boolean adWillAutoPlay) {
        this.adWillAutoPlay = adWillAutoPlay;
    }

    public boolean getAdWillPlayMuted() {
        return adWillPlayMuted;
    }

    public void setAdWillPlayMuted(boolean adWillPlayMuted) {
        this.adWillPlayMuted = adWillPlayMuted;
    }
}
