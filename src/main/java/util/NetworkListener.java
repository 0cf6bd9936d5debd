package util;

import android.content.Context;

import app.player.media.NetworkMonitor;

/**
 * Told when the internet comes and goes, between register and unregister.
 */
public abstract class NetworkListener implements NetworkMonitor.ConnectionListener {
    private NetworkMonitor monitor;

    public void register(Context context) {
        if (monitor == null) {
            monitor = new NetworkMonitor(context, this);
        }
        monitor.start();
    }

    public void unregister(Context context) {
        if (monitor != null) {
            monitor.stop();
        }
    }
}
