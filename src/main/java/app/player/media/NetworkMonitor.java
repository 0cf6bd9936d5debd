/*
 * Tracks whether the active network has internet capability and tells a listener only when that
 * state flips. start primes the connected flag from the active network and registers a callback
 * for internet-capable networks. onAvailable and onLost then re-check the active network and,
 * under the monitor's lock, change connected and notify once per transition. stop unregisters the
 * callback, and a later start registers it again.
 */
package app.player.media;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public class NetworkMonitor {

    public interface ConnectionListener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    private final ConnectivityManager connectivityManager;
    private final ConnectionListener listener;
    private final ConnectivityManager.NetworkCallback networkCallback;
    /**
     * registered stops start from registering the callback twice and stops stop from unregistering
     * a callback that was never registered.
     */
    private boolean registered = false;
    /**
     * connected holds the last reported state and is written only inside synchronized blocks, so a
     * repeated onAvailable or onLost does not fire the listener a second time.
     */
    private boolean connected = false;

    public NetworkMonitor(Context context, ConnectionListener listener) {
        this.listener = listener;
        this.connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // onAvailable can fire for a network that is not the active one; the active
                // network is consulted instead, so nothing is reported until the active network
                // has internet.
                if (!hasInternetCapability()) return;

                synchronized (NetworkMonitor.this) {
                    if (!connected) {
                        connected = true;
                        if (listener != null)
                            listener.onNetworkAvailable();
                    }
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                // A lost network may not have been the active one; if the active network still
                // reports internet, no loss is reported and connected stays true.
                if (hasInternetCapability()) return;

                synchronized (NetworkMonitor.this) {
                    if (connected) {
                        connected = false;
                        if (listener != null)
                            listener.onNetworkLost();
                    }
                }
            }
        };
    }

    /**
     * Checks if the active network reports the internet capability.
     */
    public boolean hasInternetCapability() {
        Network active = connectivityManager.getActiveNetwork();
        // With no active network this reports false, which start uses to prime connected as
        // offline.
        if (active == null) return false;

        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(active);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void start() {
        if (registered) return;

        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        // Prime state. Because connected is primed before registering, a device already online
        // gets no onNetworkAvailable call from the first onAvailable.
        boolean online = hasInternetCapability();
        synchronized (this) {
            connected = online;
        }

        connectivityManager.registerNetworkCallback(request, networkCallback);
        registered = true;
    }

    public void stop() {
        if (!registered) return;
        connectivityManager.unregisterNetworkCallback(networkCallback);
        registered = false;
    }
}
