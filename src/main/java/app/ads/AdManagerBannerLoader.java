/*
 * Loads one Google Ad Manager banner or custom native ad, either through an AdManagerAdView or
 * through an AdLoader. It reports the outcome to an AdViewLoadListener, an optional LoadCallback
 * and an AdConfigListener that logs events. Callers set the ad unit, sizes and flags, then call
 * load, which builds the view or loader and creates a LoadTask. Loads that have an ad unit go
 * through a queue shared by all instances, and only one queued task waits to run at a time;
 * LoadTask, failed responses and notifyLoaded each call drainPendingQueue to post the next.
 * Results are delivered through the helper component's debounced executor, and destroy releases
 * the instance and removes its queued tasks.
 */
package app.ads;

import app.adloading.AdViewLoadListener;
import app.adloading.AdViewLoader;
import app.ads2.AdConfig2;
import app.ads2.AdConfigListener;
import ads2.NativeAdViews;
import app.lifecycle.DebouncedComponent;
import app.logging2.RemoteLogger;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import com.ixvevel.np.core.application.AppComponentManager;

import java.util.LinkedList;
import java.util.List;

public class AdManagerBannerLoader implements AdViewLoader {

    /**
     * Set by load and cleared only by destroy; while it is non-null, a further load throws.
     */
    private AdViewLoadListener listener;

    private AdManagerAdRequest adRequest;
    /**
     * Helper component from AppComponentManager, fetched once in ensureConfig; every task and load
     * notification is posted through it.
     */
    private DebouncedComponent uiExecutor;

    // Custom Ads Params
    private boolean useAdView = false;
    private boolean isNativeAd = false;
    private boolean hasCustomFormat = false;
    private int adPosition;
    private String adUnitId;
    private String customFormatId;
    private AdSize[] adSizes;

    private AdLoader adLoader;
    private View adView;
    private AdManagerAdView adManagerAdView;
    private AdListener adListener;
    private boolean isRefresh;
    /**
     * False until the first failure or view-mode success; after that, every response is logged as
     * an auto refresh.
     */
    private boolean fallbackStarted = false;
    /**
     * Tasks this instance created, kept so that destroy can take them out of the shared queue.
     */
    private final List<Runnable> taskList = new LinkedList<>();
    /**
     * Handed to the LoadCallback on both success and failure; it changes only through
     * setErrorCode, never from the load error.
     */
    private int errorCode;
    private AdConfigListener eventListener;
    private boolean manualImpressions;
    private String adParam;
    private LoadCallback callback;

    /**
     * Shared by all loaders. push adds at the front and pop takes from the front, so the most
     * recently queued load is posted next. Example: A is queued and posted; B and C are queued
     * while A waits, leaving [C, B], so when A runs, C is posted before B.
     */
    private static final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    /**
     * The queued task that has been posted but has not yet started loading; while it is non-null,
     * drainPendingQueue posts nothing.
     */
    private static Runnable pendingTask = null;

    public interface LoadCallback {
        void onResult(Integer adErrorCode);
    }

    public AdManagerBannerLoader(AdManagerAdRequest adRequest) {
        this.adRequest = adRequest;
    }
    /**
     * Sets whether an AdManagerAdView is used instead of an AdLoader, along with the native and custom format flags.
     */

    public void setFlags(boolean useAdView, boolean isNativeAd, boolean hasCustomFormat) {
        this.useAdView = useAdView;
        this.isNativeAd = isNativeAd;
        this.hasCustomFormat = hasCustomFormat;
    }

    /**
     * Registers the custom native format only when an id is set and hasCustomFormat is true;
     * clicks go to onCustomFormatClick, which ignores them.
     */
    private AdLoader.Builder addCustomFormat(final Context context, final AdViewLoader source, AdLoader.Builder adbuilder) {
        // Custom native format ad
        if (!TextUtils.isEmpty(customFormatId) && hasCustomFormat) {
            adbuilder.forCustomFormatAd(customFormatId, ad -> onCustomFormatLoaded(context, source, ad),
                    AdManagerBannerLoader::onCustomFormatClick
            );
        }
        return adbuilder;
    }

    public void setManualImpressions(boolean manualImpressions) {
        this.manualImpressions = manualImpressions;
    }

