/*
 * Runs one Google Ad Manager load that can be answered by either a native ad or a banner view, and
 * races it against a countdown timeout. requestGAM checks the placement id and sizes, then builds
 * one TimeoutTimer and three listeners that all hold the same timer, item response, request and
 * owner. It wires them into an AdLoader, adds at most one custom-targeting pair, loads, and then
 * starts the timer. The first callback to find the timer not done cancels it, which marks it done,
 * and reports success or failure. It then calls removeRequest, which notifies the
 * RemoveGAMRequestListener and clears every listener and the timer. A load callback that arrives
 * later finds its listener released or the timer done and destroys the ad it was given.
 */
package com.ixvevel.colombia.android.adapters;

import app.net.StringUtils;
import ads.settings.AdsRuntime;
import ads.settings.SettingsStore;

import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.AdRequestResponse;
import com.ixvevel.colombia.android.service.AdSize;
import com.ixvevel.colombia.android.service.BaseAdRequest;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;

/**
 * Holds the timer and listeners of one in-flight request, so that clear() can release them all
 * together once any outcome has been reported.
 */
class GAMRequest {

    //Static classes
    public static class AdFailedListener extends AdListener {

        public BaseAdRequest adRequest;
        public ItemResponse itemResponse;
        public AdRequestResponse.FailureCallback callback;
        public boolean destroyed = false;
        public TimeoutTimer timer;
        public GAMRequest owner;

        public AdFailedListener(TimeoutTimer timer, ItemResponse itemResponse, BaseAdRequest adRequest, AdRequestResponse.FailureCallback callback, GAMRequest owner) {
            this.timer = timer;
            this.itemResponse = itemResponse;
            this.adRequest = adRequest;
            this.callback = callback;
            this.owner = owner;
        }

        /**
         * destroyed is set before the references are nulled, and onAdFailedToLoad tests it first,
         * so a released listener returns without touching the null timer.
         */
        public void release() {
            destroyed = true;
            timer = null;
            adRequest = null;
            itemResponse = null;
            callback = null;
            owner = null;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            try {
                // The timer doubles as the shared "already answered" flag: after a load callback
                // or the timeout has finished it, this failure is ignored.
                if (!destroyed && !timer.isDone()) {
                    timer.cancelTimer();

                    // Queues the value from SettingsStore.getAdxExcludeAud() on AdsRuntime before
                    // the failure is reported.
                    AdsRuntime.enqueue(SettingsStore.getAdxExcludeAud());

                    // Uses a fixed message when the SDK passes a null error, so the failure
                    // callback always receives an exception with text.
                    callback.onFailure((ColombiaAdRequest) adRequest, itemResponse, new Exception(adError == null ? "GAM error callback" : adError.getMessage()));
                    // Ends the request: it unregisters it from the manager and releases this
                    // listener, so no later callback can act.
                    owner.removeRequest(itemResponse.getAdManager());
                }
            } catch (Exception e) {
                Log.internal("Col:aos:7.3.0", "Error in onAdFailedToLoad callback. Msg = " + e.getMessage());
            }
        }
    }
    public static class BannerLoadedListener implements OnAdManagerAdViewLoadedListener {
        public TimeoutTimer timer;
        public ItemResponse itemResponse;
        public BaseAdRequest adRequest;
        public boolean released = false;
        public GAMRequest owner;

        public BannerLoadedListener(TimeoutTimer timer, ItemResponse itemResponse, BaseAdRequest adRequest, GAMRequest owner) {
            this.timer = timer;
            this.itemResponse = itemResponse;
            this.adRequest = adRequest;
            this.owner = owner;
        }

        /**
         * Sets released before the fields are nulled; the loaded callback tests released first, so
         * it short-circuits before reading timer.
         */
        public void release() {
            released = true;
            timer = null;
            adRequest = null;
            itemResponse = null;
            owner = null;
        }

        @Override
        public void onAdManagerAdViewLoaded(AdManagerAdView adManagerAdView) {
            try {
                Log.internal("Col:aos:7.3.0", "GAM banner ad loaded");
                if (!released && !timer.isDone()) {
                    timer.cancelTimer();
                    // Tags the item with the network id "3793", the same id the native path sets.
                    itemResponse.setAdNtwkId("3793");
                    // Wraps the view as a BANNER item; it is linked both ways with itemResponse
                    // before being handed on.
                    GoogleNativeAd paidItem = new GoogleNativeAd(adManagerAdView, ColombiaAdManager.ITEM_TYPE.BANNER, Boolean.TRUE);
                    paidItem.setItemResponse(itemResponse);
                    itemResponse.setPaidItem(paidItem);
                    GAMUtils.onItemLoadedOnMainThread(adRequest, itemResponse);

                    owner.removeRequest(itemResponse.getAdManager());
                }
                else if(adManagerAdView != null) {
                    adManagerAdView.destroy();
                }
            } catch (Exception e) {
                Log.internal("Col:aos:7.3.0", "Error in onAdManagerAdViewLoaded callback. Msg = " + e.getMessage());
            }
        }
    }
    public static class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {
        public TimeoutTimer timer;
        public ItemResponse itemResponse;
        public BaseAdRequest adRequest;
        public boolean released = false;
        public GAMRequest owner;

