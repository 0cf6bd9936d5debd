package util.logging;

import android.util.Log;

public class Logger {

    /**
     * Static booleans default to false, so nothing is logged until a caller sets this flag to
     * true.
     */
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Each level method checks the flag first and writes to Android Log only when logging is
     * enabled.
     */
    public static void debug(String tag, String message) {
        if (isEnabled()) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (isEnabled()) {
            Log.e(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (isEnabled()) {
            Log.i(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (isEnabled()) {
            Log.v(tag, message);
        }
    }

}
