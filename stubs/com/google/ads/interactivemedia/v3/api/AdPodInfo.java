package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: where an ad stands in its pod. */
public interface AdPodInfo {
    int getAdPosition();

    int getTotalAds();

    int getPodIndex();

    double getTimeOffset();
}
