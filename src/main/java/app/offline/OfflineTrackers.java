/*
 * Opens URIs in a viewing activity and sends tracker URLs. When offline storage is allowed and the
 * network is down, a URL goes into the Colombia class's offline tracker store, reached by
 * reflection. Otherwise it goes through TrackerExecutor, which retries it on failure.
 * scheduleOfflineTrack tries addOfflineTracker first and makes a network call only when that
 * returns false; scheduleOfflineTracks applies this to each URL.
 */
package app.offline;

import ads.settings.AdsRuntime;
import ads.settings.SettingsStore;
import app.net.StringUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.CmOfflineTrackers;
import com.ixvevel.colombia.android.service.Colombia;

import app.tracker.TrackerCallback;
import app.util.AppUtils;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Opens URIs as ACTION_VIEW intents and schedules tracker calls through
 * {@link TrackerExecutor}, storing them as Colombia offline trackers when the
 * device is not connected.
 */
public class OfflineTrackers {

    public static void openUri(Context context, Uri uri) throws Exception {
        if (uri == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.internal("Col:aos:7.3.0", "openUri", e);
            // The failure is logged and rethrown wrapped, so callers must handle a checked
            // Exception.
            throw new Exception(e);
        }
    }

    public static void scheduleOfflineTrack(final String url, final int delayMillis,
                                            final String tag, boolean allowOffline) {
        if (StringUtils.isEmpty(url)) return;
        // A true result means the URL was handed to offline storage, so no request is made now.
        if (addOfflineTracker(url, allowOffline)) return;
        TrackerExecutor.trackUrl(url, delayMillis, new TrackerCallback() {
            @Override
            public void onSuccess(TrackerTask task, TrackerResponse response) {
                Log.internal("Col:aos:7.3.0", tag);
            }

            @Override
            public void onFailure(TrackerTask task, TrackerResponse response) {
                try {
                    // wait() needs this object's monitor
                    synchronized (this) {
                        // Waits the configured maximum retry interval while the pool has threads,
                        // otherwise one second, before retrying.
                        if (TrackerExecutor.getInstance().getPoolSize() > 0) {
                            wait(SettingsStore.getMaxRetryInterval());
                        } else {
                            wait(1000L);
                        }
                    }
                } catch (InterruptedException e) {
                    Log.internal("Col:aos:7.3.0", "", e);
                    // Restores the interrupt flag, which was cleared when InterruptedException was
                    // thrown.
                    Thread.currentThread().interrupt();
                }
                task.setDelay(10);
                task.setRetryCount(task.getRetryCount() + 1);
                // The count rises once per failure. With a maximum of 3, a URL is tried four
                // times: it is re-enqueued with this same callback after counts 1 to 3, then
                // logged as failed at 4.
                if (task.getRetryCount() <= SettingsStore.getMaxRetry()) {
                    TrackerExecutor.getInstance().enqueue(task, this);
                } else {
                    Log.internal("Col:aos:7.3.0", tag + "FAILED:");
                }
            }
        }, true);
    }

    public static void scheduleOfflineTracks(Collection<String> urls, int delayMillis,
                                             String tag, boolean allowOffline) {
        if (urls == null || urls.size() == 0) return;
        for (String url : urls) {
            scheduleOfflineTrack(url, delayMillis, tag, allowOffline);
        }
    }

    public static boolean addOfflineTracker(String url, boolean allowOffline) {
        if (!allowOffline) return false;
        if (AppUtils.isNetworkConnected(AdsRuntime.getAppContext())) return false;
        try {
            // invoke(null) treats getCmOfflineTrackers as a static method, and setAccessible lets
            // both reflective calls reach non-public members.
            Method getTrackers = Colombia.class.getDeclaredMethod("getCmOfflineTrackers");
            getTrackers.setAccessible(true);
            CmOfflineTrackers trackers = (CmOfflineTrackers) getTrackers.invoke(null);
            Method addOfflineTrackers = trackers.getClass()
                    .getDeclaredMethod("addOfflineTrackers", String.class);
            addOfflineTrackers.setAccessible(true);
            addOfflineTrackers.invoke(trackers, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
