package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: an event of a playing ad; none happens here, as no ad loads. */
public interface AdEvent {

    enum AdEventType {
        AD_BREAK_ENDED, AD_BREAK_FETCH_ERROR, AD_BREAK_STARTED, AD_PROGRESS, ALL_ADS_COMPLETED, CLICKED, COMPLETED, CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED, FIRST_QUARTILE, LOADED, MIDPOINT, PAUSED, RESUMED, SKIPPED, STARTED,
        TAPPED, THIRD_QUARTILE
    }

    AdEventType getType();

    Ad getAd();

    Map<String, String> getAdData();

    /** Receives ad events. */
    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
