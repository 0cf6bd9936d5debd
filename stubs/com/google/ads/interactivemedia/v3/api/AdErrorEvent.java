package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: the event that carries an ad error. */
public interface AdErrorEvent {

    AdError getError();

    Object getUserRequestContext();

    /** Receives ad errors. */
    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
