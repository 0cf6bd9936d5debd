package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: an ad break in a stream. */
public interface CuePoint {
    double getStartTime();

    double getEndTime();

    boolean isPlayed();
}
