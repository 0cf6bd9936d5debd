/*
 * Fetches the navigation model for the current publication and hands it to registered listeners.
 * Loading starts when refresh registers for publication and preference events. onPublicationReady
 * keeps the first publication it is given, loadWhenEuReady waits for the SharedBeltaTia component,
 * and loadNavigation then builds the URL and submits a single high-priority request. The response
 * and error callbacks set navigationModel and hasError, and results are posted to the main thread
 * over a copy of the listener list. After an error the manager also listens to VolleyCacheManager,
 * so that a reconnect with no model loaded calls refresh again.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.navigation.NavigationModel;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import network.json.RawJsonPostRequest;
import app.lifecycle.AppComponent;
import app.lifecycle.BaseComponent;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;
import app.feed.AppUtils;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

import java.util.ArrayList;

public class NavigationManager extends BaseComponent implements
        PublicationsManager.PublicationListener, VolleyResponse.ErrorListener,
        VolleyResponse.ResponseListener, SharedPreferences.OnSharedPreferenceChangeListener,
        VolleyCacheManager.CacheListener {

    /**
     * Holds listeners that are waiting for a result. A listener is only added while there is
     * neither a model nor an error, and success or failure notifies it without removing it.
     */
    private ArrayList<NavigationListener> listeners = new ArrayList<>();

    private MasterFeedCacheEntry publication;
    private NavigationModel navigationModel;
    /**
     * Built once and reused while non-null. A later call with another URL keeps this request's
     * first URL and showRewards flag until a success sets it back to null.
     */
    private RawJsonPostRequest<NavigationModel> request;
    /**
     * Set by both error callbacks and cleared only by a successful response. While it is set,
     * addListener fails new listeners at once and requestNavigation resubmits a request that was
     * already sent.
     */
    private boolean hasError;
    /**
     * Minimum OS version taken from the publication config and passed to isOsVersionAllowed to
     * decide the model's showGames flag.
     */
    private int pubCount = 0;

    public NavigationManager(Context context) {
        super(context);
    }

    public static NavigationManager getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getAppConfigManager();
    }

    private void notifyFailure(final VolleyError error) {
        RemoteLogger.debug("NAV_DEBUG", "notifyListenersFailure");
        // The list is copied inside the main-thread runnable so that a listener can remove itself
        // during its callback without breaking the loop.
        AppComponent.from(context).runOnMain(new Runnable() {
            @Override
            public void run() {
                ArrayList<NavigationListener> list = new ArrayList<NavigationListener>(listeners);
                for (NavigationListener listener : list) {
                    listener.onNavigationFailed(error);
                }
            }
        });
    }

    /**
     * Delivers the field's value at the time the runnable runs, not at the time of the call.
     */
    private void notifySuccess() {
        RemoteLogger.debug("NAV_DEBUG", "notifyListenersSuccess");
        AppComponent.from(context).runOnMain(new Runnable() {
            @Override
            public void run() {
                ArrayList<NavigationListener> list = new ArrayList<NavigationListener>(listeners);
                for (NavigationListener listener : list) {
                    listener.onNavigationLoaded(navigationModel);
                }
            }
        });
    }

    private void requestNavigation(String url, final boolean showRewards) {
        int languageCode = AppUtils.getLanguageCode(context);
        String languageName = AppUtils.getLanguageNameForCode(context, languageCode);
        String darkMode = String.valueOf(AppUtils.getDefaultLanguageCode(context));
        String dp = AppUtils.getDensityBucket(context);
        String fv = AppUtils.getFvVersion();
        boolean inEu = AppUtils.isInEu(context);
        Uri uri = Uri.parse(url);
        // Appends theme, dp, lang and fv in that order. region=eu is added last, and only inside
        // the EU.
        Uri.Builder builder = uri.buildUpon()
                .appendQueryParameter("theme", darkMode)
                .appendQueryParameter("dp", dp)
                .appendQueryParameter("lang", languageName)
                .appendQueryParameter("fv", fv);
        if (inEu) {
            builder.appendQueryParameter("region", "eu");
        }

        String fullUrl = builder.toString();
        if (request == null) {
            request = new RawJsonPostRequest<NavigationModel>(NavigationModel.class,
                    fullUrl, this, this) {
                // The flags are stamped onto each model as it is created from the response, so
                // listeners receive them already set.
                @Override
                protected NavigationModel createModel()
                        throws IllegalAccessException, InstantiationException {
                    NavigationModel model = super.createModel();
                    model.setShowRewards(showRewards);
                    model.setShowGames(AppUtils.isOsVersionAllowed(NavigationManager.this.context, pubCount));
                    return model;
                }
            };
        }

        // A pending request is not submitted twice. It is sent again only if it was never sent, or
        // to retry after an error.
        if (!request.isNetworkRequestSent() || hasError) {
            VolleyRequestHelper requestHelper = NetworkComponent.networkFactoryFor(context)
                    .createMainLoader("navigation");
            RemoteLogger.debug("NAV_DEBUG", "Request Sent " + fullUrl);
            request.setPriority(Request.Priority.HIGH);
            requestHelper.submit(request);
        }
    }

    /**
     * Needs publication to be non-null, so it runs only after onPublicationReady has stored one.
     * Rewards are shown only outside the EU. An empty navigation URL fails listeners with a
     * cause-less error but leaves hasError unset.
     */
    private void loadNavigation() {
        String navUrl = publication.getFeed().getUrls().navHomeUrl();
        if (!TextUtils.isEmpty(navUrl)) {
            requestNavigation(navUrl, !AppUtils.isInEu(context));
        } else {
            notifyFailure(new VolleyError(null));
        }
    }

    private void loadWhenEuReady() {
        BaseComponent manager = SharedBeltaTia.getInstance(context);
        // With no SharedBeltaTia instance nothing loads and no listener is told.
        if (manager == null) {
            return;
        }

        if (manager.isReady()) {
            loadNavigation();
        } else {
            manager.runWhenReady(new Task() {
                @Override
                public void execute() {
                    loadNavigation();
                }
            });
        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang,
                                   MasterFeedCacheEntry publication, TranslationsCache translationsCache) {
        RemoteLogger.debug("NAV_DEBUG", "onPublicationLanguageLoaded");
        // Only the first non-null publication is used. Later ones are ignored until refresh or a
        // language preference change clears the field.
        if (this.publication != null || null == publication) {
            return;
        }
        this.publication = publication;
        pubCount = publication.getFeed().getPubConfig().getGameZopMinSdkVersion();
        loadWhenEuReady();
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public void onConfigLoaded(String pubKey, TranslationsCache translations) {

    }

    @Override
    public void onFeedAvailable(String pubKey, MasterFeedCacheEntry publication) {
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // The cache listener is dropped on every connectivity change, connected or not.
        VolleyCacheManager.getInstance().removeListener(this);
        if (isConnected && navigationModel == null) {
            refresh();
        }
    }

    /**
     * Clears model and publication so the next onPublicationReady starts a fresh load. hasError is
     * left as it is. Unregistering before registering keeps the preference listener from being
     * added twice.
     */
    public void refresh() {
        navigationModel = null;
        publication = null;

        ManagersHub.getInstance(context).registerPublicationsListener(this);
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        tracker.unregisterListener(this);
        tracker.registerListener(this);
    }

    /**
     * Runs on the caller's thread. A null listener is ignored. After an error the listener is
     * failed at once and not kept. With a model loaded it is told at once and not kept. Otherwise
     * it is stored, once only.
     */
    public void addListener(NavigationListener listener) {
        if (listener != null) {
            if (hasError) {
                listener.onNavigationFailed(new VolleyError(null));
                return;
            }

            if (navigationModel != null) {
                listener.onNavigationLoaded(navigationModel);
            } else if (listeners != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        RemoteLogger.debug("NAV_DEBUG", "Error Response " + volleyError.getLocalizedMessage());
        // Removing first keeps the cache listener from being registered twice across repeated
        // errors.
        VolleyCacheManager.getInstance().removeListener(this);
        VolleyCacheManager.getInstance().addListener(this);
        notifyFailure(volleyError);
        hasError = true;
    }

    @Override
    public void onResponse(VolleyResponse response, Object data) {
        // Any data that is not a NavigationModel is ignored, which leaves hasError and request
        // unchanged.
        if (data != null && data instanceof NavigationModel) {
            hasError = false;
            navigationModel = (NavigationModel) data;
            notifySuccess();
            request = null;
        }
    }

    @Override
    public void onPublicationError(String pubKey, VolleyError volleyError) {
        VolleyCacheManager.getInstance().addListener(this);
        hasError = true;
        notifyFailure(volleyError);
    }

    public interface NavigationListener {

        void onNavigationLoaded(NavigationModel model);

        void onNavigationFailed(VolleyError volleyError);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these two language keys reset state, so the next publication-ready event reloads
        // the navigation. No request is started here.
        if ("selectedLangs".equalsIgnoreCase(key) ||
                "displayLanguageCode".equalsIgnoreCase(key)) {
            navigationModel = null;
            publication = null;
        }
    }

    public void removeListener(NavigationListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
