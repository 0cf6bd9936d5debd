package app.feed;

import android.content.Context;

/**
 * Brings up the app's own usage tracking: the install date that the usage counts start from is
 * stored once.
 */
class TrackerInitializer {

    TrackerInitializer(Context context) {
        AppUsageTracker.recordInstallDate(context);
    }
}
