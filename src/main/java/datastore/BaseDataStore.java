package datastore;

import android.content.Context;

import app.volley.VolleyRequestHelper;

import io.reactivex.Scheduler;

/**
 * What a network data store works with: the context, the request helper that sends its requests
 * and the scheduler its results are handled on.
 */
public abstract class BaseDataStore {
    protected final Context context;
    protected final VolleyRequestHelper requestHelper;
    protected final Scheduler backgroundScheduler;

    protected BaseDataStore(Context context, VolleyRequestHelper requestHelper, Scheduler backgroundScheduler) {
        this.context = context;
        this.requestHelper = requestHelper;
        this.backgroundScheduler = backgroundScheduler;
    }
}
