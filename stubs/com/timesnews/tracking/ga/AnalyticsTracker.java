package com.timesnews.tracking.ga;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the app's Google Analytics hit sender: Google Analytics is not served, so a hit
 * is only written to the log and sent nowhere.
 */
public final class AnalyticsTracker {
    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void send(Map<String, String> hit) {
        Log.d("AnalyticsTracker", String.valueOf(hit));
    }
}
