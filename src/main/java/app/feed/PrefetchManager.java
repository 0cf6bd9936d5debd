package app.feed;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.volley.VolleyRequestHelper;
import app.image.StringRequest;

/**
 * The manager to perform prefetch of requests.
 */
public abstract class PrefetchManager implements com.ixvevel.np.android.volley.VolleyResponse.ResponseListener,
        com.ixvevel.np.android.volley.VolleyResponse.ErrorListener {

    private VolleyRequestHelper store;

    /**
     * Counters per request tag; only tracked prefetches get an entry.
     */
    private Map<String, PrefetchCounters> entries = new HashMap<>();

    /**
     * Held weakly, so registering a listener does not keep it alive.
     */
    private Map<String, WeakReference<PrefetchListener>> listeners = new HashMap<>();

    /**
     * Constructor.
     */
    public PrefetchManager(Context context) {
        this.store = ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader("prefetch");
    }

    /**
     * Method to notify listeners.
     *
     * @param requestId the requestId.
     */
    private void notifyListener(String requestId) {
        final Map<String, WeakReference<PrefetchListener>> listeners = this.listeners;

        // Returns silently when no listener was added or it has been collected. Every caller first
        // found counters for requestId, so c is not null below.
        if (listeners == null || !listeners.containsKey(requestId)
                || this.listeners.get(requestId) == null
                || this.listeners.get(requestId).get() == null) {
            return;
        }

        final PrefetchCounters c = entries.get(requestId);
        //noinspection ConstantConditions
        final PrefetchStatus n = newStatus();
        n.requestId = requestId;
        n.requests = c.getRequests();
        n.errors = c.getErrors();
        n.hits = c.getHits();
        n.failures = c.getFailures();
        this.listeners.get(requestId).get().onStatusChanged(n);
    }

    /**
     * Resets failures.
     *
     * @param requestId the requestId
     */
    public void resetFailures(String requestId) {
        // Only failures go back to zero; requests, errors and hits keep counting.
        if (TextUtils.isEmpty(requestId)
                || entries == null
                || !entries.containsKey(requestId)) {
            return;
        }

        entries.get(requestId).failures = 0;
    }

    /**
     * Returns the status of the request.
     *
     * @param requestId the requestId
     * @return the status of the request.
     */
    public PrefetchStatus getStatus(String requestId) {
        if (entries == null
                || !entries.containsKey(requestId)) {
            return null;
        }

        final PrefetchCounters c = entries.get(requestId);
        // Failures are not copied here.
        final PrefetchStatus n = new PrefetchStatus();
        n.requestId = requestId;
        n.requests = c.getRequests();
        n.errors = c.getErrors();
        n.hits = c.getHits();
        return n;
    }

    /**
     * Check if the url was cached.
     *
     * @param url the url
     * @return true if the url was cached, false otherwise.
     */
    public boolean isCached(String url) {
        if (store == null || TextUtils.isEmpty(url))
            return false;

        return store.isCached(url);
    }

    /**
     * Remove the request.
     *
     * @param requestId the requestId
     */
    public void remove(String requestId) {
        if (entries == null)
            return;

        // Cancels queued requests with this tag before dropping its counters and listener.
        store.cancelByTag(requestId);
        entries.remove(requestId);
        listeners.remove(requestId);
    }

    /**
     * Add a new url to be prefetched.
     *
     * @param url            the url to prefetch
     * @param requestId      the requestId
     * @param shouldCache    flag choosing the queue the request is submitted to
     * @param shouldTrackErr flag to decide if responses are counted and listeners notified
     */
    public void prefetch(String url, String requestId, boolean shouldCache, boolean shouldTrackErr) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(requestId))
            return;
        Request<String> request;
        if (shouldTrackErr) {
            // Without listeners, responses never reach onResponse or onErrorResponse, so untracked
            // prefetches never touch counters.
            final String tag = requestId;
            request = new StringRequest(url, this, new VolleyResponse.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (error != null && error.getNetworkResponse() != null) {
                        PrefetchManager.this.onErrorResponse(error);
                        return;
                    }
                    final PrefetchCounters c = entries.get(tag);
                    if (c != null) {
                        c.recordError();
                        notifyListener(tag);
                    }
                }
            });
        } else {
            request = new StringRequest(url, null, null);
        }

        request.setPriority(Request.Priority.LOW);
        request.setCacheType(3);
        request.setTag(requestId);

        if (request.getTag() == null) {
            return;
        }

        String key = request.getTag().toString();

        // Ids not starting with "prefetch" are dropped silently: nothing is queued or counted.
        if (!key.startsWith("prefetch")) {
            return;
        }

        PrefetchCounters c = null;
        if (shouldTrackErr) {
            if (entries.containsKey(key)) {
                c = entries.get(key);
                // The request is counted before the cache check, so a cached url still counts.
                // Example: two calls for one cached url give requests 2, hits 2.
                c.recordRequest();
            } else {
                c = new PrefetchCounters();
                c.recordRequest();
                entries.put(key, c);
            }
        }

        // A cached url is not fetched again; it counts straight away as a hit.
        if (!isCached(url)) {
            if (shouldCache) {
                store.getImageCache().getQueue().add(request);
            } else {
                store.submit(request);
            }
        } else {
            if (c != null) {
                c.recordHit();
                notifyListener(key);
            }
        }
    }

    /**
     * Adds a listener to notify prefetch status.
     *
     * @param requestId the requestId
     * @param provider       the listener to be notified
     */
    public void addListener(String requestId, PrefetchListener provider) {
        // An existing live listener is kept; a second one for the same id is ignored until the
        // first is collected.
        if (listeners.get(requestId) == null || listeners.get(requestId).get() == null) {
            listeners.put(requestId, new WeakReference<>(provider));
        }
    }

    /**
     * Removes the listener of the request; its counters stay.
     *
     * @param requestId the requestId
     */
    public void removeListener(String requestId) {
        listeners.remove(requestId);
    }

    /**
     * When prefetch request fails.
     *
     * @param error the volley error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Any exception here, such as a missing network response, is printed and swallowed.
        try {
            final String requestId = error.getNetworkResponse().request.getTag().toString();
            if (TextUtils.isEmpty(requestId))
                return;

            PrefetchCounters c = entries.get(requestId);

            // Untracked requests have no counters and are ignored.
            if (c != null) {
                c.recordError();
                notifyListener(requestId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method for successful prefetch request.
     *
     * @param response the response
     * @param data     the raw response
     */
    @Override
    public void onResponse(VolleyResponse response, Object data) {
        final String requestId = response.networkResponse.request.getTag().toString();

        if (TextUtils.isEmpty(requestId))
            return;

        PrefetchCounters c = entries.get(requestId);

        if (c != null) {
            // Every response is counted as a hit, and unsuccessful ones also as a failure.
            // Example: three responses, one unsuccessful, give hits 3, failures 1.
            c.recordHit();

            if (!response.isSuccess()) {
                c.recordFailure();
            }
            notifyListener(requestId);
        }
    }

    /**
     * Creates the status object passed to listeners.
     *
     * @return a new PrefetchStatus.
     */
    public abstract PrefetchStatus newStatus();
}
