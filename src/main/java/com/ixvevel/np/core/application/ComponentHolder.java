package com.ixvevel.np.core.application;

import android.content.Context;

import app.recycler.FragmentFactory;
import app.volley.VolleyQueueProvider;

/**
 * Holds what the screens share: the screen store that makes fragments by name, the network
 * queues, and the activity that the app opens on. The application makes it and calls attach.
 */
public abstract class ComponentHolder {

    private Context context;
    private FragmentFactory store;
    private VolleyQueueProvider analyticsTracker;

    /**
     * The application's holder, or null while the application has not attached one.
     */
    public static ComponentHolder fromContext(Context context) {
        Context app = context.getApplicationContext();
        return app instanceof BaseApplication ? ((BaseApplication) app).getHolder() : null;
    }

    final void attach(Context context) {
        this.context = context.getApplicationContext();
        init(this.context);
        onInitialized(this.context);
    }

    protected void init(Context c) {
        store = createStore();
    }

    protected void onInitialized(Context c) {
    }

    protected abstract FragmentFactory createStore();

    protected abstract VolleyQueueProvider createAnalyticsTracker(Context c);

    public abstract Class getActivityClass();

    public void startAnalytics() {
    }

    public FragmentFactory getStore() {
        return store;
    }

    /**
     * Made on first use, since the network queues need the component manager to be running.
     */
    public synchronized VolleyQueueProvider getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = createAnalyticsTracker(context);
        }
        return analyticsTracker;
    }
}
