package com.google.firebase.crashlytics.internal.concurrency;

import android.os.Looper;
import android.util.Log;

/** Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here): its check that blocking work (such as a network call) runs off the main thread; it only logs. */
public final class CrashlyticsWorkers {
    private CrashlyticsWorkers() {
    }

    public static void checkBlockingThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("CrashlyticsWorkers", "Blocking work on the main thread");
        }
    }
}
