package com.ixvevel.np.coke.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An {@link BroadcastReceiver} which listens to network connectivity changes and
 * performs the necessary action when the network is connected.
 *
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    
    private static String pendingAction = null;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        // Any connectivity broadcast triggers a refresh; the intent's own extras are not read.
        refreshConnectivity(context);
    }
    
    private void refreshConnectivity(Context context) {
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        
        if (!monitor.isRegistered()) {
            // Registers lazily on the first broadcast so the network state can be read.
            monitor.register(context);
        }
        // get network state
        final NetworkState networkState = monitor.getNetworkState();
        
        // Only a connected state triggers the handler; disconnects are ignored.
        if (networkState != null && networkState.isConnected()) {
            monitor.handleConnected(context);
        }
        
    }
    
}
