/*
 * Loads one banner or custom native ad for a caller and reports the outcome through an
 * AdStateListener. Setters configure sizes, unit id, custom format and flags before load; load
 * builds either an AdManagerAdView or an AdLoader, wraps the request in a Runnable, and either
 * runs it at once (no unit id) or queues it on a stack shared by every instance. Results arrive
 * through the shared AdListener or the loader callbacks, are posted back through the
 * DebouncedComponent, and each outcome advances the shared queue. destroy detaches callbacks,
 * drops queued work and nulls the request so late runnables skip.
 */
package app.ads2;

import app.lifecycle.CrashReporter;
import app.lifecycle.DebouncedComponent;
import app.logging2.RemoteLogger;

import com.ixvevel.np.core.application.AppComponentManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class DfpBannerAd implements Ad {

    private boolean useAdManagerView;
    private boolean preloadEnabled;
    private boolean customFormatEnabled;
    private boolean manualImpressionEnabled;
    private int nativeLayoutType;

    private boolean trackingEnabled;

    // Requests with an ad unit id are loaded one at a time through this shared queue
    private static Runnable currentRunnable;
    /**
     * push and pop both work at the head, so the most recently queued request is taken first; the
     * list is static and shared by every instance.
     */
    private static final LinkedList<Runnable> runnableStack = new LinkedList<Runnable>();

    /**
     * Created once by createAdListener and reused for both the view and the loader; it reports to
     * whichever listener the instance holds when a callback fires.
     */
    private AdListener adListener;

    private AdLoader adLoader;
    private AdManagerAdView adManagerView;

    private AdManagerAdRequest adRequest;

    private String customFormatId;

    /**
     * Data handed to onAdReady in loader mode: the inflated custom format view or the loaded
     * AdManagerAdView.
     */
    private View nativeView;

    private AdStateListener listener;

    private AdSize[] adSizes;

    private String adUnitId;
    private String requestParams;

    private DebouncedComponent taskRunner;

    /**
     * Every runnable this instance created, so destroy can remove the ones still waiting in the
     * shared stack.
     */
    private final List<Runnable> pendingRunnables = new LinkedList<Runnable>();

    /**
     * Posts the next request only when none is in flight. A posted request clears
     * currentRunnable when it runs, so the next load then starts at once.
     */
    private void runNextPending() {
        if (!runnableStack.isEmpty()) {
            if (currentRunnable == null) {
                currentRunnable = runnableStack.pop();
                taskRunner.postDebounced(currentRunnable);
            }
        }
    }

    /**
     * Posts the ready callback through the task runner; the posted runnable reposts itself while
     * isPending returns true, then delivers the AdManagerAdView in view mode or nativeView in
     * loader mode. In view mode nothing is delivered once the view is gone, and nothing at all
     * once destroy has cleared the listener. The queue advances right away, not after delivery.
     */
    private void postAdLoaded(final Ad ad) {
        logDfp("AdLoaded " + adUnitId);
        taskRunner.postDebounced(new Runnable() {
            @Override
            public void run() {
                if (getTaskRunner(DfpBannerAd.this).isPending()) {
                    getTaskRunner(DfpBannerAd.this).postDebounced(this);
                } else if (getListener(DfpBannerAd.this) != null) {
                    if (isUseAdManagerView(DfpBannerAd.this) && getAdManagerView(DfpBannerAd.this) != null)
                        getListener(DfpBannerAd.this).onAdReady(ad, getAdManagerView(DfpBannerAd.this));
                    else if (!isUseAdManagerView(DfpBannerAd.this))
                        getListener(DfpBannerAd.this).onAdReady(ad, getNativeView(DfpBannerAd.this));
                }
            }
        });
        runNextPending();
    }


    private static void onCustomFormatClick(NativeCustomFormatAd ad, String s) {
    }

    /**
     * Builds the view with nativeLayoutType (3 picks the headline layout in AdUtils), reports it,
     * then records the impression itself only when manual impressions are on.
     */
    private void onCustomFormatAdLoaded(Context context, Ad ad, NativeCustomFormatAd ad2) {
        nativeView = AdUtils.createNativeView(context, ad2, nativeLayoutType);
        postAdLoaded(ad);
        if (manualImpressionEnabled) {
            ad2.recordImpression();
        }
    }

    /**
     * Loader path for a banner: the loaded AdManagerAdView itself becomes the ready data.
     */
    private void onManagerViewLoaded(Ad ad, AdManagerAdView ad2) {
        nativeView = ad2;
        postAdLoaded(ad);
        recordManualImpression(ad2);
    }

    private void logDfp(String s) {
        RemoteLogger.debug("AdmobAds_DFP", s);
    }

    /**
     * Custom formats are registered only with a non-empty format id and the custom format flag
     * set; otherwise the loader asks only for banners.
     */
    private void configureCustomFormat(Context context, Ad ad, AdLoader.Builder builder) {
        if (TextUtils.isEmpty(customFormatId) || !customFormatEnabled) {
            return;
        }

        builder.forCustomFormatAd(customFormatId, ((NativeCustomFormatAd nativeCustomFormatAd) ->
                onCustomFormatAdLoaded(context, ad, nativeCustomFormatAd)), ((nativeCustomFormatAd, s) ->
                onCustomFormatClick(nativeCustomFormatAd, s)));

    }

    public void setAdFlags(boolean useAdManagerView, boolean preloadEnabled, boolean customFormatEnabled) {

        this.useAdManagerView = useAdManagerView;
        this.preloadEnabled = preloadEnabled;
        this.customFormatEnabled = customFormatEnabled;
    }

    public void setManualImpressionEnabled(boolean manualImpressionEnabled) {
        this.manualImpressionEnabled = manualImpressionEnabled;
    }

    /**
     * Carries the manual impression flag into loader-built banners, matching what load sets
     * directly on its own view.
     */
    private AdManagerAdViewOptions buildViewOptions() {
        return new AdManagerAdViewOptions.Builder().setManualImpressionsEnabled(manualImpressionEnabled).build();
    }

    /**
     * The listener is cached, so the ad captured on the first call is the one reported in every
     * later callback.
     */
    private AdListener createAdListener(final Ad ad) {
        if (adListener == null) {
            adListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (getListener(DfpBannerAd.this) != null) {
                        getListener(DfpBannerAd.this).onAdClosed(ad);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    logInfo(DfpBannerAd.this, "Failed " + getAdUnitId(DfpBannerAd.this) + " " + error.getCode() + " " + error.getMessage());

                    super.onAdFailedToLoad(error);
                    if (getListener(DfpBannerAd.this) != null) {
                        getListener(DfpBannerAd.this).onAdFailedToLoad(ad, error.getCode());
                    }
                    // A failure frees the shared queue for the next waiting request.
                    advanceQueue(DfpBannerAd.this);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Only view mode reports here; in loader mode the loader's own callbacks
                    // report the result.
                    if (isUseAdManagerView(DfpBannerAd.this)) {
                        notifyAdLoaded(DfpBannerAd.this, ad);
                        recordImpressionFor(DfpBannerAd.this, getAdManagerView(DfpBannerAd.this));
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (getListener(DfpBannerAd.this) != null) {
                        getListener(DfpBannerAd.this).onAdOpened(ad);
                    }
                }

            };
        }
        return adListener;
    }

    /**
     * Built once per instance and cached; an empty or null unit id falls back to "test". Settings
     * changed after the first build do not reach the cached loader.
     */
    private AdLoader buildAdLoader(Context context) {
        if (adLoader == null) {
            String adId;
            if (!TextUtils.isEmpty(adUnitId)) {
                adId = adUnitId;
            } else {
                adId = "test";
            }

            AdLoader.Builder builder = new AdLoader.Builder(context, adId);
            configureCustomFormat(context, this, builder);
            builder.forAdManagerAdView(v -> onManagerViewLoaded(DfpBannerAd.this, v), adSizes);
            builder.withAdListener(createAdListener(DfpBannerAd.this));
            builder.withAdManagerAdViewOptions(buildViewOptions());
            adLoader = builder.build();
        }

        return adLoader;
    }

    /**
     * Each spec maps in order to an AdSize, e.g. {320x50, 300x250} becomes two sizes; null clears
     * them so load sets no sizes on its view.
     */
    public void setAdSizes(AdRequestBuilder.AdSizeSpec[] sizes) {
        if (sizes != null) {
            adSizes = new AdSize[sizes.length];

            int i = 0;
            for (AdRequestBuilder.AdSizeSpec spec : sizes) {
                adSizes[i] = new AdSize(spec.width, spec.height);
                i++;
            }
        } else {
            adSizes = null;
        }

    }

    public void setNativeLayoutType(int nativeLayoutType) {
        this.nativeLayoutType = nativeLayoutType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomFormatId(String id) {
        this.customFormatId = id;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setRequestParams(String params) {
        this.requestParams = params;
    }

    /**
     * Static helpers that let the anonymous listener and runnables read and change this instance's
     * state.
     */
    static boolean isUseAdManagerView(DfpBannerAd a) {
        return a.useAdManagerView;
    }

    static AdStateListener getListener(DfpBannerAd a) {
        return a.listener;
    }

    static AdLoader getAdLoader(DfpBannerAd a) {
        return a.adLoader;
    }

    static String getAdUnitId(DfpBannerAd a) {
        return a.adUnitId;
    }

    static DebouncedComponent getTaskRunner(DfpBannerAd a) {
        return a.taskRunner;
    }

    /**
     * The request is reused by every load of this instance; destroy nulls it to stop queued loads.
     */
    public DfpBannerAd(AdManagerAdRequest request) {
        adRequest = request;
    }

    static View getNativeView(DfpBannerAd a) {
        return a.nativeView;
    }

    static String getRequestParams(DfpBannerAd a) {
        return a.requestParams;
    }

    static AdManagerAdRequest getAdRequest(DfpBannerAd a) {
        return a.adRequest;
    }

    static AdManagerAdView getAdManagerView(DfpBannerAd a) {
        return a.adManagerView;
    }

    static void logInfo(DfpBannerAd a, String message) {
        a.logDfp(message);
    }

    static void advanceQueue(DfpBannerAd a) {
        a.runNextPending();
    }

    static void notifyAdLoaded(DfpBannerAd a, Ad ad) {
        a.postAdLoaded(ad);
    }

    static void recordImpressionFor(DfpBannerAd a, AdManagerAdView view) {
        a.recordManualImpression(view);
    }

    static void setCurrentRunnable(Runnable r) {
        currentRunnable = r;
    }

    private void recordManualImpression(AdManagerAdView view) {
        RemoteLogger.debug("AdManualImpression", "AdmobAds recordAdManualImpression isAdManualImpressionEnabled : " + manualImpressionEnabled + " : adUnitId : " + adUnitId);
        if (manualImpressionEnabled && view != null) {
            view.recordManualImpression();
            RemoteLogger.debug("AdManualImpression", "AdmobAds recordAdManualImpression recorded for : " + adUnitId);

        }
    }


    @Override
    public void load(Context context, AdStateListener listener) {
        // The task runner comes from the app component manager once per instance; without a
        // context it stays unset, and later posting depends on it.
        if (context != null) {
            AppComponentManager mgr = AppComponentManager.getInstance(context);
            if (this.taskRunner == null) {
                this.taskRunner = mgr.getHelperComponent();
            }
        }

        // A second load throws while a non-null listener from an earlier load is still held;
        // destroy or a failed view creation clears it.
        if (this.listener != null) {
            throw new IllegalStateException("Already loading view");
        }

        this.listener = listener;
        // If creating the view fails, the listener is told and cleared, and load returns here.
        if (useAdManagerView) {
            try {
                adManagerView = new AdManagerAdView(context);
            } catch (Exception ex) {
                RemoteLogger.printException(ex);
                this.listener = null;
                if (listener != null) {
                    listener.onAdFailedToLoad(this, 0);
                }
                return;
            }

            adManagerView.setAdListener(createAdListener(DfpBannerAd.this));

            if (adSizes != null) {
                adManagerView.setAdSizes(adSizes);
            }

            // valueOrDefault swaps only null for "test"; an empty unit id is passed through as is,
            // unlike in buildAdLoader.
            adManagerView.setAdUnitId((String) DefaultValues.valueOrDefault(adUnitId, "test"));
            adManagerView.setManualImpressionsEnabled(manualImpressionEnabled);

        } else {
            adLoader = buildAdLoader(context);
        }


        // Clears currentRunnable first, when it marks this request, so advanceQueue can post the
        // next request. After destroy,
        // adRequest is null and no load is made. Load errors are logged and reported, not
        // rethrown.
        Runnable runnable = new Runnable() {
            @Override
            @SuppressLint(value = "MissingPermission")
            public void run() {
                try {
                    // Only a runnable posted by runNextPending can match; one run directly for a
                    // null unit id leaves currentRunnable alone.
                    if (currentRunnable == this) {
                        setCurrentRunnable(null);
                    }

                    if (getAdRequest(DfpBannerAd.this) == null || (getAdLoader(DfpBannerAd.this) == null && getAdManagerView(DfpBannerAd.this) == null)) {
                        // Destroyed or not set up: nothing to request
                    } else {

                        logInfo(DfpBannerAd.this, "AdRequested " + getAdUnitId(DfpBannerAd.this) + " Param:" + getRequestParams(DfpBannerAd.this));
                        try {
                            if (isUseAdManagerView(DfpBannerAd.this)) {
                                getAdManagerView(DfpBannerAd.this).loadAd(getAdRequest(DfpBannerAd.this));
                            } else {
                                getAdLoader(DfpBannerAd.this).loadAd(getAdRequest(DfpBannerAd.this));
                            }
                        } catch (Throwable err) {
                            RemoteLogger.printThrowable(err);
                            if (getListener(DfpBannerAd.this) != null) {
                                getListener(DfpBannerAd.this).onAdFailedToLoad(DfpBannerAd.this, 0);
                            }
                            CrashReporter.logException(getTaskRunner(DfpBannerAd.this).getContext(), err);
                        }
                    }
                    // Runs after every attempt, loaded or skipped, so the next queued request is
                    // posted without waiting for this one's result.
                    advanceQueue(DfpBannerAd.this);
                } catch (Exception ex) {
                    RemoteLogger.printException(ex);
                }
            }
        };

        pendingRunnables.add(runnable);

        // Without a unit id the request runs synchronously on the calling thread and skips the
        // shared queue; with one it is pushed and posted only when nothing is in flight.
        if (adUnitId == null) {
            runnable.run();
        } else {
            runnableStack.push(runnable);
            if (currentRunnable == null) {
                runNextPending();
            }
        }

    }

    @Override
    public void destroy() {
        // The view's listener is detached before the view is destroyed, so its callbacks stop
        // reaching this instance.
        if (adManagerView != null) {
            adManagerView.setAdListener(null);
            adManagerView.destroy();
        }

        // Drops this instance's requests that are still waiting in the shared stack; one already
        // posted finds adRequest null and skips loading.
        runnableStack.removeAll(pendingRunnables);

        adRequest = null;
        listener = null;
        adLoader = null;
        adManagerView = null;

    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
