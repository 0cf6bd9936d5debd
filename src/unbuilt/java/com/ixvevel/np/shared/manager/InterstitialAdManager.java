/*
 * Decides whether the home interstitial should show, based on a session counter kept in
 * preferences and the session gap from the ad preferences. onStart requests the ad preferences;
 * when they arrive, the interstitial config is stored and the flag is recomputed without counting
 * a session. Callers pass true to updateShowFlag to count a new session. The publication config
 * separately sets enabledByAb.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.InterstitialAd;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

public class InterstitialAdManager extends BaseAdsManager implements
        AdPreferencesLoader.AdPreferencesListener {

    /**
     * Set from the publication config's home-interstitial setting whenever the feed is present.
     */
    private boolean enabledByAb;
    private boolean shouldShow;
    private InterstitialAd interstitialAd;
    private int screenCount = 0;

    public InterstitialAdManager(Context context) {
        super(context);
    }

    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(context);
    }

    private void saveSessionCount(PreferenceStore2 prefs, int count) {
        prefs.putInt("pb_interstial_session_count", count);
    }

    @Override
    protected void initAds() {
        loadSettings();
        startAds();
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang,
                                   MasterFeedCacheEntry publication, TranslationsCache translationsCache) {
        super.onPublicationReady(pubLang, publication, translationsCache);
        if (publication != null
                && publication.getFeed() != null) {
            enabledByAb = publication.getFeed().getPubConfig().canShowInterstitialOnHome();
        }
    }

    @Override
    public void onAdsPrefsLoaded(String pubKey, ADSPREFS ads) {
        if (ads != null && ads.getPbAd() != null &&
                ads.getPbAd().getInterstitialAd() != null) {
            interstitialAd = ads.getPbAd().getInterstitialAd();
            // Recomputes the flag without counting a session.
            updateShowFlag(false);
        }
    }

    @Override
    public void onAdsError(String pubKey, VolleyError volleyError) {

    }

    public void updateShowFlag(boolean incrementValue) {
        PreferenceStore2 prefs = getPrefs();
        // The count defaults to -1 when nothing is stored. When incrementValue is true, the new
        // count is saved even if no interstitial config has loaded yet.
        int sessionCount = prefs.getInt("pb_interstial_session_count", -1);

        if (incrementValue) {
            sessionCount++;
            saveSessionCount(prefs, sessionCount);
        }

        if (interstitialAd != null) {
            int sessionGap = interstitialAd.getSessionGap();
            // A gap of 0 always shows. For example, with a gap of 2 and counts 0, 1, 2, 3, the
            // results are show, hide, hide, then show with the count reset to 0.
            if (sessionGap == 0 || sessionCount == 0 || sessionCount > sessionGap) {
                shouldShow = true;
                if (sessionCount > sessionGap) {
                    saveSessionCount(prefs, 0);
                }
            } else {
                // With no interstitial config loaded, the flag keeps its previous value.
                shouldShow = false;
            }
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        screenCount = getPrefs().getInt("pb_interstial_screen_count");
    }

    @Override
    public void onStart() {
        super.onStart();
        ManagersHub.getInstance(getContext())
                .loadAdsPreferences(PublicationsManager.PubLang.fromPreferences(getContext()),
                        this);
    }
}
