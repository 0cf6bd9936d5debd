/*
 * Colombia-backed ads manager that starts the SDK, builds ad loaders and passes requests through
 * the base component's item dispatch. Resource booleans seed the ad-type flags until a feed
 * overwrites them. When the base class decides ads should run, initAds starts the SDK once,
 * releases tasks waiting on runWhenReady and records screen sizes. Requests enter through
 * enqueueAd, are bundled with their context, loader and listener, and are issued in onItemReady.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ixvevel.colombia.android.service.CmInitListener;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.np.core.application.AppComponentManager;

import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.AdmobRequestBuilder;
import app.ads2.ColombiaRequestBuilder;
import app.resources2.BoolRes;
import app.resources2.StringIds;

public class ColombiaAdsManager extends BaseAdsManager {

    /**
     * Filled by initAds: index 0 holds 20dp in pixels and index 1 the screen height; null until
     * initAds runs.
     */
    private int[] adSizes;

    public ColombiaAdsManager(Context context) {
        super(context.getApplicationContext());
        bannerAdsEnabled = context.getResources().getBoolean(BoolRes.banner_ads_enabled);
        interstitialAdsEnabled = context.getResources().getBoolean(BoolRes.interstitial_ads_enabled);
        nativeAdsEnabled = context.getResources().getBoolean(BoolRes.native_ads_enabled);
    }

    /**
     * Returns the manager owned by the application object, which must be a SharedApplication or
     * the cast throws.
     */
    public static ColombiaAdsManager getInstance(Context context) {
        AppComponentManager acm = AppComponentManager.getInstance(context);
        SharedApplication dorlaVia = (SharedApplication) acm;
        return dorlaVia.getColombiaAdsManager();
    }

    /**
     * Each loader is built with the flags current at that moment, so loaders built after a feed
     * update reflect it.
     */
    private AdRequestBuilder createAdLoader(int adId) {
        AdmobRequestBuilder adLoader = new AdmobRequestBuilder(adId, getDefaultAbValue());
        adLoader.setPrivacyFlags(bannerAdsEnabled, interstitialAdsEnabled, nativeAdsEnabled);
        adLoader.setRestrictedProcessing(showAds);
        return adLoader;
    }

    private ColombiaRequestBuilder createColombiaLoader(ColombiaAdManager colManager) {
        return new ColombiaRequestBuilder(colManager);
    }

    private void computeAdSizes() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: at density 2.0, 20dp becomes 40 px; at 1.5 it becomes 30 px.
        int px20 = Math.round(20 * dm.density);
        int heightPixels = dm.heightPixels;
        adSizes = new int[3];
        adSizes[0] = px20;
        adSizes[1] = heightPixels;
    }

    @Override
    protected void initAds() {
        // Colombia is initialised at most once per instance. markAsReady runs only after it succeeds.
        if (!colombiaInitStarted) {
            colombiaInitStarted = true;
            Colombia.initAsync(getContext(), new CmInitListener() {
                @Override
                public void onSuccess() {
                    markAsReady();
                }
            });
        }
        // startAds runs on every call, even when SDK init had already started, so each reload
        // releases queued tasks.
        startAds();
        computeAdSizes();
        Colombia.disableNetworkCache();
    }

    public int[] getAdSizes() {
        return adSizes;
    }

    /**
     * The partner that a preinstalled build was made for, from resources; feed urls put it in
     * place of "<oem>".
     */
    public String getOemPartner() {
        return context.getString(StringIds.oem_partner);
    }

    public AdManager createRequest(Context c, PublicationsManager.PubLang pubLang) {
        return new AdManager(c, pubLang);
    }


    @Override
    protected void onItemReady(Object item) {
        super.onItemReady(item);
        // Expects items posted by enqueueAd; the request is issued with the loader and listener
        // captured when it was queued.
        AdRequestHolder holder = (AdRequestHolder) item;
        Context c = holder.getContext();
        holder.getRequest().addRequest(c, holder.getLoader(), holder.getListener());
    }

    public void enqueueAd(Context c, AdManager request, AdRequestBuilder loader, AdStateListener listener) {
        dispatchItem(new AdRequestHolder(c, request, loader, listener));
    }

    /**
     * Type 1 gives a Colombia loader built on the request's Colombia manager and type 2 an AdMob
     * loader for the ad id in value; any other type returns null.
     */
    public AdRequestBuilder loaderForType(AdManager r, int type, int value) {
        switch (type) {
            case 1:
                return createColombiaLoader(r.getColombiaManager());
            case 2:
                return createAdLoader(value);
        }
        return null;
    }

    /**
     * Immutable bundle that carries one request from enqueueAd to onItemReady.
     */
    private static class AdRequestHolder {
        private final Context context;
        private final AdManager request;
        private final AdRequestBuilder loader;
        private final AdStateListener listener;

        AdRequestHolder(Context c, AdManager request, AdRequestBuilder loader, AdStateListener listener) {
            this.context = c;
            this.request = request;
            this.loader = loader;
            this.listener = listener;
        }

        public AdManager getRequest() {
            return request;
        }

        public AdRequestBuilder getLoader() {
            return loader;
        }

        public Context getContext() {
            return context;
        }

        public AdStateListener getListener() {
            return listener;
        }
    }
}
