/*
 * Fetches the translations for one language id and reports them to a LanguageListener on the main
 * thread. register asks for all publications, and when they arrive the language config URL is
 * built. A cached copy is then read on a pool thread, and the network is asked either because
 * nothing usable was cached or because the cached copy is out of date. A cached copy is delivered
 * first and a network answer may follow, so the listener can hear about the same language twice.
 * requestSent prevents a second request while one is outstanding, and lastUpdated keeps the expiry
 * of the last result.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.LangConfigModel;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;

import app.analytics3.PublicCache;
import network.json.RawJsonPostRequest;
import app.attribution.CrashReporter;
import app.volley.VolleyRequestHelper;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import app.lifecycle.AppComponent;
import tracing.Log2;
import app.feed.UrlPlaceholders;

public class LanguageLoader implements VolleyResponse.ErrorListener, VolleyResponse.ResponseListener, AllPublicationsManager.PublicationsListener {

    private final PublicCache publicCache;
    private final AppComponent taskRunner;
    private ActivityTracker activityTracker;

    public interface LanguageListener {
        void onLanguageError(LanguageLoader loader, int langId, VolleyError error);

        void onLanguageLoaded(LanguageLoader loader, int langId, TRANSLATIONS translations);
    }

    /**
     * Expiry time in milliseconds of the last delivered translations, read by LanguageManager when
     * it stores them.
     */
    private long lastUpdated;
    private Context context;
    private int languageId;
    private LanguageListener listener;

    /**
     * Set in onPublicationsLoaded; every request built by createRequest uses it.
     */
    private String langUrl;

    private VolleyRequestHelper requestQueue;
    /**
     * True from submission until onResponse or onErrorResponse, so repeated sendResponse calls
     * submit only one request at a time.
     */
    private boolean requestSent;


    public LanguageLoader(Context context, int langId, LanguageListener languageLoaderListener) {
        Log2.log(" LanguageLoadStart " + langId + " start ");
        this.context = context;
        languageId = langId;
        listener = languageLoaderListener;
        publicCache = PublicCache.getInstance(context);
        taskRunner = AppComponentManager.getInstance(context).getAnalyticsComponent();
        activityTracker = AppComponentManager.getInstance(context).getActivityTracker();

    }

    /**
     * Builds a request that parses the response into LangConfigModel, with this loader as both
     * response and error listener.
     */
    private Request createRequest() {
        return new RawJsonPostRequest<LangConfigModel>(LangConfigModel.class, langUrl, this, this) {
            @Override
            protected LangConfigModel createModel() throws IllegalAccessException, InstantiationException {
                return super.createModel();

            }
        };
    }

    /**
     * After launch, any expiry in the past counts as expired. Before launch a day of grace
     * (86400000 ms) is added, so an entry that expired at 10:00 stays usable until 10:00 the next
     * day.
     */
    private boolean isCacheExpired() {
        if (activityTracker.isLaunched()) {
            return lastUpdated < System.currentTimeMillis();
        } else {
            return lastUpdated + 86400000L < System.currentTimeMillis();
        }
    }

    /**
     * Reads the cached response on a pool thread. A missing or unreadable entry goes straight to
     * the network without cache handling.
     */
    private void loadFromNetwork() {
        taskRunner.executeOnPool(new Runnable() {
            @Override
            public void run() {
                Request request = createRequest();
                VolleyResponse response = publicCache.getCachedResponse(request);
                LangConfigModel langConfigModel = null;
                if (response != null) {
                    try {
                        langConfigModel = (LangConfigModel) response.result;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        try {
                            // An entry that cannot be cast to LangConfigModel is removed, so the
                            // next read does not hit it again.
                            publicCache.removeCachedFile(langUrl);
                        } catch (Exception ex2) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (langConfigModel == null || langConfigModel.getTranslations() == null) {
                    requestLanguage(context, false);
                    return;
                }
                notifyLoaded(langConfigModel.getTranslations());
                // The cached soft TTL becomes lastUpdated and decides whether to ask the network
                // for a newer copy.
                lastUpdated = response.cacheEntry.softTtl;
                if (isCacheExpired()) {
                    sendResponse(context, true);
                }

            }
        });
    }

    /**
     * configuration is the context handed on to sendResponse, and handleCache picks the cache type
     * of the request.
     */
    private void requestLanguage(Context configuration, boolean handleCache) {

        sendResponse(configuration, handleCache);
    }

    private void notifyError(final VolleyError error) {


        // Errors are posted to the main thread, like successful loads.
        taskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLanguageError(LanguageLoader.this, languageId, error);
                }

            }
        });
    }

    private void notifyLoaded(final TRANSLATIONS translations) {

        taskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log2.log(" notifyLanguageLoaded " + languageId + " start ");
                // A null translations object is not reported at all.
                if (translations != null && listener != null) {
                    listener.onLanguageLoaded(LanguageLoader.this, languageId, translations);
                }
                Log2.log(" notifyLanguageLoaded " + languageId + " end ");

            }
        });


    }

    private void sendResponse(final Context configuration, final boolean cache) {

        // The request is built only once settings are ready, and the requestSent check runs at
        // that point rather than when sendResponse is called. The cache flag selects type 1,
        // otherwise type 4.
        AppComponentManager.getInstance(configuration).getSettings().runWhenReady(new Task() {
            @Override
            public void execute() {
                if (requestSent) {
                    return;
                }
                Request request = createRequest();
                request.setCacheType(cache ? 1 : 4);
                request.setPriority(Request.Priority.HIGH);
                request.setReqId(languageId);
                // The request queue is created on first use and reused afterwards.
                if (requestQueue == null) {
                    requestQueue = NetworkComponent.networkFactoryFor(configuration).createMainLoader("languageloader");
                }
                requestQueue.submit(request);
                requestSent = true;
                Log2.log(" languageResponseSent " );
            }
        });
    }


    @Override
    public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS data) {


        // If building the URL or starting the load throws, the failure is reported to the crash
        // reporter. If the URL was already set, a plain network request is tried; otherwise the
        // listener gets an error.
        try {
            // The "<langCode>" placeholder in the language config URL is replaced with the numeric
            // language id.
            langUrl = UrlPlaceholders.replaceFeedVersion(data.getConfig().getLanguageConfigUrl().replace("<langCode>", String.valueOf(languageId)));
            loadFromNetwork();

        } catch (Exception ex) {
            CrashReporter.logException(publicCache.getContext(), ex);
            if (langUrl != null) {
                requestLanguage(context, false);
            } else {
                notifyError(new VolleyError(null, ex));
            }
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clearing requestSent allows a later retry.
        requestSent = false;
        notifyError(error);

    }

    @Override
    public void onResponse(VolleyResponse response, Object reloadType) {
        Log2.log(" languageResponse " );

        requestSent = false;
        // The second argument carries the parsed model. Anything else is ignored, though
        // requestSent is still cleared.
        if (reloadType instanceof LangConfigModel) {
            LangConfigModel config = (LangConfigModel) reloadType;
            // A response without a cache lifetime counts as fresh for three minutes, as the
            // sections feed does; taken as expired, each answer asked again at once.
            lastUpdated = response.computeExpiry(180 * 1000L);
            notifyLoaded(config.getTranslations());
            // Only answers that came from the network are written to the cache.
            if (!response.isFromCache()) {
                publicCache.storeResponse(response);
            }
            // An answer that is already expired triggers one more request with cache handling.
            if (lastUpdated < System.currentTimeMillis()) {
                sendResponse(context, true);
            }
        }
    }

    public long getLastUpdated() {
        return lastUpdated;
    }


    @Override
    public void onPublicationsError(final VolleyError error) {
        // This error is reported on the caller's thread, unlike notifyError, which posts to the
        // main thread.
        LanguageListener listener = this.listener;
        if (listener != null) {
            listener.onLanguageError(this, languageId, error);
        }
    }

    /**
     * Starts the chain; the publications callback then builds the URL or reports the error.
     */
    public void register(Context context) {
        ManagersHub.getInstance(context).loadAllPublications(this);
    }

}
