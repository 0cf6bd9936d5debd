/*
 * Process-wide holder of the AbTestLocation fetched from the location API. addListener and
 * observeResponse either answer at once from the cached result, or join the waiting callers and
 * call fetch. fetch runs one request at a time, and its success or error goes to every listener
 * and to the observers, which are then dropped. A success is kept, so later callers get it without
 * a request; an error keeps nothing, so the next caller starts a new request.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.AbTestLocation;

import java.util.ArrayList;
import java.util.List;

import app.feed.UrlPlaceholders;
import app.lifecycle.NetworkComponent;
import app.resources2.StringIds;
import network.json.RawJsonPostRequest;

/**
 * Fetches the user's location and A/B values from the location API once, and hands the answer
 * to its listeners: those added with addListener hear every answer, those observing a response
 * hear the next one only. An error is passed on and the next observer asks again.
 */
public class AbTestManager {

    private static AbTestManager instance;

    private final Context context;
    private final List<AbTestListener> listeners = new ArrayList<>();
    private final List<AbTestListener> observers = new ArrayList<>();
    private AbTestLocation location;
    /**
     * True from submitting a request until onLocation or onError, so callers arriving in between
     * just wait for that answer.
     */
    private boolean loading;

    public interface AbTestListener {
        void onLocation(AbTestLocation location);

        void onLocationError(VolleyError error);
    }

    private AbTestManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AbTestManager getInstance(Context context) {
        if (instance == null) {
            instance = new AbTestManager(context);
        }
        return instance;
    }

    public synchronized void addListener(AbTestListener listener) {
        // A repeated add is not stored twice, but it still gets the cached answer or triggers
        // fetch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (location != null) {
            listener.onLocation(location);
        } else {
            fetch();
        }
    }

    public synchronized void observeResponse(AbTestListener listener) {
        if (location != null) {
            listener.onLocation(location);
            return;
        }
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
        fetch();
    }

    private void fetch() {
        // Example: A is added and a request starts. B observes before it returns, so fetch stops
        // here. When the answer arrives, A and B both hear it, and only A stays registered.
        if (loading) {
            return;
        }
        String url = UrlPlaceholders.replaceFeedVersion(context.getString(StringIds.location_api_url));
        if (TextUtils.isEmpty(url)) {
            // This runs synchronously inside the caller's lock, so the listener or observer just
            // added hears the error before addListener or observeResponse returns. loading stays
            // false, so the next call tries again.
            onError(new VolleyError(null, "Empty url"));
            return;
        }
        loading = true;
        RawJsonPostRequest<AbTestLocation> request = new RawJsonPostRequest<>(AbTestLocation.class, url,
                new VolleyResponse.ResponseListener<AbTestLocation>() {
                    @Override
                    public void onResponse(VolleyResponse<AbTestLocation> response, AbTestLocation result) {
                        onLocation(result);
                    }
                }, new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onError(error);
                    }
                });
        request.setCacheType(1);
        NetworkComponent.networkFactoryFor(context).createMainLoader("AbTestManager").submit(request);
    }

    /**
     * The response and error callbacks reach the lists only through these synchronized methods.
     */
    private synchronized void onLocation(AbTestLocation result) {
        loading = false;
        location = result;
        for (AbTestListener l : takeListeners()) {
            l.onLocation(result);
        }
    }

    private synchronized void onError(VolleyError error) {
        loading = false;
        for (AbTestListener l : takeListeners()) {
            l.onLocationError(error);
        }
    }

    /**
     * Every listener, then the observers, which are dropped after this answer.
     */
    private List<AbTestListener> takeListeners() {
        List<AbTestListener> all = new ArrayList<>(listeners);
        for (AbTestListener o : observers) {
            // An observer that is also a listener is notified once, not twice.
            if (!all.contains(o)) {
                all.add(o);
            }
        }
        observers.clear();
        return all;
    }
}
