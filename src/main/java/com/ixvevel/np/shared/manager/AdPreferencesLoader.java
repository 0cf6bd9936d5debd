/*
 * Loads ad preferences for the current language and shares one result with every caller.
 * loadAdsForLanguage is the entry point. It clears the cached preferences when the language id
 * changes, waits for the all-publications data if that is not cached yet, and then sends the
 * config's ad URL through loadAdsFromUrl and loadAdsPrefs as a request. The request calls back
 * into this object, which clears the loading flag and passes the outcome to every registered
 * listener. Three fields decide whether a call starts a request, answers at once or only waits:
 * the cached preferences, the loading flag and the last language id.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.feed.AppUtils;
import app.feed.UrlPlaceholders;
import logging.Logger;
import app.volley.VolleyRequestHelper;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyResponse.ErrorListener;
import com.ixvevel.np.android.volley.VolleyResponse.ResponseListener;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.AdDetailModel;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.shared.manager.AllPublicationsManager.PublicationsListener;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import network.AdDetailRequest;

import java.util.HashSet;

public class AdPreferencesLoader implements ErrorListener, ResponseListener<AdDetailModel> {
    /**
     * Once added, a listener stays in the set, so it hears every later success or error, not only
     * the load it asked for.
     */
    private final HashSet<AdPreferencesListener> listeners;
    private final Context context;
    private ADSPREFS adsPrefs;
    /**
     * Null while idle and TRUE while a request is in flight; both network callbacks set it back to
     * null.
     */
    private Boolean loading;
    private final VolleyRequestHelper requestQueue;
    /**
     * Starts at -1, so the first call with any real language id counts as a change and forces a
     * load.
     */
    private int langId=-1;

    private void addListener(AdPreferencesListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    private void loadAdsPrefs(String adUrlKey, String adUrl,boolean forceLoad) {
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        // Without forceLoad, a cached result or a request in flight is enough to skip. A language
        // change passes forceLoad, so a request still running for the old language does not stop
        // the new one.
        if ((adsPrefs != null || loading != null) && !forceLoad) {
            return;
        }
        Log.d("Load_Ads", "checkAndLoadAdsPreferences:" + adUrl);
        loading = Boolean.TRUE;
        AdDetailRequest adDetailRequest = new AdDetailRequest(AdDetailModel.class,adUrl,this, this);
        adDetailRequest.setPriority(Request.Priority.HIGH);
        // The key, which is the language code, travels with the request so both callbacks can read
        // it back and pass it to listeners.
        adDetailRequest.setAdUrl(adUrlKey);
        this.requestQueue.submit(adDetailRequest);
    }

    public AdPreferencesLoader(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext;
        requestQueue = ((SharedApplication) AppComponentManager.getInstance(applicationContext)).getSettings().getNetworkFactory().createMainLoader(toString());
        this.listeners = new HashSet();
    }

    private boolean setLangIdIfChanged(int langid) {
        if (langid != langId){
            langId=langid;
            return true;
        }else{
            return false;
        }
    }

    private void loadBaseLanguageData(final PubLang lang, final AdPreferencesListener listener) {
        ManagersHub.getInstance(this.context).loadAllPublications(new PublicationsListener() {
            @Override
            public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS data) {
                Logger.debug("Load_Ads","Base lang data loaded ");
                // Re-enters the entry point now that publications are cached. The language id was
                // already recorded, so this pass is not a change and the request goes out
                // unforced.
                AdPreferencesLoader.this.loadAdsForLanguage(lang, listener);
            }
            @Override
            public void onPublicationsError(VolleyError error) {
                if (listener != null) {
                    listener.onAdsError(lang.code, error);
                }
                AdPreferencesLoader.this.notifyError(lang.code, error);
            }
        });
    }

    public void loadAdsForLanguage(PubLang lang, AdPreferencesListener listener) {
        // l is true when lang.languageId differs from the last id seen. Example: a switch from id
        // 3 to id 5 clears adsPrefs and forces a new request, even while one for 3 is still in
        // flight.
        boolean l = setLangIdIfChanged(lang.languageId);
        if (l) {
            this.adsPrefs = null;
        }
        // Parsed as (adsPrefs == null && loading == null) || l. A request starts when nothing is
        // cached and none is in flight, or on any language change.
        if (this.adsPrefs == null && this.loading == null || l) {
            NEWSPOINTPUBLICATIONS data = ManagersHub.getInstance(this.context).getAllPublications();
            if (data != null) {
                Logger.debug("Load_Ads", "Base Lang Data already loaded");
                // On a language change the load is forced; an empty URL is reported as an error.
                if (data.getConfig() != null && !TextUtils.isEmpty(data.getConfig().getAdUrl())) {
                    loadAdsFromUrl(lang.code, data.getConfig().getAdUrl(), listener,l);
                } else if (listener != null) {
                    listener.onAdsError(lang.code, null);
                }
            } else {
                Logger.debug("Load_Ads", "Loading Pub Data");
                loadBaseLanguageData(lang, listener);
            }
        } else if (this.adsPrefs != null) {
            if (listener != null) {
                listener.onAdsPrefsLoaded(lang.code, this.adsPrefs);
            }
        } else if (listener != null) {
            addListener(listener);
        }
    }

    private void loadAdsFromUrl(String adUrlKey, String adUrl, AdPreferencesListener listener,boolean forceLoad) {
        if (TextUtils.isEmpty(adUrl)) {
            return;
        }
        String adUrl1 = AppUtils.appendFvParam(UrlPlaceholders.replacePlaceholders(this.context, adUrl));
        Logger.debug("Load_Ads", "Ad Url " + adUrl1);
        // The listener is added before loadAdsPrefs, so it still hears the result when that call
        // returns early because a load is already under way.
        if (listener != null) {
            addListener(listener);
        }
        loadAdsPrefs(adUrlKey,adUrl1,forceLoad);
    }

    private void notifyError(String adUrlKey, VolleyError error) {
        if (this.listeners != null && !this.listeners.isEmpty()) {
            for (AdPreferencesListener l : this.listeners) {
                l.onAdsError(adUrlKey, error);
            }
        }
    }

    private void notifySuccess(String adUrlKey) {
        if (this.listeners != null && !this.listeners.isEmpty()) {
            for (AdPreferencesListener l : this.listeners) {
                l.onAdsPrefsLoaded(adUrlKey, adsPrefs);
            }
        }
    }

    @Override
    public void onResponse(VolleyResponse<AdDetailModel> response, AdDetailModel model) {
        String adUrlKey = ((AdDetailRequest) response.networkResponse.request).getAdUrl();
        loading = null;
        // A response without a model or without data counts as a failure and is reported with a
        // null error. The cached preferences are left as they were.
        if (model != null && model.getData() != null) {
            this.adsPrefs = model.getData();
            notifySuccess(adUrlKey);
        } else {
            notifyError(adUrlKey, null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String adUrlKey = ((AdDetailRequest) error.getNetworkResponse().request).getAdUrl();
        this.loading = null;
        notifyError(adUrlKey, error);
    }

    public interface AdPreferencesListener {
        void onAdsError(String key, VolleyError volleyError);

        void onAdsPrefsLoaded(String key, ADSPREFS adsprefs);
    }
}
