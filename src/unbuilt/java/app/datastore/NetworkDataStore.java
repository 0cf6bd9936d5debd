package app.datastore;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import io.reactivex.Scheduler;

/**
 * Base of the stores that fetch over the network: the context, the request helper that requests
 * are submitted to, and the scheduler that responses are observed on.
 */
public abstract class NetworkDataStore {

    protected final Context context;
    protected final VolleyRequestHelper mRequestHelper;
    protected final Scheduler mScheduler;

    protected NetworkDataStore(Context context, VolleyRequestHelper requestHelper, Scheduler scheduler) {
        this.context = context;
        this.mRequestHelper = requestHelper;
        this.mScheduler = scheduler;
    }
}
