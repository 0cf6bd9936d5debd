/*
 * Decides when a full-screen interstitial ad is loaded and shown as the user moves between
 * screens. Ad preferences arrive through onAdsPrefsLoaded and supply the InterstitialAd config,
 * whose screen count sets how many counted pages must pass between ads. incrementPageCount
 * advances the counter, and showAlwaysInterstitial is the public call that either preloads or
 * shows an ad. A DFP ad is loaded one page early and kept in loadedAd, while CTN and native ads
 * are requested through FullScreenAdsHelper and report back through onResult. The adLoading,
 * loadedAd, pageCount and skipAd fields are shared by all these paths, and each shown ad resets
 * the counter and spends one impression from FullScreenAdsValidityManager.
 */
package com.ixvevel.np.shared.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.InterstitialAd;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdsValidityManager;

import app.ads2.AdManager;
import app.ads2.AdUtils;
import app.feed.DmpAnalytics;
import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import app.ads3.FullScreenAdsHelper;
import logging.Logger;

import java.util.HashMap;

public class InterstitialManager extends BaseAdsManager implements AdPreferencesLoader.AdPreferencesListener, FullScreenAdsHelper.AdResultCallback {
    /**
     * Pages counted since the last shown ad. It is compared with the configured screen count and
     * set back to zero by each show and by resetLoadedAd.
     */
    private int pageCount = 0;
    /**
     * True from the start of a load request until the ad is shown or a CTN or native result
     * arrives. A loaded DFP ad leaves it true, and canShowDfp depends on that.
     */
    private boolean adLoading;
    private InterstitialAd interstitialAd;
    /**
     * Preloaded DFP ad waiting to be shown. It is cleared when the ad is dismissed or fails to
     * show, which lets the next preload start.
     */
    private AdManagerInterstitialAd loadedAd = null;
    /**
     * Cached answer of FullScreenAdsValidityManager, refreshed when preferences load and at the
     * start of each showAlwaysInterstitial.
     */
    private boolean adValid;
    /**
     * Set by markSkipAd to hold back the next DFP show. showAlwaysInterstitial clears it again
     * after it acts.
     */
    private boolean skipAd;

    public InterstitialManager(Context context) {
        super(context);

    }

    private void refreshValidity() {
        adValid = FullScreenAdsValidityManager.getInstance(context).shouldShowAds(FullScreenAdsValidityManager.ADType.INTERSTITIAL);
    }

