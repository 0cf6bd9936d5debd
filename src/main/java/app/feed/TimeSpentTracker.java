/*
 * Reports how long something lasted as a coarse duration bucket through
 * AnalyticsEvents.trackVideoPlayDuration, under a prefix fixed at construction plus an optional
 * tab name. trackDuration rounds milliseconds to seconds, picks the bucket label, and sends it
 * only for a positive duration and a non-empty prefix.
 */
package app.feed;

import android.content.Context;
import android.text.TextUtils;

import analytics.AnalyticsEvents;

public class TimeSpentTracker {

    /**
     * The application context is kept so the tracker does not hold on to an activity.
     */
    private Context appContext;
    private String eventPrefix;

    public TimeSpentTracker(Context context, String prefix) {
        if (context == null) {
            // Construction fails fast on a null context; a null or empty prefix is accepted but
            // makes trackDuration send nothing.
            throw new RuntimeException("Context should not be null");
        }
        appContext = context.getApplicationContext();
        eventPrefix = prefix;
    }

    private String formatTimeBucket(float timeMs) {
        // Rounds to the nearest second, e.g. 1499 ms gives 1 s and "0s-1s", 1500 ms gives 2 s and
        // "2s-5s", 65000 ms gives "61s-90s".
        int seconds = (int) Math.round(timeMs / 1000d);
        String bucket = "";

        // Buckets are contiguous from 0 upward and widen from 1 to 300 seconds as time grows;
        // anything over 1500 s is "1501s- above". The empty default is left only for negative
        // seconds, which trackDuration rules out.
        if (seconds >= 0 && seconds <= 1) {
            bucket = "0s-1s";
        } else if (seconds >= 2 && seconds <= 5) {
            bucket = "2s-5s";
        } else if (seconds > 5 && seconds <= 10) {
            bucket = "6s-10s";
        } else if (seconds > 10 && seconds <= 20) {
            bucket = "11s-20s";
        } else if (seconds > 20 && seconds <= 30) {
            bucket = "21s-30s";
        } else if (seconds > 30 && seconds <= 45) {
            bucket = "31s-45s";
        } else if (seconds > 45 && seconds <= 60) {
            bucket = "46s-60s";
        } else if (seconds > 60 && seconds <= 90) {
            bucket = "61s-90s";
        } else if (seconds > 90 && seconds <= 120) {
            bucket = "91s-120s";
        } else if (seconds > 120 && seconds <= 150) {
            bucket = "121s-150s";
        } else if (seconds > 150 && seconds <= 180) {
            bucket = "151s-180s";
        } else if (seconds > 180 && seconds <= 210) {
            bucket = "181s-210s";
        } else if (seconds > 210 && seconds <= 240) {
            bucket = "211s-240s";
        } else if (seconds > 240 && seconds <= 300) {
            bucket = "241s-300s";
        } else if (seconds > 300 && seconds <= 360) {
            bucket = "301s-360s";
        } else if (seconds > 360 && seconds <= 420) {
            bucket = "361s-420s";
        } else if (seconds > 420 && seconds <= 480) {
            bucket = "421s-480s";
        } else if (seconds > 480 && seconds <= 540) {
            bucket = "481s-540s";
        } else if (seconds > 540 && seconds <= 600) {
            bucket = "541s-600s";
        } else if (seconds > 600 && seconds <= 720) {
            bucket = "601s-720s";
        } else if (seconds > 720 && seconds <= 840) {
            bucket = "721s-840s";
        } else if (seconds > 840 && seconds <= 960) {
            bucket = "841s-960s";
        } else if (seconds > 960 && seconds <= 1200) {
            bucket = "961s-1200s";
        } else if (seconds > 1200 && seconds <= 1500) {
            bucket = "1201s-1500s";
        } else if (seconds > 1500) {
            bucket = "1501s- above";
        }

        return bucket;
    }

    private void sendEvent(String prefix, String value) {
        // Empty labels are not sent; the second argument is passed as null.
        if (!TextUtils.isEmpty(value)) {
            AnalyticsEvents.trackVideoPlayDuration(appContext, null, prefix, value);
        }
    }

    /** Reports the duration bucket under the prefix, suffixed with the tab name when it is not empty. */
    public void trackDuration(long duration, String tabName) {
        // Zero or negative durations and an empty prefix send nothing.
        if (duration <= 0 || TextUtils.isEmpty(eventPrefix)) {
            return;
        }
        String formattedBucket = formatTimeBucket(duration);
        // e.g. prefix "Video" and tab "Home" give "Video-Home"; an empty tab keeps the bare
        // prefix.
        String prefixWithTab = TextUtils.isEmpty(tabName)
                ? eventPrefix
                : eventPrefix + "-" + tabName;
        sendEvent(prefixWithTab, formattedBucket);
    }

    public void trackDuration(long duration) {
        // An empty tab name makes the event use the bare prefix.
        trackDuration(duration, "");
    }
}
