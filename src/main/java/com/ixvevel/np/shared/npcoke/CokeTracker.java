package com.ixvevel.np.shared.npcoke;

import android.content.Context;

import app.R;

import com.ixvevel.np.coke.manager.NetworkMonitor;
import com.ixvevel.np.coke.manager.RequestServiceBase;
import com.ixvevel.np.coke.model.CokeEvent;

/** Queues the app's events for the tracking endpoint; they go out now when online, else on the next connection. */
public class CokeTracker {
    public static void sendEvent(Context context, CokeEvent.Builder event) {
        RequestServiceBase.queue(context, context.getString(R.string.coke_event_url), event.build().toJson());
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        if (!monitor.isRegistered()) {
            monitor.register(context);
        }
        if (monitor.getNetworkState().isConnected()) {
            monitor.handleConnected(context);
        }
    }
}
