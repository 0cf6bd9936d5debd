package com.ixvevel.np.android.volley;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Logging for the request queue, and the event log that times each request's steps. */
public class UrlBuilder {
  public static final String TAG = "Volley";

  /** Debug logging; set from the app's settings. */
  public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

  public static void setEnabled(boolean enabled) {
    DEBUG = enabled;
    EventLog.enabled = enabled;
  }

  public static void log(String tag, String msg) {
    if (DEBUG) {
      Log.d(TAG, tag + ": " + msg);
    }
  }

  public static void logFormat(String format, Object... args) {
    if (DEBUG) {
      Log.d(TAG, String.format(Locale.US, format, args));
    }
  }

  /** The steps of one request with the time each happened, logged when the request ends. */
  public static class EventLog {
    public static boolean enabled = DEBUG;

    private static class Event {
      final String name;
      final long thread;
      final long time;

      Event(String name, long thread, long time) {
        this.name = name;
        this.thread = thread;
        this.time = time;
      }
    }

    private final List<Event> events = new ArrayList<>();
    private boolean ended = false;

    public synchronized void add(String name, long threadId) {
      if (!ended) {
        events.add(new Event(name, threadId, SystemClock.elapsedRealtime()));
      }
    }

    /** Closes the log and writes its steps under the given header. */
    public synchronized void end(String header) {
      ended = true;
      if (events.isEmpty()) {
        return;
      }
      long duration = events.get(events.size() - 1).time - events.get(0).time;
      long prevTime = events.get(0).time;
      Log.d(TAG, String.format(Locale.US, "(%-4d ms) %s", duration, header));
      for (Event event : events) {
        long thisTime = event.time;
        Log.d(TAG, String.format(Locale.US, "(+%-4d) [%2d] %s", (thisTime - prevTime), event.thread,
            event.name));
        prevTime = thisTime;
      }
    }
  }
}
