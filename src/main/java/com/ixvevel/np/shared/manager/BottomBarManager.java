/*
 * Loads bottom navigation data for a master feed, keyed by its bottom-nav URL after placeholder
 * replacement. A request first tries an in-memory map, then a persistent PublicCache entry read on
 * a background thread, then a network request posted once settings are ready. Callers that miss
 * the memory cache wait in pendingListeners under that key. When a response is cached, or an error
 * arrives for the key, they are notified on the main thread and removed. A memory hit is delivered
 * at once, and a stale entry also triggers a refreshing network request.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.bottomnav.BottomBarResponseData;
import com.ixvevel.np.data.model.master.MASTERFEED;

import app.analytics3.BottomBarCache;
import app.analytics3.PublicCache;
import news.app.SharedCacheHolder;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;
import network.json.RawJsonPostRequest;
import app.resources2.BoolRes;
import app.prefs.PreferenceStore2;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import app.lifecycle.AppComponent;
import app.feed.AppUtils;
import app.feed.UrlPlaceholders;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The same instance listens for every request it builds, so responses and errors from all keys
 * come back through onResponse and onErrorResponse.
 */
public class BottomBarManager implements VolleyResponse.ResponseListener<BottomBarResponseData>, VolleyResponse.ErrorListener {
    private final Context context;
    private final AppComponent executor;
    private ActivityTracker appConfig;
    private final PublicCache cacheStore;
    private VolleyRequestHelper requestQueue;
    /**
     * Key is the placeholder-replaced URL, which is also the request URL, so network callbacks can
     * find their entry.
     */
    private Map<String, BottomBarCache> cachedResponses;
    /**
     * Only callers that missed the memory cache; a HashSet per key means a listener added twice is
     * notified once.
     */
    private Map<String, Set<BottomBarListener>> pendingListeners;
    /**
     * Shared between the cache read and onResponse: set just before cacheResponse so the new entry
     * is stamped with the matching time.
     */
    private long lastFetchTime;

