package com.ixvevel.np.coke.manager;

import android.util.Log;

import com.ixvevel.np.coke.model.CokeEvent;

/** Stand-in for the Coke tracking SDK's monitor (an analytics collector, not in the app): hands out event builders and logs the events tracked. */
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public CokeEvent.Builder newEventBuilder() {
        return new CokeEvent.Builder();
    }

    public void track(CokeEvent event) {
        Log.d("Coke", event.eventName + " " + event.shareUrl + " " + event.feedUrl);
    }
}