    public void setAdSizes(AdSize[] adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomFormatId(String customFormatId) {
        this.customFormatId = customFormatId;
    }

    /**
     * Created once per load, it holds the listener passed at that call. destroy resets it.
     */
    private AdListener getAdListener(AdViewLoader source) {
        if (adListener == null) {
            adListener = new AdListenerAdapter(source, listener);
        }
        return adListener;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setAdParam(String adParam) {
        this.adParam = adParam;
    }

    @Override
    public void setEventListener(AdConfigListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setRefreshEnabled(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    public boolean destroy(boolean clearCache) {
        pendingTasks.removeAll(taskList);
        adRequest = null;
        listener = null;
        adListener = null;
        adLoader = null;
        eventListener = null;
        if (!clearCache) {
            if (adManagerAdView != null && adManagerAdView.getParent() != null) {
                return false;
            }
        }
        if (adManagerAdView != null) {
            adManagerAdView.setAdListener(null);
            adManagerAdView.destroy();
            adManagerAdView = null;
        }
        callback = null;
        return true;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    private void ensureConfig(Context context) {
        if (context != null) {
            AppComponentManager manager = AppComponentManager.getInstance(context);
            if (uiExecutor == null) {
                uiExecutor = manager.getHelperComponent();
            }
        }
    }

    /**
     * Built once and reused until destroy clears it, and a null or empty ad unit id becomes
     * "test". The listener attached here comes from getAdListener and therefore captures the
     * AdViewLoadListener of the current load.
     */
    private AdLoader buildAdLoader(Context context) {
        if (adLoader == null) {
            String adUnit = !TextUtils.isEmpty(adUnitId) ? adUnitId : "test";
            AdLoader.Builder builder = addCustomFormat(context, this, new AdLoader.Builder(context, adUnit));
            builder.forAdManagerAdView(view -> onAdViewLoaded(AdManagerBannerLoader.this, view), adSizes);
            builder.withAdListener(getAdListener(AdManagerBannerLoader.this));
            builder.withAdManagerAdViewOptions(buildViewOptions());
            adLoader = builder.build();
        }
        return adLoader;
    }

    /**
     * Re-posts itself while the executor reports pending work. pendingTask, when it is this task,
     * is cleared before loading so that drainPendingQueue can post the next queued load.
     */
    private class LoadTask implements Runnable {
        @Override
        public void run() {
            try {
                // While the executor reports pending work, the task re-posts itself and returns.
                // It therefore stays pendingTask and holds back the shared queue until it gets
                // through.
                if (uiExecutor.isPending()) {
                    uiExecutor.postDebounced(this);
                    return;
                }
                if (pendingTask == this)
                    pendingTask = null;
                // Skips the request once destroy has cleared adRequest, or when neither a loader
                // nor a view was built.
                if (adRequest != null && (adLoader != null || adManagerAdView != null)) {
                    String message = "AdRequested " + adUnitId;
                    if (isRefresh) {
                        message += " Refresh";
                    } else {
                        message += " Param: " + adParam;
                    }
                    logDebug(message);
                    // Catching Throwable around loadAd lets drainPendingQueue below still run, so
                    // a failing load does not stall the tasks queued by other instances.
                    try {
                        if (useAdView) {
                            RemoteLogger.debug("NewAdMob","Netwrok Bundles "+adRequest.getNetworkExtrasBundle(AdMobAdapter.class));
                            adManagerAdView.loadAd(adRequest);
                            sendEvent(isRefresh ? AdEventLogger.EVENT_AD_REFRESH : AdEventLogger.EVENT_AD_REQUESTED);
                        } else {
                            adLoader.loadAd(adRequest);
                            sendEvent(isRefresh ? AdEventLogger.EVENT_AD_REFRESH : AdEventLogger.EVENT_AD_REQUESTED);
                        }
                    } catch (Throwable e) {
                        RemoteLogger.printThrowable(e);
                    }
                }
                // Because pendingTask was cleared above, this posts the next queued load right
                // after this request is sent, without waiting for its response.
                drainPendingQueue();
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        }
    }

    /**
     * Banner path in loader mode: stores the view for notifyLoaded and records the manual
     * impression when that is enabled.
     */
    private void onAdViewLoaded(AdViewLoader source, AdManagerAdView adView) {
        this.adView = adView;
        notifyLoaded(source);
        recordManualImpression(adView);
    }

    private void logDebug(String msg) {
        RemoteLogger.debug("AdmobAds_DFPN", msg);
    }

    /**
     * Posts at most one task; nothing happens when the queue is empty or when a posted task has
     * not yet started.
     */
    private void drainPendingQueue() {
        if (!pendingTasks.isEmpty()) {
            if (pendingTask == null) {
                pendingTask = pendingTasks.pop();
                uiExecutor.postDebounced(pendingTask);
            }
        }
    }

    private void notifyLoaded(AdViewLoader source) {
        // The delivery re-posts itself while the executor is pending and reads listener only when
        // it finally runs, so a destroy in between means nothing is delivered. View mode passes
        // the AdManagerAdView, and loader mode passes the view set by the load callback.
        uiExecutor.postDebounced(new Runnable() {
            @Override
            public void run() {
                if (uiExecutor.isPending()) {
                    uiExecutor.postDebounced(this);
                } else {
                    logDebug("AdLoaded " + adUnitId);
                    if (listener != null) {
                        if (useAdView && adManagerAdView != null) {
                            listener.onAdLoaded(adManagerAdView);
                        } else if (!useAdView) {
                            listener.onAdLoaded(adView);
                        }
                    }
                }
            }
        });
        drainPendingQueue();
    }

    /**
     * Custom-format path in loader mode: the inflated view becomes adView before notifyLoaded
     * reads it, and the impression is recorded here only when manual impressions are on.
     */
    private void onCustomFormatLoaded(Context context, AdViewLoader source, NativeCustomFormatAd ad) {
        adView = NativeAdViews.inflateCustomAd(context, ad, adPosition);
        notifyLoaded(source);
        if (manualImpressions) {
            ad.recordImpression();
        }
    }

    private static void onCustomFormatClick(NativeCustomFormatAd ad, String s) {
        // do nothing
    }

    /**
     * Unlike buildAdLoader, this replaces only a null ad unit id with "test"; an empty string is
     * set as it is.
     */
    private void createAdView(Context context) {
        adManagerAdView = new AdManagerAdView(context);
        adManagerAdView.setAdListener(getAdListener(this));
        if (adSizes != null) {
            adManagerAdView.setAdSizes(adSizes);
        }
        if (adUnitId != null) {
            adManagerAdView.setAdUnitId(adUnitId);
        } else {
            adManagerAdView.setAdUnitId("test");
        }
        adManagerAdView.setManualImpressionsEnabled(manualImpressions);
    }

    private AdManagerAdViewOptions buildViewOptions() {
        return new AdManagerAdViewOptions.Builder()
                .setManualImpressionsEnabled(manualImpressions)
                .build();
    }

    /**
     * Width 1 puts every event from this loader in AdEventLogger's DFP family, and the ad position
     * travels in the height field.
     */
    private AdConfig2.AdConfigBuilder newEventBuilder(int type) {
        return new AdConfig2.AdConfigBuilder()
                .setAdWidth(1)
                .setAdUnitId(adUnitId)
                .setAdHeight(adPosition)
                .setAdType(type);
    }

    @Override
    public void load(Context context, AdViewLoadListener listener) {
        ensureConfig(context);
        if (this.listener != null) {
            throw new IllegalStateException("Already loading view");
        }
        this.listener = listener;
        if (useAdView) {
            createAdView(context);
        } else {
            this.adLoader = buildAdLoader(context);
        }
        Runnable task = new LoadTask();
        taskList.add(task);
        if (adUnitId == null) {
            task.run();
        } else {
            pendingTasks.push(task);
            if (pendingTask == null) {
                drainPendingQueue();
            }
        }
    }

    private void recordManualImpression(AdManagerAdView adManagerAdView) {
        RemoteLogger.debug("AdManualImpression", "NewAdMob recordAdManualImpression isAdManualImpressionEnabled : " + manualImpressions+" : adUnitId : "+adUnitId);
        if (manualImpressions) {
            if (adManagerAdView != null) {
                RemoteLogger.debug("AdManualImpression", "NewAdMob recordAdManualImpression recorded for : " + adUnitId);
                adManagerAdView.recordManualImpression();
            }
        }
    }

    private void sendEvent(int eventType) {
        if (eventListener != null) {
            eventListener.onConfigReady(
                    newEventBuilder(eventType).build()
            );
        }
    }

    private void sendEventWithFlag(int eventType, boolean isTest) {
        if (eventListener != null) {
            eventListener.onConfigReady(
                    newEventBuilder(eventType).setTestMode(isTest).build()
            );
        }
    }

    /**
     * The success flag travels in the config's test-mode field, which AdEventLogger reads as
     * Success or Fail. Example: with refresh enabled and a failed first response, the event is
     * type 6 with false; every later response is type 7.
     */
    private void sendRefreshEvent(boolean success) {
        if (fallbackStarted) {
            sendEventWithFlag(AdEventLogger.EVENT_AD_CALLBACK_AUTO_REFRESH, success);
        } else {
            sendEventWithFlag(isRefresh ? AdEventLogger.EVENT_AD_CALLBACK_DFP_REFRESH : AdEventLogger.EVENT_AD_CALLBACK, success);
        }
    }

    /**
     * Keeps the source and the AdViewLoadListener given at creation, so it reports to that
     * listener even after the loader's own listener field is cleared.
     */
    private class AdListenerAdapter extends AdListener {
        private final AdViewLoader source;
        private final AdViewLoadListener listener;

        public AdListenerAdapter(AdViewLoader view, AdViewLoadListener listener) {
            this.source = view;
            this.listener = listener;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            logDebug("Failed " + adUnitId + " " + loadAdError.getCode() + " " + loadAdError.getMessage());
            super.onAdFailedToLoad(loadAdError);
            if (listener != null) {
                listener.onAdFailedToLoad(loadAdError.getCode());
            }
            if (callback != null) {
                callback.onResult(errorCode);
            }
            sendRefreshEvent(false);
            fallbackStarted = true;
            drainPendingQueue();
        }

        @Override
        public void onAdLoaded() {
            if (useAdView) {
                super.onAdLoaded();
                notifyLoaded(source);
                sendRefreshEvent(true);
                recordManualImpression(adManagerAdView);
                fallbackStarted = true;
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            if (listener != null) {
                listener.onAdOpened(source);
            }
        }
    }


}
