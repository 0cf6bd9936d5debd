/*
 * Persists two usage values in the shared preference store: the first install time, stored once,
 * and a running count of screen views.
 */
package app.feed;

import android.content.Context;

import app.prefs.PreferenceStore2;
import news.app.SharedCacheHolder;

public class AppUsageTracker {

    public static void recordInstallDate(Context context) {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        long installedTs = tracker.getLong("app_install_date", 0L);
        // Zero means not yet stored; after a successful read later calls skip the package lookup,
        // while a failed lookup stores nothing so the next call tries again.
        if (installedTs == 0L) {
            try {
                installedTs = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0)
                        .firstInstallTime;
                tracker.putLong("app_install_date", installedTs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void incrementScreenViews(Context context) {
        if (context == null) {
            return;
        }

        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        // Starts from 0 when the key is missing, so the first call stores 1.
        int screenViews = tracker.getInt("screen_views_count", 0);
        tracker.putInt("screen_views_count", screenViews + 1);
    }
}
