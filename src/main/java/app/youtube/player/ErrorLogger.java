package app.youtube.player;

import android.util.Log;

/**
 * Writes errors to logcat under one fixed tag.
 */
public final class ErrorLogger {
    private static final String TAG = "YouTubeAndroidPlayerAPI";

    /**
     * Error logger which uses Log.e().
     *
     * @param msg Error message to print.
     * @param e   Exception which was thrown.
     */
    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
