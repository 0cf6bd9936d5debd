/*
 * Decides, per ad type, whether full-screen, interstitial or outside-app ads are due in the
 * current session and how many in-session impressions remain. Session and impression counters live
 * in a preference store under fixed keys. On app launch it resets the loaded flag, clears
 * impression counts and requests ad preferences. The first delivery then stores the three ad
 * configs and, for each type, bumps its session count or clears its counters when that type is
 * absent. A foreground or background change clears impressions and reopens the flag, so the next
 * delivery counts another session.
 */
package com.ixvevel.np.shared.fullscreenads;

import app.lifecycle.BaseComponent;

import android.content.Context;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.CTNFullScreenAds;
import com.ixvevel.np.data.model.ads.InterstitialAd;
import com.ixvevel.np.data.model.ads.OutsideInterstitialAd;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import news.app.SharedCacheHolder;

import app.prefs.PreferenceStore2;

public class FullScreenAdsValidityManager extends BaseComponent implements
        AdPreferencesLoader.AdPreferencesListener, ActivityTracker.AppStateListener {
    /**
     * Preference keys for the counters; outside-app ads track sessions only and have no impression
     * key.
     */
    private final String fullscreenSessionKey = "fullscreen_ads_session";
    private final String interstitialSessionKey = "interstitial_ads_session";
    private final String fullscreenImpressionsKey = "fullscreen_ads_impressions";
    private final String interstitialImpressionsKey = "interstitial_ads_impressions";
    private final String outsideAppSessionKey = "outside_app_ads_session";

    private CTNFullScreenAds ctnAds;
    private InterstitialAd interstitialAd;
    private OutsideInterstitialAd outsideInterstitialAd;
    /**
     * Guards onAdsPrefsLoaded so each reset counts at most one session; cleared by onAppLaunched
     * and onAppStateChanged.
     */
    private boolean prefsLoaded;

    /**
     * Registers with the activity tracker at construction, so onAppStateChanged and onAppLaunched
     * reach this instance.
     */
    public FullScreenAdsValidityManager(Context context) {
        super(context);
        ((SharedApplication) AppComponentManager.getInstance(getContext())).getActivityTracker().addListener(this);
    }

    public enum ADType {
        INTERSTITIAL, FULLSCREEN_CTN, OUTSIDE_APP
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    /**
     * Due when the session count has reached the start session and sits on a multiple of
     * sessionGap + 1 past it; with start 2 and gap 1 that is sessions 2, 4, 6. No config, or -1
     * for either setting, means never due.
     */
    private boolean isFullScreenCtnDue() {
        if (null != ctnAds && ctnAds.getStartSession() != -1 && ctnAds.getSessionGap() != -1 &&
                getSessionCount(ADType.FULLSCREEN_CTN) >= ctnAds.getStartSession() &&
                (getSessionCount(ADType.FULLSCREEN_CTN) - ctnAds.getStartSession()) % (ctnAds.getSessionGap() + 1) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as isFullScreenCtnDue, applied to the interstitial config and its own session
     * counter.
     */
    private boolean isInterstitialDue() {
        if (null != interstitialAd && interstitialAd.getStartSession() != -1 && interstitialAd.getSessionGap() != -1 &&
                getSessionCount(ADType.INTERSTITIAL) >= interstitialAd.getStartSession() &&
                (getSessionCount(ADType.INTERSTITIAL) - interstitialAd.getStartSession()) % (interstitialAd.getSessionGap() + 1) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Same rule again, for the outside-app config and its counter.
     */
    private boolean isOutsideAppDue() {
        if (null != outsideInterstitialAd && outsideInterstitialAd.getStartSession() != -1 &&
                outsideInterstitialAd.getSessionGap() != -1 &&
                getSessionCount(ADType.OUTSIDE_APP) >= outsideInterstitialAd.getStartSession() &&
                (getSessionCount(ADType.OUTSIDE_APP) - outsideInterstitialAd.getStartSession()) %
                        (outsideInterstitialAd.getSessionGap() + 1) == 0) {
            return true;
        }
        return false;
    }

    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(getContext());
    }

    public static FullScreenAdsValidityManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getFullScreenAdsValidityManager();
    }

    /**
     * Missing counters read as 0; any type other than FULLSCREEN_CTN and OUTSIDE_APP, including
     * null, reads the interstitial counter.
     */
    private int getSessionCount(ADType type) {
        PreferenceStore2 preferenceStore = getPrefs();
        if (type == ADType.FULLSCREEN_CTN) {
            return preferenceStore.getInt(fullscreenSessionKey,0);
        } else if (type == ADType.OUTSIDE_APP) {
            return preferenceStore.getInt(outsideAppSessionKey,0);
        } else {
            return preferenceStore.getInt(interstitialSessionKey, 0);
        }
    }

    /**
     * With no CTN config both of its counters are removed, so counting starts over when the config
     * returns.
     */
    private void updateFullScreenSession() {
        if (ctnAds != null) {
            incrementSession(ADType.FULLSCREEN_CTN);
        } else {
            clearFullScreenState();
        }
    }

    private void updateInterstitialSession() {
        if (interstitialAd != null) {
            incrementSession(ADType.INTERSTITIAL);
        } else {
            clearInterstitialState();
        }
    }

    /**
     * Outside-app ads have no impression counter, so only the session key is removed.
     */
    private void updateOutsideAppSession() {
        if (outsideInterstitialAd != null) {
            incrementSession(ADType.OUTSIDE_APP);
        } else {
            getPrefs().remove(outsideAppSessionKey);
        }
    }

    /**
     * Read, add one, write back a single stored int; each call adds exactly one.
     */
    private void incrementCounter(String key) {
        PreferenceStore2 preferenceStore = getPrefs();
        int value = preferenceStore.getInt(key);
        value++;
        preferenceStore.putInt(key, value);
    }

    private void incrementSession(ADType adType) {
        if (adType == ADType.FULLSCREEN_CTN) {
            incrementCounter(fullscreenSessionKey);
        } else if (adType == ADType.INTERSTITIAL) {
            incrementCounter(interstitialSessionKey);
        } else if (adType == ADType.OUTSIDE_APP) {
            incrementCounter(outsideAppSessionKey);
        }
    }

    /**
     * Requests ad preferences for the publication language stored in preferences, with this
     * instance as listener, so onAdsPrefsLoaded runs when they arrive.
     */
    private void registerForLanguageChanges() {
        ManagersHub.getInstance(getContext()).loadAdsPreferences(PublicationsManager.PubLang.fromPreferences(getContext()),
                FullScreenAdsValidityManager.this);
    }

    /**
     * Only impression counters are cleared; session counts persist across launches.
     */
    private void clearImpressions() {
        PreferenceStore2 preferenceStore = getPrefs();
        preferenceStore.remove(interstitialImpressionsKey);
        preferenceStore.remove(fullscreenImpressionsKey);
    }

    private void clearFullScreenState() {
        PreferenceStore2 preferenceStore = getPrefs();
        preferenceStore.remove(fullscreenImpressionsKey);
        preferenceStore.remove(fullscreenSessionKey);
    }

    private void clearInterstitialState() {
        PreferenceStore2 preferenceStore = getPrefs();
        preferenceStore.remove(interstitialImpressionsKey);
        preferenceStore.remove(interstitialSessionKey);
    }

    @Override
    public void onAdsPrefsLoaded(String prefsId, ADSPREFS adsprefs) {
        // Later deliveries before the next reset are ignored, so one session bumps each counter
        // only once.
        if (prefsLoaded) return;
        prefsLoaded = true;
        // A null result still sets the flag, leaving the previous configs and counters untouched.
        if (adsprefs != null) {
            ctnAds = adsprefs.getCtnFullScreenAds();
            interstitialAd = adsprefs.getInterstitialAd();
            outsideInterstitialAd = adsprefs.getOutSideAppAd();
            updateFullScreenSession();
            updateInterstitialSession();
            updateOutsideAppSession();
        }
    }

    @Override
    public void onAdsError(String s, VolleyError volleyError) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAppStateChanged(boolean isForegrond) {
        // Impressions reset on every foreground or background switch, restarting the in-session
        // limits.
        clearImpressions();
        prefsLoaded = false;
    }

    @Override
    public void onAppLaunched(boolean isFirstTime) {
        // The flag is reset before the request, so the delivery it triggers gets processed.
        prefsLoaded = false;
        clearImpressions();
        registerForLanguageChanges();
    }

    /**
     * Returns false for any other value, including null.
     */
    public boolean shouldShowAds(ADType adType) {
        if (adType == ADType.FULLSCREEN_CTN) {
            return isFullScreenCtnDue();
        } else if (adType == ADType.INTERSTITIAL) {
            return isInterstitialDue();
        } else if (adType == ADType.OUTSIDE_APP) {
            return isOutsideAppDue();
        }
        return false;
    }

    /**
     * Configured in-session limit minus impressions recorded so far; a limit of 3 with 1 recorded
     * gives 2. Returns 0 with no config or a limit of -1, and goes below zero when recorded
     * impressions exceed the limit.
     */
    public int getRemainingInterstitialImpressions() {
        if (interstitialAd != null && interstitialAd.getInSessionLimit() != -1) {
            return interstitialAd.getInSessionLimit() - getPrefs().getInt(interstitialImpressionsKey);
        }
        return 0;
    }

    /**
     * Same calculation for CTN ads; package-private and read by FullScreenAdManger to cap the ads
     * inserted per call.
     */
    int getRemainingFullScreenImpressions() {
        if (ctnAds != null && ctnAds.getInSessionLimit() != -1) {
            return ctnAds.getInSessionLimit() - getPrefs().getInt(fullscreenImpressionsKey);
        }
        return 0;
    }

    public CTNFullScreenAds getCtnAds() {
        return ctnAds;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * OUTSIDE_APP and null are ignored, since only two impression counters exist.
     */
    public void incrementImpressions(ADType adType) {
        if (ADType.FULLSCREEN_CTN == adType) {
            incrementCounter(fullscreenImpressionsKey);
        } else if (ADType.INTERSTITIAL == adType) {
            incrementCounter(interstitialImpressionsKey);
        }
    }
}