        public NativeLoadedListener(TimeoutTimer timer, ItemResponse itemResponse, BaseAdRequest adRequest, GAMRequest owner) {
            this.timer = timer;
            this.itemResponse = itemResponse;
            this.adRequest = adRequest;
            this.owner = owner;
        }

        public void release() {
            released = true;
            timer = null;
            adRequest = null;
            itemResponse = null;
            owner = null;
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            try {
                Log.internal("Col:aos:7.3.0", "GAM native ad loaded");
                if (!released && !timer.isDone()) {
                    timer.cancelTimer();
                    itemResponse.setAdNtwkId("3793");
                    // Same flow as the banner listener, except the native ad is wrapped as a
                    // GAM_NATIVE item.
                    GoogleNativeAd paidItem = new GoogleNativeAd(nativeAd, ColombiaAdManager.ITEM_TYPE.GAM_NATIVE, Boolean.TRUE);
                    paidItem.setItemResponse(itemResponse);
                    itemResponse.setPaidItem(paidItem);
                    GAMUtils.onItemLoadedOnMainThread(adRequest, itemResponse);

                    owner.removeRequest(itemResponse.getAdManager());
                }
                else if(nativeAd != null){
                    nativeAd.destroy();
                }
            } catch (Exception e) {
                Log.internal("Col:aos:7.3.0", "Error in onNativeAdLoaded callback. Msg = " + e.getMessage());
            }
        }
    }
    /**
     * Fires the timeout failure if no SDK callback finishes the timer first. Its done flag is the
     * only state that the three listeners and the timer itself test to decide who reports.
     */
    public static class TimeoutTimer extends CountDownTimer {
        public boolean done = false;
        public BaseAdRequest adRequest;
        public ItemResponse itemResponse;
        public AdRequestResponse.FailureCallback callback;
        public GAMRequest owner;

        public TimeoutTimer(long millisInFuture, long countDownInterval, AdRequestResponse.FailureCallback callback, ItemResponse itemResponse, BaseAdRequest adRequest, GAMRequest owner) {
            super(millisInFuture, countDownInterval);
            this.callback = callback;
            this.itemResponse = itemResponse;
            this.adRequest = adRequest;
            this.owner = owner;
        }

        /**
         * Access to done is synchronized on the timer, because SDK callbacks and the timer may run
         * on different threads.
         */
        public synchronized void setDone(boolean done) {
            this.done = done;
        }

        /**
         * Cancels before nulling the fields, so onFinish cannot run afterwards against null
         * references.
         */
        public void release() {
            cancelTimer();
            callback = null;
            adRequest = null;
            itemResponse = null;
            owner = null;
        }

        public synchronized boolean isDone() {
            return done;
        }

        /**
         * A tick interval of 100 ms is passed in, but ticks do nothing; only onFinish matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            try {
                // Marks done first, so a load callback that arrives after the timeout sees
                // isDone() and destroys its ad instead of reporting it.
                setDone(true);
                android.util.Log.i("Col:aos:7.3.0", "GAM request force timeout");
                // The message carries the configured timeout; with getGamTimeout() returning 5000
                // it reads "GAM timeout: 5000".
                callback.onFailure((ColombiaAdRequest) adRequest, itemResponse, new Exception("GAM timeout: " + SettingsStore.getGamTimeout()));
                owner.removeRequest(itemResponse.getAdManager());
            } catch (Exception e) {
            }
        }

        /**
         * Marks the timer done even though it only cancels it; the listeners rely on this to claim
         * the request, so nothing else reports afterwards.
         */
        public void cancelTimer() {
            try {
                cancel();
                setDone(true);
            } catch (Exception e) {

            }
        }

    }

    //GAMRequest members
    private RemoveGAMRequestListener removeGAMRequestListener;
    private TimeoutTimer countDownTimer;
    private AdFailedListener adListener;
    private NativeLoadedListener onNativeAdLoadedListener;
    private BannerLoadedListener adManagerAdViewLoadedListener;

