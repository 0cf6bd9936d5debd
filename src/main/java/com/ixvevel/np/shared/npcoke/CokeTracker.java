package com.ixvevel.np.shared.npcoke;

import android.content.Context;

import com.ixvevel.np.coke.manager.NetworkMonitor;
import com.ixvevel.np.coke.model.CokeEvent;

/** Sends the app's events to the Coke tracker. */
public class CokeTracker {
    public static void sendEvent(Context context, CokeEvent.Builder event) {
        NetworkMonitor.getInstance().track(event.build());
    }
}
