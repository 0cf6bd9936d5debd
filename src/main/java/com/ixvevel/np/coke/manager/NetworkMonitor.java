/*
 * Gives the tracking code one shared view of connectivity by delegating to
 * network.okhttp.NetworkMonitor. register is the only place that delegate is initialised, and it
 * marks this object registered; getNetworkState refreshes the delegate and copies its connected
 * flag into a NetworkState; handleConnected starts CokeRequestService so queued tracking requests
 * are sent.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.content.Intent;

import com.ixvevel.np.coke.model.CokeEvent;
import com.ixvevel.np.coke.service.CokeRequestService;

/**
 * The tracking manager's view of the network, read through the app's own network monitor; once
 * connected, the queued tracking requests are sent.
 */
public class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Volatile, so a register on one thread is seen by isRegistered on another without locking.
     */
    private volatile boolean registered;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void register(Context context) {
        // The application context is passed on rather than the caller's, which may be an activity.
        network.okhttp.NetworkMonitor.getInstance().init(context.getApplicationContext());
        registered = true;
    }

    public NetworkState getNetworkState() {
        network.okhttp.NetworkMonitor monitor = network.okhttp.NetworkMonitor.getInstance();
        // Refreshed first so the answer reflects the network now; the NetworkState returned is a
        // snapshot that does not change afterwards.
        monitor.refresh();
        return new NetworkState(monitor.isConnected());
    }

    public CokeEvent.Builder newEventBuilder() {
        return new CokeEvent.Builder();
    }

    public void handleConnected(Context context) {
        context.startService(new Intent(context, CokeRequestService.class));
    }
}
