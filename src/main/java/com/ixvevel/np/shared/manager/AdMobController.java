package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import ads.AdConfig2;
import dfp.AdLoadListener;

/**
 * Keeps the DFP requests of the ad slots and the ad views they loaded, by page size (1 section
 * top, 2 detail bottom, 3 exit) and request id, so that a slot asking again gets its view back.
 * A request that finds no stored view loads a banner for the slot's ad unit (its label) through
 * the ad SDK, whose failure sends the slot to its CTN backfill.
 */
public class AdMobController {

    private static final int PAGE_SIZE_EXIT = 3;
    private static final long REQUEST_LIFETIME = 60 * 60 * 1000L;
    private static AdMobController instance;

    private Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Long> requestTimes = new HashMap<>();
    private final Map<Integer, Map<Integer, View>> views = new HashMap<>();
    private boolean bannerShown;

    public static synchronized AdMobController getInstance(Context context) {
        if (instance == null) {
            instance = new AdMobController();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public synchronized void requestAd(final int requestId, AdConfig2 config, final AdLoadListener listener) {
        requestTimes.put(requestId, System.currentTimeMillis());
        Map<Integer, View> stored = views.get(config.getPageSize());
        final View view = stored != null ? stored.get(requestId) : null;
        if (view != null) {
            handler.post(() -> listener.onAdLoadedFromMap(view, false));
            return;
        }
        final AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(config.getLabel());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                removeRequestId(requestId);
                listener.onAdFailedToLoad(error.getCode());
            }
        });
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    public synchronized void storeView(int pageSize, int requestId, View view) {
        Map<Integer, View> stored = views.get(pageSize);
        if (stored == null) {
            stored = new HashMap<>();
            views.put(pageSize, stored);
        }
        stored.put(requestId, view);
        bannerShown = true;
    }

    public synchronized void removeRequestId(int requestId) {
        requestTimes.remove(requestId);
    }

    /**
     * Requests older than an hour are dropped, with any view they loaded.
     */
    public synchronized void removeExpiredRequests() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<Integer, Long>> it = requestTimes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Long> entry = it.next();
            if (now - entry.getValue() > REQUEST_LIFETIME) {
                it.remove();
                for (Map<Integer, View> stored : views.values()) {
                    stored.remove(entry.getKey());
                }
            }
        }
    }

    public void setBannerShown(boolean bannerShown) {
        this.bannerShown = bannerShown;
    }

    /**
     * The exit ad is preloaded from the ad network, which this build does not have, so no exit
     * view is ever stored ahead of time.
     */
    public void preloadAds() {
    }

    public synchronized View getExitAdView() {
        Map<Integer, View> stored = views.get(PAGE_SIZE_EXIT);
        return stored == null || stored.isEmpty() ? null : stored.values().iterator().next();
    }

    /**
     * Drops the views of the detail screens (every page size but the exit ad).
     */
    public synchronized void clearDetailViews() {
        Map<Integer, View> exit = views.get(PAGE_SIZE_EXIT);
        views.clear();
        if (exit != null) {
            views.put(PAGE_SIZE_EXIT, exit);
        }
    }

    public void releaseDetailAds() {
        clearDetailViews();
        setBannerShown(false);
    }

    public synchronized void resetResponseMaps() {
        requestTimes.clear();
        views.clear();
    }
}
