package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Stand-in for Firebase Analytics (firebase-analytics, not served here), an analytics collector: it sends nothing and logs each event. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle parameters) {
        if (collectionEnabled) {
            Log.d("FirebaseAnalytics", "Event " + name + " " + parameters);
        }
    }

    /**
     * Ignored here, whereas the real collector attaches the property to later events.
     */
    public void setUserProperty(String name, String value) {
    }
}
