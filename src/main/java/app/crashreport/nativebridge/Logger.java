package app.crashreport.nativebridge;

import android.util.Log;

/**
 * The crash reporting layer's log, written to logcat under one tag. Messages below the level that
 * Log.isLoggable allows for the tag are dropped, warnings are always written.
 */
public class Logger {
    private static final String TAG = "CrashReport";
    private static final Logger DEFAULT = new Logger(TAG);

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT;
    }

    private boolean canLog(int level) {
        return Log.isLoggable(tag, level);
    }

    public void verbose(String text) {
        if (canLog(Log.VERBOSE)) {
            Log.v(tag, text);
        }
    }

    public void debug(String text) {
        if (canLog(Log.DEBUG)) {
            Log.d(tag, text);
        }
    }

    public void info(String text) {
        if (canLog(Log.INFO)) {
            Log.i(tag, text);
        }
    }

    public void warn(String text) {
        Log.w(tag, text);
    }
}
