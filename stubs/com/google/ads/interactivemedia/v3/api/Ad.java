package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: a loaded ad, which never comes here. */
public interface Ad {
    String getAdId();

    String getCreativeId();

    String getAdvertiserName();

    String getContentType();

    String getTitle();

    boolean isSkippable();

    double getDuration();

    AdPodInfo getAdPodInfo();

    String[] getAdWrapperIds();

    int getVastMediaHeight();

    int getVastMediaWidth();
}
