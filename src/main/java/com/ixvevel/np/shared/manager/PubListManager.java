/*
 * Fetches and caches publisher lists by language id, and groups callbacks by id while a request is
 * running. getPubList moves work to the main thread. deliverPubList maps id 0 to 1 and answers
 * from the cache or calls fetchPubList, which needs the all-publications data and waits for it
 * through ManagersHub if it is absent. fetchPubList then fills the URL template from that data's
 * config and submits a PubListRequest. Both response callbacks find the language id on the
 * request, and results are posted to the main thread, where every callback waiting for that id is
 * removed and called.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;

import app.lifecycle.AppComponent;
import app.lifecycle.NetworkComponent;
import network.PubListRequest;
import app.feed.UrlPlaceholders;
import app.volley.VolleyRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PubListManager implements VolleyResponse.ErrorListener,
        VolleyResponse.ResponseListener<PubListModel> {

    private final Context appContext;
    /**
     * A key in this map means a request for that language is running. The entry is removed when
     * results are delivered.
     */
    private final HashMap<Integer, Set<PubListCallback>> callbacks;
    private final PublicationUpdater languageWatcher;
    private final VolleyRequestHelper requestQueue;
    /**
     * Filled only by successful responses. An error leaves it untouched, so callbacks receive
     * whatever list is already cached for the id, or null, together with the error.
     */
    private final HashMap<Integer, PubListModel> cache;
    /**
     * Used here only for runOnMain.
     */
    private final AppComponent mainThread;

    PubListManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.mainThread = AppComponentManager.getInstance(context).getAnalyticsComponent();
        this.requestQueue =
                NetworkComponent.networkFactoryFor(context).createMainLoader(this.toString());
        this.cache = new HashMap();
        this.callbacks = new HashMap();
        this.languageWatcher = new PublicationUpdater(context);
    }

    private String buildPubListUrl(int languageId, String pubListUrlTemplate) {
        // The placeholder contains no regex metacharacters, so it is matched literally. For
        // example, ".../<langCode>/list" with id 3 becomes ".../3/list" before the feed version
        // placeholder is replaced.
        String partiallyResolved = pubListUrlTemplate.replaceAll("<langCode>",
                String.valueOf(languageId));
        return UrlPlaceholders.replaceFeedVersion(partiallyResolved);
    }

    /**
     * Returns null when the publications or their language map are null or empty, or when the id
     * has no entry.
     */
    private LANGUAGE getLanguage(NEWSPOINTPUBLICATIONS allPublications, int languageId) {
        if ((allPublications != null) && (allPublications.getLanguageMap() != null) && !allPublications.getLanguageMap().isEmpty()) {
            return allPublications.getLanguageMap().get(languageId);
        }
        return null;
    }

    private void resolvePubList(int languageId, PubListCallback callback) {
        // Reached from the main-thread post, so getPubList now calls deliverPubList directly.
        getPubList(languageId, callback);
    }

    /**
     * Used for success too, with a null error. The set is removed before the calls so that a
     * callback asking again starts a new fetch instead of joining a finished one.
     */
    private void notifyPubListFailed(int languageId, VolleyError error) {
        Set<PubListCallback> pubListCallbacks = this.callbacks.remove(languageId);
        if ((pubListCallbacks != null) && !pubListCallbacks.isEmpty()) {
            for (PubListCallback eachCallback : pubListCallbacks) {
                callCallback(languageId, eachCallback, error);
            }
        }
    }

    /**
     * A new listener is registered on each call. When publications arrive, fetchPubList runs
     * without rechecking the cache.
     */
    private void awaitPublications(final int languageId, final PubListCallback callback) {
        AllPublicationsManager.PublicationsListener publicationListener = new AllPublicationsManager.PublicationsListener() {
            @Override
            public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS allPublications) {
                fetchPubList(languageId, callback);
            }

            @Override
            public void onPublicationsError(VolleyError error) {
                if (callback != null) {
                    callback.onPubListResult(languageId, null, error);
                }
            }
        };
        ManagersHub.getInstance(this.appContext).loadAllPublications(publicationListener);
    }

    private void deliverPubList(int languageId, PubListCallback callback) {
        // Id 0 is served as language 1.
        if (languageId == 0) {
            languageId = 1;
        }
        if (this.cache.containsKey(languageId)) {
            callCallback(languageId, callback, null);
        } else {
            fetchPubList(languageId, callback);
        }
    }

    private void fetchPubList(int languageId, PubListCallback callback) {
        // A request already running for this id only gets the callback added to it.
        if (!this.callbacks.containsKey(languageId)) {
            NEWSPOINTPUBLICATIONS allPublications = ManagersHub.getInstance(this.appContext).getAllPublications();
            if (allPublications == null) {
                // If publications have not loaded, the fetch is retried once they arrive. If
                // loading them fails, the callback gets a null list and the error.
                awaitPublications(languageId, callback);
                return;
            }
            if ((allPublications.getConfig() != null) && !TextUtils.isEmpty(allPublications.getConfig().getLangPubUrl())) {
                LANGUAGE language = getLanguage(allPublications, languageId);
                // An id missing from the language map sends nothing, and the callback gets a null
                // list and a null error.
                if (language != null) {
                    sendPubListRequest(languageId, language, allPublications.getConfig().getLangPubUrl(), callback);
                } else if (callback != null) {
                    callback.onPubListResult(languageId, null, null);
                }
            } else if (callback != null) {
                callback.onPubListResult(languageId, null, null);
            }
        } else {
            addCallback(languageId, callback);
        }
    }

    private void notifyListeners(final int languageId, final VolleyError error) {
        // Nothing is posted when no callback is waiting, for example when the fetch had a null
        // callback. The cache is still updated in that case.
        if (this.callbacks.containsKey(languageId)) {
            this.mainThread.runOnMain(new Runnable() {
                @Override
                public void run() {
                    notifyPubListFailed(languageId, error);
                }
            });
        }
    }

    private void callCallback(int languageId, PubListCallback pubListCallback, VolleyError error) {
        pubListCallback.onPubListResult(languageId, this.cache.get(languageId), error);
    }

    private void addCallback(int languageId, PubListCallback pubListCallback) {
        // A null callback is not stored, so the request it started leaves no key and does not
        // count as running. The HashSet means the same callback is called only once per delivery.
        if (pubListCallback != null) {
            Set<PubListCallback> pubListCallbacks = this.callbacks.get(languageId);
            if (pubListCallbacks == null) {
                pubListCallbacks = new HashSet();
            }
            pubListCallbacks.add(pubListCallback);
            this.callbacks.put(languageId, pubListCallbacks);
        }
    }

    private void sendPubListRequest(int languageId, LANGUAGE lang, String pubListUrlTemplate,
                                    PubListCallback callback) {
        String pubListUrl = buildPubListUrl(languageId, pubListUrlTemplate);
        // The callback is registered before submitting so the key marks the request as running
        // straight away.
        addCallback(languageId, callback);
        Request<PubListModel> pubListRequest = new PubListRequest(PubListModel.class, lang,
                pubListUrl, this, this);
        pubListRequest.setPriority(Request.Priority.HIGH);
        this.requestQueue.submit(pubListRequest);
    }

    /**
     * Joins publishers from every cached language. Map order is unspecified, and duplicates across
     * languages are kept.
     */
    public ArrayList<APPITEM> getAllAppItems() {
        ArrayList<APPITEM> allApps = new ArrayList();

        for (PubListModel pubListModel : this.cache.values()) {
            if ((pubListModel != null) && (pubListModel.getPublishers() != null) && !pubListModel.getPublishers().isEmpty()) {
                allApps.addAll(pubListModel.getPublishers());
            }
        }
        return allApps;
    }

    public void addLanguageListener(PublicationUpdater.UpdateListener updateListener) {
        this.languageWatcher.requestUpdate(updateListener);
    }

    public void getPubList(final int languageId, final PubListCallback pubListCallback) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverPubList(languageId, pubListCallback);
        } else {
            this.mainThread.runOnMain(new Runnable() {
                @Override
                public void run() {
                    resolvePubList(languageId, pubListCallback);
                }
            });
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The language id comes from the request attached to the network response, so each error
        // must carry its originating PubListRequest.
        int languageId = ((PubListRequest) volleyError.getNetworkResponse().request).getLanguageId();
        notifyListeners(languageId, volleyError);
    }

    @Override
    public void onResponse(VolleyResponse volleyResponse, PubListModel pubList) {
        int languageId = ((PubListRequest) volleyResponse.networkResponse.request).getLanguageId();
        // A null list is cached as well, and then counts as a cache hit.
        this.cache.put(languageId, pubList);
        notifyListeners(languageId, null);
    }

    public interface PubListCallback {

        void onPubListResult(int languageId, PubListModel pubList, VolleyError error);
    }
}
