/*
 * Process-wide singleton that forwards every call to the shared NetworkMonitor. The getters report
 * the monitor's connection state, network class and network name, and the other methods trigger
 * its refreshes or initialize it with a Context. Through CacheListener, callers register
 * connectivity listeners on the monitor via this class; the singleton also registers itself, but
 * its own callback does nothing.
 */
package app.volley;

import android.content.Context;

import network.okhttp.NetworkMonitor;

public class VolleyCacheManager implements NetworkMonitor.NetworkChangeListener{

    private final NetworkMonitor cache;
    private static VolleyCacheManager mInstance;
    public interface CacheListener extends NetworkMonitor.NetworkChangeListener {
    }


    private VolleyCacheManager() {
        cache = NetworkMonitor.getInstance();
        cache.addListener(this);
    }

    public static VolleyCacheManager getInstance() {
        if (mInstance == null) {
            mInstance = new VolleyCacheManager();
        }
        return mInstance;
    }

    public void addListener(CacheListener listener) {
        cache.addListener(listener);
    }

    public void removeListener(CacheListener listener) {
        cache.removeListener(listener);
    }

    @Override
    public void onConnectivityChanged(boolean isOnline) {

    }
    public boolean isEnabled() {
        return cache.isConnected();
    }

    public void clearAll() {
        cache.refresh();
    }

    /**
     * Returns the network class, which VolleyRequestHelper.submit uses to choose a retry policy.
     */
    public int getSize() {
        return cache.getNetworkClass();
    }

    public void setEnabled(boolean b) {
        cache.refreshIfChanged(b);
    }

    public String getCacheKey() {
        return cache.getNetworkName();
    }

    public void flush() {
        cache.requestRefresh();
    }

    public void setContext(Context appContext) {
        cache.init(appContext);

    }
}