    /**
     * Returns the manager held by the application object. The cast requires the component manager
     * to be a SharedApplication.
     */
    public static InterstitialManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getInterstitialManager();
    }

    /**
     * Starts from the ad context's targeting params, or from an empty map when it gives none. The
     * module is added as "Section" with spaces turned into underscores, so "Top News" becomes
     * "Top_News".
     */
    private HashMap<String, String> buildAdParams(AdManager adContext, String moduleID) {
        HashMap<String, String> params = adContext.buildParams();
        if (params == null) {
            params = new HashMap<>();
        }
        if (!TextUtils.isEmpty(moduleID)) {
            params.put("Section", moduleID.replaceAll(" ", "_"));
        }
        return params;
    }

    private void consumeAdValidity() {
        FullScreenAdsValidityManager.getInstance(context).incrementImpressions(FullScreenAdsValidityManager.ADType.INTERSTITIAL);
    }

    /**
     * DFP counts as available only when the configured type is DFP and the config has a non-empty
     * ad unit for this module.
     */
    private boolean isDfpAvailable(String moduleId) {
        return interstitialAd.getType() != null && interstitialAd.getType() == InterstitialAd.TYPE.DFP && !TextUtils.isEmpty(interstitialAd.getAdValue(moduleId));
    }

    /**
     * Preloading starts one page before the gap is reached. With a screen count of 3, a page count
     * of 2 already allows it, provided no ad is held, none is loading and DFP is available.
     */
    private boolean canLoadAd(final int screenGapCount, String moduleId) {
        return pageCount >= screenGapCount - 1 && loadedAd == null && !adLoading && isDfpAvailable(moduleId);
    }

    /**
     * Requests a DFP interstitial for the module's ad unit and keeps it in loadedAd for a later
     * show; nothing is shown here.
     */
    private void loadDfpAd(final AdManager adContext, String moduleID) {
        if (!TextUtils.isEmpty(interstitialAd.getAdValue(moduleID))) {
            adLoading = true;
            try {
                AdManagerAdRequest.Builder adRequestBuilder = null;

                adRequestBuilder = new AdManagerAdRequest.Builder();
                adRequestBuilder.addKeyword(moduleID);

                // The ad unit is passed through AdUtils.replacePwaSuffix with the default AB value
                // from ColombiaAdsManager before the request is made.
                String unit = AdUtils.replacePwaSuffix(interstitialAd.getAdValue(moduleID), ColombiaAdsManager.getInstance(context).getDefaultAbValue());
                AdManagerInterstitialAdLoadCallback adLoadCallback = null;


                AdManagerAdRequest adRequest = AdUtils.buildRequest(adRequestBuilder, buildAdParams(adContext, moduleID));

                adLoadCallback = new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd1) {


                        super.onAdLoaded(interstitialAd1);
                        // adLoading stays true here, so canShowDfp sees the held ad as ready.
                        loadedAd = interstitialAd1;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        loadedAd = null;
                        // A failed DFP load falls back to a CTN request for the same module.
                        loadCtnAd(adContext, moduleID);

                    }
                };
                AdManagerInterstitialAd.load(adContext.getContext(), unit, adRequest, adLoadCallback);
            } catch (Exception ex) {
                // Exceptions from building or starting the request are logged and not rethrown.
                Logger.logException(ex);
            }
        }
    }

    /**
     * Used once the gap is reached but no DFP ad is ready. It does nothing while a load is in
     * flight.
     */
    private void loadAdByType(AdManager adContext, String moduleId) {
        if (adLoading || adContext.getContext() == null || interstitialAd.getType() == null) {
            return;
        }
        if (interstitialAd.getType() == InterstitialAd.TYPE.DFP) {
            loadDfpAd(adContext, moduleId);
        } else if (interstitialAd.getType() == InterstitialAd.TYPE.CTN) {
            loadCtnAd(adContext, moduleId);
        } else if (interstitialAd.getType() == InterstitialAd.TYPE.NATIVE) {
            loadNativeAd(adContext, moduleId);
        }
    }

    /**
     * Native ads need an AppCompatActivity plus both a banner URL and a deeplink. The banner image
     * is precached, and the result comes back through onResult.
     */
    private void loadNativeAd(AdManager adContext, String moduleId) {
        if (adContext == null || adContext.getContext() == null || (!(adContext.getContext() instanceof AppCompatActivity))) {
            return;
        }
        if (interstitialAd == null || TextUtils.isEmpty(interstitialAd.getNativeBannerUrl()) || TextUtils.isEmpty(interstitialAd.getNativeDeeplink())) {
            return;
        }
        adLoading = true;
        FullScreenAdsHelper.getInstance(context).precacheNativeBannerImage((AppCompatActivity) adContext.getContext(), this, interstitialAd.getNativeBannerUrl(), moduleId);
    }

    /**
     * Starts a CTN request only when the config has an ad link for the module. The outcome comes
     * back through onResult.
     */
    private void loadCtnAd(AdManager adContext, String moduleId) {

        String adUrl = interstitialAd.getAdLink(moduleId);
        if (!TextUtils.isEmpty(adUrl)) {
            adLoading = true;
            FullScreenAdsHelper.getInstance(context).requestCtnAd(this, moduleId, adUrl, adContext);
        }
    }

    /**
     * Reports the interstitial as a screen event under the OTHERS template for the current
     * publication language.
     */
    private void trackAdShown() {

        DmpAnalytics.sendScreenEvent(getContext(), ScreenTemplate.OTHERS, "InterstitalAd", PublicationsManager.PubLang.fromPreferences(getContext()));
    }

    /**
     * Returns early when markSkipAd has asked to hold the ad, when there is no ad, or when the
     * context is not an Activity. Otherwise the page counter is reset before the ad is shown.
     */
    private void showDfpAd(AdManagerInterstitialAd interstitialAd, AdManager adContext) {
        if (skipAd || interstitialAd == null || !(adContext.getContext() instanceof Activity)) {
            return;
        }
        pageCount = 0;
        skipAd = false;
        trackAdShown();
        if (adContext.getContext() instanceof Activity) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.

                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.

                    super.onAdDismissedFullScreenContent();
                    // Clearing the held ad lets canLoadAd preload the next one.
                    loadedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.

                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failed show is dropped the same way, so a new ad is loaded next time.
                    loadedAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.

                    super.onAdShowedFullScreenContent();
                }
            });
            interstitialAd.show((Activity) adContext.getContext());
        }
        // The impression is counted and adLoading cleared once the ad has been shown.
        consumeAdValidity();
        adLoading = false;

    }

    /**
     * Ready to show only while a loaded DFP ad is held and adLoading is still true from its load.
     */
    private boolean canShowDfp(String moduleId) {
        return (loadedAd != null && adLoading) && isDfpAvailable(moduleId);
    }


    /**
     * Pages are not counted while the manager is disabled, so a disabled period does not bring the
     * next ad closer.
     */
    public synchronized void incrementPageCount() {
        if (isEnabled()) {
            pageCount += 1;
        }
    }

    @Override
    public void onAdsPrefsLoaded(final String prefsKey, final ADSPREFS adspref) {
        // Null preferences or a missing interstitial config leave the previous config in place.
        if (adspref != null && adspref.getInterstitialAd() != null) {
            interstitialAd = adspref.getInterstitialAd();

            refreshValidity();

        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterFeed, TranslationsCache feedDataStore) {
        super.onPublicationReady(pubLang, masterFeed, feedDataStore);


    }

    @Override
    public void onAdsError(final String prefsKey, final VolleyError error) {
    }

    /**
     * Result of a CTN or native request. It always ends loading, and a true value counts as a
     * shown ad: the counter is reset, an impression is spent and the show is tracked.
     */
    @Override
    public void onResult(boolean outStreamAd) {
        adLoading = false;
        if (outStreamAd) {
            pageCount = 0;
            consumeAdValidity();
            trackAdShown();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Preferences are requested for the publication stored in preferences, and
        // onAdsPrefsLoaded receives the result.
        ManagersHub.getInstance(getContext()).loadAdsPreferences(PublicationsManager.PubLang.fromPreferences(getContext()), this);

    }

    @Override
    protected void initAds() {
        // Makes the same preference request as onStart, then calls the base class's startAds.
        ManagersHub.getInstance(getContext()).loadAdsPreferences(PublicationsManager.PubLang.fromPreferences(getContext()), this);
        startAds();

    }

    /**
     * Drops a preloaded ad and restarts the page count.
     */
    public void resetLoadedAd() {
        pageCount = 0;
        loadedAd = null;
    }

    public void markSkipAd() {
        skipAd = true;
    }

    /**
     * Called on each screen. It returns without action unless ads are enabled, interstitials are
     * switched on, the validity manager allows them, a screen count above zero is configured and
     * impressions remain.
     */
    public void showAlwaysInterstitial(AdManager adContext, String moduleId) {
        refreshValidity();
        if (!(isEnabled() && Boolean.TRUE.equals(interstitialAdsEnabled))) {
            return;
        }

        if (!adValid) {
            return;
        }

        if (interstitialAd == null || interstitialAd.getScreenCount() <= 0 || adContext == null) {
            return;
        }
        // Example with a screen count of 3: at page count 2 with nothing held, a DFP ad is
        // preloaded. At page count 3 that ad is shown, or for CTN and native configs loadAdByType
        // requests one.
        final int screenGapCount = interstitialAd.getScreenCount();
        int availableCount = FullScreenAdsValidityManager.getInstance(context).getRemainingInterstitialImpressions();
        Logger.debug("FULL_SCREEN", "showAlwaysInterstitial ->screenGapCount:" + screenGapCount + "->pageCount:" + pageCount + " ->availableCount:" + availableCount);
        if (availableCount <= 0 || !adValid) {
            return;
        }
        if ((canLoadAd(screenGapCount, moduleId)) && adContext.getContext() != null) {
            skipAd = false;
            loadDfpAd(adContext, moduleId);
        } else if (pageCount >= screenGapCount) {
            if (canShowDfp(moduleId) && adContext.getContext() != null) {
                showDfpAd(loadedAd, adContext);
            } else {
                loadAdByType(adContext, moduleId);
            }
            // skipAd is cleared whether or not an ad was shown, so markSkipAd holds back only one
            // attempt.
            skipAd = false;

        }
    }

    @Override
    public void setEnabled(boolean outStreamAd) {
        super.setEnabled(outStreamAd);
        // adLoading is kept only when a non-DFP config is active and a DFP ad is still held; in
        // every other case it is cleared.
        if (interstitialAd == null || interstitialAd.getType() == InterstitialAd.TYPE.DFP || loadedAd == null) {
            adLoading = false;
        }
    }


}
