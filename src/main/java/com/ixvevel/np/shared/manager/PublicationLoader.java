/*
 * Fetches one publication's master feed, first from the disk cache and then from the network when
 * needed, and reports it to a single PublicationLoadListener. startLoading asks the hub for the
 * all-publications data. onPublicationsLoaded then builds the feed URL from that config and either
 * reads the cache on a background thread or, when ignoreCache is set, goes straight to the
 * network. A cached feed is posted to the main thread once, and the network is still asked when
 * the cache's soft TTL marks it stale. Network responses are checked, passed to the listener and
 * written back to the cache, unless onResponse's skip rule applies.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;

import app.analytics3.PublicCache;
import app.attribution.CrashReporter;
import tracing.Log2;
import app.lifecycle.AppComponent;
import app.lifecycle.NetworkComponent;
import app.lifecycle.Task;
import logging.Logger;
import app.feed.UrlPlaceholders;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyResponse.ErrorListener;
import com.ixvevel.np.android.volley.VolleyResponse.ResponseListener;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.shared.manager.AllPublicationsManager.PublicationsListener;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import network.json.RawJsonPostRequest;

public class PublicationLoader implements ErrorListener, ResponseListener, PublicationsListener {
    private final boolean ignoreCache;
    private final PubLang publication;
    private final Context context;
    private final com.ixvevel.np.core.application.ActivityTracker activityTracker;
    private final AppComponent analyticsComponent;
    private final PublicCache cache;

    private PublicationLoadListener listener;
    /**
     * True from the moment a fetch is queued until a response, or an error for request id 1,
     * arrives. loadFromNetwork checks it so only one fetch runs at a time.
     */
    private boolean networkRequested;
    private boolean finished;
    /**
     * Set once the cached feed is posted. After that, errors are no longer reported, and
     * scheduleNotify sends nothing more.
     */
    private boolean notified;
    /**
     * Holds either the cached entry's soft TTL or the network response's fetch time;
     * isCacheExpired compares it with the clock.
     */
    private long lastFetchTime;
    private String feedUrl;
    private VolleyRequestHelper requestHelper;
    private final int type = 1;

    public interface PublicationLoadListener {
        void onPublicationLoadError(PublicationLoader loader, String pubcode, VolleyError error);
        void onPublicationLoaded(PublicationLoader loader, MASTERFEED feed);
    }

    public PublicationLoader(Context context, PubLang pubLang, PublicationLoadListener listener, boolean ignoreCache) {
        Log2.log(" publoader PublicationLoader start ");
        this.context = context.getApplicationContext();
        activityTracker= AppComponentManager.getInstance(context).getActivityTracker();
        this.ignoreCache=ignoreCache;
        this.publication = pubLang;
        this.listener = listener;
        cache = PublicCache.getInstance(context);
        analyticsComponent = AppComponentManager.getInstance(context).getAnalyticsComponent();
        Log2.log(" publoader PublicationLoader end ");
    }

    /**
     * Creates the actual request to fetch master feed.
     */
    private Request<?> createMasterFeedRequest(String feedUrl) {
        RawJsonPostRequest<MASTERFEED> req = new RawJsonPostRequest<MASTERFEED>(MASTERFEED.class, feedUrl, this, this) {

            @Override
            protected MASTERFEED createModel() throws IllegalAccessException,
                    InstantiationException {
                MASTERFEED feed = super.createModel();
                feed.applyResources(context.getResources());
                return feed;
            }
        };
        return req;
    }

    private boolean isValidFeed(MASTERFEED feed, String url) {
        // A feed counts as valid only when it has both a pub config and URLs. Anything else goes
        // down the error path in onResponse.
        if(feed == null || feed.getPubConfig() == null || feed.getUrls() == null){
            return false;
        }
        return true;
    }

    private boolean isCacheExpired() {
        boolean expired;
        // Once the app is launched, the stored time must still be ahead of now; before launch, a
        // grace of one day (86,400,000 ms) is added. Example: a soft TTL of 10:00 checked at 12:00
        // is expired after launch, but still fresh before it, because 10:00 plus a day is later
        // than 12:00.
        if (activityTracker.isLaunched()) {
            expired = lastFetchTime < System.currentTimeMillis();
        } else {
            expired = (lastFetchTime + (1000 * 60 * 60 * 24))
                    < System.currentTimeMillis();
        }
        return expired;
    }

    private void loadFromDisk() {
        Log2.log("loadFromDisk " + publication.shortName + " start ");
        String feedUrl=this.feedUrl;
        // The request is built only to serve as the cache lookup key; it is not submitted here.
        Request<?> request = createMasterFeedRequest(feedUrl);
        VolleyResponse cachedRes = cache.getCachedResponse(request);
        MASTERFEED feed=null;
        if(cachedRes != null) {
            try {
                // If the cached result does not cast to MASTERFEED, the cache file is removed,
                // feed stays null and the feed is fetched from the network.
                feed = (MASTERFEED) cachedRes.result;
            } catch (Exception e) {
                Logger.printException(e);
                try{// error in loading file delete the file.
                    cache.removeCachedFile(feedUrl);
                }catch (Exception iex){}
            }
        }
        if(feed==null){
            loadFromNetwork();
        }else {
            // The notify comes before the expiry check, so a stale cached feed is still delivered
            // while the refresh runs.
            lastFetchTime = cachedRes.cacheEntry.softTtl;
            scheduleNotify(feed);
            if (isCacheExpired()) {
                loadFromNetwork();
            }
        }

    }

    private void loadFromDiskAsync(){
        analyticsComponent.executeInBackground(this::loadFromDisk);
    }

    private void loadFromNetwork() {
        Log2.log("loadFromNEtwork " + publication.shortName + " start ");
        if (!networkRequested) {
            networkRequested = true;
            fetchFromNetwork(feedUrl);
        }
    }

    private void notifyPublicationLoaded(MASTERFEED feed) {
        Log2.log(" notifyPublicationLoaded  "+ publication.code);
        try {
            // Exceptions thrown by the listener are logged here and do not propagate, so the cache
            // write in onResponse still runs after a failing listener.
            if (!finished && feed != null) {
                listener.onPublicationLoaded(this, feed);
            }
        }catch (Exception e){
            Logger.printException(e);
        }
    }
    private void notifyLoaded(MASTERFEED feed) {
        notifyPublicationLoaded(feed);
    }

    private void scheduleNotify(MASTERFEED feed) {
        // The notified flag makes this a one-time post to the main thread.
        if(!notified) {
            notified=true;
            analyticsComponent.runOnMain(() -> notifyLoaded(feed));
        }
    }

    private void fetchFromNetwork(String feedUrl) {
        // The request is built and submitted inside a task given to the settings' runWhenReady, so
        // nothing is sent before that task runs.
        AppComponentManager.getInstance(context).getSettings().runWhenReady(new Task() {
            @Override
            public void execute() {
                Request<?> req = createMasterFeedRequest(feedUrl);
                req.setPriority(Request.Priority.HIGH);
                // Every request from this class uses id 1, which onErrorResponse checks before it
                // clears networkRequested.
                req.setReqId(1);
                // The cache type depends only on ignoreCache.
                req.setCacheType(ignoreCache?0:4);
                // Created on the first network fetch and reused after that. onErrorResponse only
                // sees requests sent through it.
                if (requestHelper == null) {
                    requestHelper = NetworkComponent.networkFactoryFor(context).createMainLoader("publoader");
                }
                requestHelper.submit(req);
            }
        });
    }

    public long getLastFetchTime() {
        return lastFetchTime;
    }

    public PubLang getPublication() {
        return publication;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(finished){
            return;
        }
        // While the Volley cache is enabled, a cached response with a 2xx status that still ended
        // in an error is removed from the helper.
        if(error.getNetworkResponse().isCached() && VolleyCacheManager.getInstance().isEnabled() && error.getNetworkResponse().statusCode >= 200 && error.getNetworkResponse().statusCode < 300) {
            requestHelper.removeRequest(error.getNetworkResponse().request);
        }
        if (error.getNetworkResponse().request.getReqId() == 1) {
            networkRequested=false;
        }
        // The listener hears an error only when no fetch is still pending and no cached feed was
        // delivered. A failed refresh after a cache hit stays silent.
        if(!networkRequested && !notified) {
            listener.onPublicationLoadError(this, publication.code, error);
        }
    }

    @Override
    public void onResponse(VolleyResponse response, Object payload) {
        Log2.log(" publoader onResponse"+ publication.shortName + " ");
        if(finished){
            return;
        }
        if(payload instanceof MASTERFEED) {
            MASTERFEED feed = (MASTERFEED) payload;
            networkRequested=false;
            if(isValidFeed(feed, response.networkResponse.request.getUrl())){
                lastFetchTime = response.getFetchTime();
                try {
                    // Sent even when the cached copy was already delivered, so a listener can
                    // receive the feed twice: once from disk and once from the network.
                    notifyPublicationLoaded(feed);
                    // Skips the cache write when the response has no live cache entry and a cached
                    // copy was already delivered, unless ignoreCache is set.
                    if((response.cacheEntry == null || response.cacheEntry.isExpired()) && (notified && !ignoreCache)){
                        return;
                    }
                    cache.storeResponse(response);
                }catch (Exception e){
                    Logger.printException(e);
                    CrashReporter.logException(cache.getContext(),e);
                }
            } else{
                // An invalid feed is handled as an error built from the same network response.
                onErrorResponse(new VolleyError(response.networkResponse));
            }
        }

    }

    @Override
    public void onPublicationsLoaded( NEWSPOINTPUBLICATIONS data) {
        try {
            // The config URL gets the publication's priority in place of <pid>, and then the feed
            // version is filled in. Example: a priority of 7 turns ".../<pid>/..." into
            // ".../7/...".
            feedUrl=UrlPlaceholders.replaceFeedVersion(data.getConfig().getPubConfigUrl().replace("<pid>", String.valueOf(publication.priority)));
            Log2.log(" allPubLoaded " + publication.shortName + " start ");
            // With ignoreCache set, the disk read is skipped and control falls through to the
            // network load below.
            if(!finished && !ignoreCache) {
                loadFromDiskAsync();
                return;
            }else{
                Log2.log(" allPubLoaded " + publication.shortName + " end ");
            }
        }catch (Exception e){
            // A failure once the feed URL is built falls through to a direct network load;
            // without a URL (e.g. a missing config) the listener hears the error.
            CrashReporter.logException(cache.getContext(), e);
            if (feedUrl == null) {
                onPublicationsError(new VolleyError(null, e));
                return;
            }
        }
        if(!finished && feedUrl != null){
            loadFromNetwork();
        }

    }

    @Override
    public void onPublicationsError(VolleyError error) {
        // Without the all-publications config there is no feed URL, so the load ends here with
        // this error.
        if(listener != null) {
            listener.onPublicationLoadError( PublicationLoader.this, publication.code, error);
        }
    }

    public void startLoading() {
        ManagersHub.getInstance(context).loadAllPublications(this);
    }

}
