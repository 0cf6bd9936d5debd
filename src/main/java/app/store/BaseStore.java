package app.store;

import android.content.Context;

import io.reactivex.Scheduler;

import app.volley.VolleyRequestHelper;

/**
 * Base of the data stores that load over the network: the context, the request helper that sends
 * their requests, and the scheduler on which their results are mapped.
 */
public abstract class BaseStore {
    protected final Context context;
    protected final VolleyRequestHelper requestHelper;
    protected final Scheduler backgroundScheduler;

    protected BaseStore(Context context, VolleyRequestHelper requestHelper, Scheduler backgroundScheduler) {
        this.context = context;
        this.requestHelper = requestHelper;
        this.backgroundScheduler = backgroundScheduler;
    }
}