    //GAMRequest constructor
    public GAMRequest(RemoveGAMRequestListener listener) {
        // The listener is notified once per request through removeRequest and dropped in clear().
        removeGAMRequestListener = listener;
    }

    //GAMRequest utility methods
    public void clear() {
        // Releases the timer first so that its countdown stops, then each listener. Every null
        // check lets clear run after an early return, or a second time.
        if (countDownTimer != null) {
            countDownTimer.release();
        }
        if (adListener != null) {
            adListener.release();
        }
        if (onNativeAdLoadedListener != null) {
            onNativeAdLoadedListener.release();
        }
        if (adManagerAdViewLoadedListener != null) {
            adManagerAdViewLoadedListener.release();
        }

        countDownTimer = null;
        adListener = null;
        onNativeAdLoadedListener = null;
        adManagerAdViewLoadedListener = null;
        // Dropping the removal listener makes any later removeRequest call only repeat clear(),
        // without notifying the manager again.
        removeGAMRequestListener = null;
    }

    /**
     * The manager is notified only when both it and the removal listener are present, but clear()
     * runs in every case, so the request is released even when manager is null.
     */
    public void removeRequest(ColombiaAdManager manager) {
        if (removeGAMRequestListener != null && manager != null) {
            removeGAMRequestListener.removeRequest(manager, this);

        }
        clear();
    }

    //GAMRequest worker methods
    public void requestGAM(BaseAdRequest adRequest, ItemResponse itemResponse, AdRequestResponse.FailureCallback callback, String placementId, AdSize[] adSizes) {

        //Log
        Log.internal("Col:aos:7.3.0", "GAM ad request initiated");

        //Placement id cannot be empty!
        if (StringUtils.isEmpty(placementId)) {
            // The failure is reported synchronously, before any timer or listener exists, so there
            // is nothing to clear here.
            callback.onFailure((ColombiaAdRequest) adRequest, itemResponse, new Exception("GAM error: empty google placement id"));
            return;
        }

        //Make AdSizes
        final com.google.android.gms.ads.AdSize[] gamAdSizes = GAMUtils.getAdSizeFromGAM(adSizes);

        //Invalid sizes
        if (gamAdSizes == null) {
            // A null size array from GAMUtils ends the request here, again before any timer is
            // created.
            callback.onFailure((ColombiaAdRequest) adRequest, itemResponse, new Exception("GAM error: Invalid or null AdSize"));
            return;
        }

        //Set timer for ad request
        countDownTimer = new TimeoutTimer(
                SettingsStore.getGamTimeout(),
                100,
                callback,
                itemResponse,
                adRequest,
                this
        );

        //Set listeners
        onNativeAdLoadedListener = new NativeLoadedListener(
                countDownTimer,
                itemResponse,
                adRequest,
                this);
        // All three listeners share the timer just created with the getGamTimeout() duration. A
        // listener acts only if that timer is still not done when its callback runs.
        adManagerAdViewLoadedListener = new BannerLoadedListener(
                countDownTimer,
                itemResponse,
                adRequest,
                this);
        // The failure listener also gets the callback; the load listeners report success through
        // GAMUtils instead. The loader below is then wired to all three.
        adListener = new AdFailedListener(
                countDownTimer,
                itemResponse,
                adRequest,
                callback,
                this);

        //Create loader for both native and banner ads
        AdLoader adLoader = new AdLoader.Builder(AdsRuntime.getAppContext(), placementId)
                .forNativeAd(onNativeAdLoadedListener)
                .forAdManagerAdView(adManagerAdViewLoadedListener, gamAdSizes)
                .withAdListener(adListener)
                .withAdManagerAdViewOptions(
                        new AdManagerAdViewOptions.Builder()
                                .build())
                .build();

        //Build request
        AdManagerAdRequest.Builder adManagerAdRequestBuilder = new AdManagerAdRequest.Builder();
        //Get custom targeting
        String [] customTargeting = GAMUtils.getGam(itemResponse);
        // Targeting is added only when there are at least two entries and the first two are
        // non-empty; {"k","v"} adds k=v, {"k",""} adds nothing, and any entries after the second
        // are ignored. The timer is started after loadAd, so the timeout counts from the moment
        // the request is issued.
        if(customTargeting != null && customTargeting.length > 1 && !customTargeting[0].isEmpty() && !customTargeting[1].isEmpty()) {
            adManagerAdRequestBuilder.addCustomTargeting(customTargeting[0], customTargeting[1]);
        }

        //Load ad
        adLoader.loadAd(adManagerAdRequestBuilder.build());

        //start timer
        countDownTimer.start();
    }

}
