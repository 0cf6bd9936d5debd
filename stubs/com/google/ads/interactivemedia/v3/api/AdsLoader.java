package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: requests ads and streams; every request ends, on the main thread, with an AdErrorEvent (no ads). */
public class AdsLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();

    /** Receives loaded ads. */
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    AdsLoader() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    /**
     * Unlike the IMA SDK, no ad tag is fetched: each request fails with an empty-response load
     * error posted on the main thread.
     */
    public void requestAds(AdsRequest request) {
        fail();
    }

    /**
     * Returns null where the IMA SDK returns a request ID.
     */
    public String requestStream(StreamRequest request) {
        fail();
        return null;
    }

    public void contentComplete() {
    }

    public void release() {
        errorListeners.clear();
        loadedListeners.clear();
    }

    private void fail() {
        final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.VAST_EMPTY_RESPONSE.getErrorNumber(),
                "No ads: the IMA SDK is a stand-in here.");
        final AdErrorEvent event = new AdErrorEvent() {
            @Override
            public AdError getError() {
                return error;
            }

            @Override
            public Object getUserRequestContext() {
                return null;
            }
        };
        MAIN.post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                listener.onAdError(event);
            }
        });
    }
}
