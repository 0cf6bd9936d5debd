package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: runs a stream with server-inserted ads; never handed out here. */
public interface StreamManager {
    void addAdEventListener(AdEvent.AdEventListener listener);

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void init();

    void destroy();

    CuePoint getPreviousCuePointForStreamTime(double streamTime);

    double getContentTimeForStreamTime(double streamTime);

    double getStreamTimeForContentTime(double contentTime);
}
