package tracing;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug trace of the publication loading. Session events are kept with the milliseconds since the
 * session's first event, and finishSession() logs them together and starts a new session.
 */
public final class Log2 {

    private static final String TAG = "Log2";
    private static final List<String> sessionEvents = new ArrayList<>();
    private static long sessionStart;

    private Log2() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static synchronized void recordSessionEvent(String event) {
        long now = SystemClock.elapsedRealtime();
        if (sessionEvents.isEmpty()) {
            sessionStart = now;
        }
        sessionEvents.add((now - sessionStart) + "ms " + event);
    }

    public static synchronized void finishSession() {
        if (!sessionEvents.isEmpty()) {
            Log.d(TAG, "session: " + String.join(" | ", sessionEvents));
            sessionEvents.clear();
        }
    }
}
