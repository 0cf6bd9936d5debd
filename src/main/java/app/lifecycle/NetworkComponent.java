package app.lifecycle;

import android.content.Context;

import app.logging2.RemoteLogger;
import app.volley.VolleyCacheManager;
import app.volley.VolleyQueueProvider;

import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;

/**
 * Base type Component that creates and holds the network factory
 *
 */
public abstract class NetworkComponent extends BaseComponent implements ActivityTracker.AppStateListener {

    private VolleyQueueProvider networkFactory;

    /**
     * Queues factory creation on the pool from the constructor. getNetworkFactory is synchronized,
     * so an early caller racing it gets the same instance.
     */
    public NetworkComponent(Context context) {
        super(context);

        // Initialize the network factory on a background thread.
        getAppComponent().executeOnPool(new Runnable() {
            @Override
            public void run() {
                getNetworkFactory();
            }
        });
    }

    /**
     * Obtains the network factory from the global application components.
     *
     * @param context The application context.
     * @return The {@link VolleyQueueProvider} for the application.
     */
    public static VolleyQueueProvider networkFactoryFor(Context context) {
        // Reads the factory held by the settings component, not this instance's field.
        return AppComponentManager.getInstance(context).getSettings().getNetworkFactory();
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 1;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        this.markAsReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppComponentManager.getInstance(getContext()).getActivityTracker().addListener(this);
    }

    /**
     * Get the initialized Network Provider factory
     *
     * @return The network provider
     */
    public synchronized VolleyQueueProvider getNetworkFactory() {
        // Created on the first call only; later calls return the same object.
        if (networkFactory == null) {
            RemoteLogger.debug("getNetworkFactory", "calling init networkFactory");
            networkFactory = createNetworkFactory(this.getContext());
        }

        return networkFactory;
    }

    @Override
    public void onAppStateChanged(boolean state) {
        // The state flag is passed straight through as the cache's enabled flag.
        VolleyCacheManager.getInstance().setEnabled(state);
    }

    @Override
    public void onAppLaunched(boolean isFreshLaunch) {
        VolleyCacheManager.getInstance().clearAll();
    }

    /**
     * Creates and configures the NetworkFactory
     *
     * @param context Application Context
     * @return Created NetworkFactory
     */
    protected abstract VolleyQueueProvider createNetworkFactory(Context context);

}