    public BottomBarManager(Context context) {
        this.context = context;
        cacheStore = PublicCache.getInstance(context);
        cachedResponses = Collections.synchronizedMap(new HashMap<String, BottomBarCache>());
        pendingListeners = new HashMap<>();
        executor = AppComponentManager.getInstance(context).getAnalyticsComponent();
        appConfig = AppComponentManager.getInstance(context).getActivityTracker();
    }


    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(context);
    }

    /**
     * An empty stored value is turned into null.
     */
    private String getCityCode() {
        String cityCode = getPrefs().getString("pref_city_code", null);
        if (!TextUtils.isEmpty(cityCode))
            return cityCode;

        return null;
    }

    private String buildUrl(String feedUrl) {
        return UrlPlaceholders.replacePlaceholders(context, feedUrl);
    }

    private boolean isCached(String cacheKey) {
        return cachedResponses.get(cacheKey) != null;
    }

    /**
     * Runs off the main thread. The memory check is repeated because another load may have filled
     * the key since the caller checked.
     */
    private void fetchAndCache(final MASTERFEED masterFeed, final String cacheKey) {

        executor.executeInBackground(new Runnable() {
            @Override
            public void run() {
                if (isCached(cacheKey)) {
                    notifySuccess(cacheKey);
                } else {
                    Request request = createRequest(masterFeed);
                    // the flag is read but its value is not used here
                    context.getResources().getBoolean(BoolRes.app_rating_enabled);
                    // A stored entry counts only if it holds a model with sections; otherwise the
                    // network is asked with the normal cache type.
                    VolleyResponse cacheResponse = cacheStore.getCachedResponse(request);
                    if (cacheResponse != null) {
                        try {
                            BottomBarResponseData responseData = (BottomBarResponseData) cacheResponse.result;
                            if (responseData != null) {
                                // The entry's soft TTL becomes the fetch time, so expiry of the
                                // memory entry follows the stored one.
                                lastFetchTime = cacheResponse.cacheEntry.softTtl;
                                if (cacheResponse(cacheKey, responseData)) {
                                    notifySuccess(cacheKey);
                                } else {
                                    startFetch(masterFeed, false);
                                }
                            } else {
                                startFetch(masterFeed, false);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A stored entry that fails to read or cast is deleted before
                            // refetching, so the same bad file is not read again.
                            try {
                                cacheStore.removeCachedFile(cacheKey);
                            } catch (Exception e1) {
                                ex.printStackTrace();
                            }
                            startFetch(masterFeed, false);
                        }
                    } else {
                        startFetch(masterFeed, false);
                    }
                }
            }
        });


    }

    /**
     * fetchFresh true means a refresh of a stale memory entry; false means a plain cache miss.
     */
    private void startFetch(final MASTERFEED masterFeed, final boolean fetchFresh) {

        enqueueRequest(masterFeed, fetchFresh);

    }

    private void enqueueRequest(final MASTERFEED masterFeed, final boolean fetchFresh) {

        // The request is built only once settings are ready, so placeholders and the city code are
        // read after setup.
        AppComponentManager.getInstance(context)
                .getSettings().runWhenReady(new Task() {

                    @Override
                    public void execute() {

                        Request request = createRequest(masterFeed);

                        request.setPriority(Request.Priority.HIGH);

                        request.setReqId(1121);
                        // The tag keeps whether this was a refresh; the cache type differs between
                        // a refresh and a first load.
                        request.setTag(fetchFresh);
                        request.setCacheType(fetchFresh ?

                                0 : 4);

                        // One loader is created lazily and reused for every later request.
                        if (requestQueue == null) {

                            requestQueue = NetworkComponent.networkFactoryFor(context).createMainLoader("bottom nav loader");
                        }
                        requestQueue.submit(request);
                    }
                });
    }

    /**
     * The URL here equals the cache key in loadBottomBar, since both come from buildUrl on the
     * same bottom-nav URL. The city code is read once and set on every parsed model.
     */
    private Request createRequest(final MASTERFEED masterFeed) {
        final String url = buildUrl(masterFeed.getUrls().bottomNavUrl());
        final String cityCode = getCityCode();

        return new RawJsonPostRequest<BottomBarResponseData>(BottomBarResponseData.class, url, this, this) {
            @Override
            protected BottomBarResponseData createModel() throws IllegalAccessException, InstantiationException {
                BottomBarResponseData model = super.createModel();
                model.setSectionBaseUrl(AppUtils.getFvVersion());
                model.setSectionSource(cityCode);
                return model;
            }
        };
    }

    /**
     * Only a response with at least one section is cached and reported as success; an empty or
     * missing section list returns false, which leads to a refetch or an error.
     */
    private boolean cacheResponse(String cacheKey, BottomBarResponseData responseData) {
        if (responseData != null && responseData.getSections() != null && responseData.getSections().size() > 0) {
            BottomBarCache cacheEntry = new BottomBarCache().withResponse(responseData, lastFetchTime);
            cachedResponses.put(cacheKey, cacheEntry);
            return true;
        }
        return false;
    }

    private void loadBottomBar(final MASTERFEED masterFeed, BottomBarListener listener, boolean isCritical) {

        // Computed on the main thread; it must match the request URL built later, or the listeners
        // under this key would never be notified.
        final String cacheKey = buildUrl(masterFeed.getUrls().bottomNavUrl());

        final boolean reqFresh;
        if (isCached(cacheKey)) {
            BottomBarCache cacheEntry = cachedResponses.get(cacheKey);

            //cache request hit
            deliverData(cacheEntry.getResponse(), listener);
            // A stale entry is refreshed only if it is past the soft TTL and either the app is
            // launched or it is also hard-expired. The caller already got the old data and is not
            // added as a listener.
            reqFresh = cacheEntry.isSoftExpired() &&
                    (appConfig.isLaunched() || cacheEntry.isHardExpired());

        } else {
            //add listener
            addListener(cacheKey, listener);

            //cache miss, a new request is initiated and result delivered through callback
            fetchAndCache(masterFeed, cacheKey);
            reqFresh = false;
        }

        if (reqFresh) {
            // cache request was stale, async network request also will be triggered reloaded to refresh cache
            startFetch(masterFeed, reqFresh);
        }
    }

    /**
     * A null listener is ignored; the fetch still runs and fills the cache.
     */
    private void addListener(final String cacheKey, BottomBarListener listener) {
        if (listener != null) {
            Set<BottomBarListener> list = pendingListeners.get(cacheKey);
            if (list == null) {
                list = new HashSet<>();
            }
            list.add(listener);
            pendingListeners.put(cacheKey, list);
        }
    }

    /**
     * Posts to the main thread, so even a memory hit reaches the listener after this call returns.
     */
    private void deliverData(final BottomBarResponseData data, final BottomBarListener listener) {
        if (listener != null) {
            executor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(data);
                }
            });
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.getNetworkResponse() == null) {
            // Without a network response the URL is unknown, so every waiting key hears the error.
            for (String key : new HashSet<>(pendingListeners.keySet())) {
                notifyError(key, error);
            }
            return;
        }
        // Runs before notifying, so a cached 2xx response reported as an error is taken off the
        // queue first.
        validateAndRemove(error);

        notifyError(error.getNetworkResponse().request.getUrl(), error);
    }

    /**
     * Listeners for the key are called and removed in one main-thread step; a key with no waiting
     * listeners is ignored.
     */
    private void notifyError(final String cacheKey, final VolleyError error) {
        executor.runOnMain(new Runnable() {
            @Override
            public void run() {
                Set<BottomBarListener> listeners = pendingListeners.get(cacheKey);
                if (listeners != null) {
                    for (BottomBarListener listener : listeners) {
                        listener.onError(error);
                    }
                    pendingListeners.remove(cacheKey);
                }
            }
        });
    }

    /**
     * If the key has listeners but no cached data, they are left waiting for a later success or
     * error.
     */
    private void notifySuccess(final String cacheKey) {
        executor.runOnMain(new Runnable() {
            @Override
            public void run() {
                Set<BottomBarListener> listeners = pendingListeners.get(cacheKey);
                BottomBarResponseData responseData = null;
                if (listeners != null && listeners.size() > 0) {
                    if (cachedResponses != null &&
                            cachedResponses.containsKey(cacheKey) &&
                            cachedResponses.get(cacheKey) != null) {
                        responseData = cachedResponses.get(cacheKey).getResponse();
                    }

                    if (responseData != null) {
                        for (BottomBarListener listener : listeners) {
                            listener.onSuccess(cachedResponses.get(cacheKey).getResponse());
                        }
                        pendingListeners.remove(cacheKey);
                    }
                }
            }
        });
    }

    /**
     * Acts only on a cached response with status 200–299 while the Volley cache manager is
     * enabled; any other error leaves the queue as is.
     */
    private void validateAndRemove(VolleyError error) {

        if (error.getNetworkResponse().isCached() && VolleyCacheManager.getInstance().isEnabled()
                && error.getNetworkResponse().statusCode >= 200 && error.getNetworkResponse().statusCode < 300) {

            requestQueue.removeRequest(error.getNetworkResponse().request);

        }
    }

    //all calls to bottom bar are expected to be on main thread
    protected void loadBottomBarOnMain(final MASTERFEED masterFeed, final BottomBarListener listener, final boolean isCritical) {

        // Calls from other threads re-post themselves to the main thread, so loadBottomBar always
        // runs there.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            executor.runOnMain(new Runnable() {
                @Override
                public void run() {
                    loadBottomBarOnMain(masterFeed, listener, isCritical);
                }
            });
            return;
        }
        loadBottomBar(masterFeed, listener, isCritical);
    }

    /**
     * Called for each request, first load and refresh alike. A null model does nothing, so
     * listeners for that URL keep waiting.
     */
    @Override
    public void onResponse(VolleyResponse<BottomBarResponseData> response, BottomBarResponseData responseData) {
        if (responseData != null) {
            lastFetchTime = response.getFetchTime();
            if (cacheResponse(response.networkResponse.request.getUrl(), responseData)) {
                // Only network responses with a cache entry are written to persistent storage;
                // responses served from cache are not stored again.
                if (response.cacheEntry != null && !response.isFromCache())
                    cacheStore.storeResponse(response);
                notifySuccess(response.networkResponse.request.getUrl());
            } else {
                // A response without sections is turned into an error carrying the same network
                // response, so its URL's listeners get onError.
                onErrorResponse(new VolleyError(response.networkResponse));
            }
        }
    }

    /**
     * Exactly one of these is called per wait: onSuccess with the cached model, or onError for the
     * failed key.
     */
    public interface BottomBarListener {
        void onSuccess(BottomBarResponseData data);

        void onError(VolleyError error);
    }
}
