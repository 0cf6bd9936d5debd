package app.imageutil;

import java.util.LinkedList;
import java.util.List;

/**
 * Session tracker holding its start time; recording and ending are no-ops.
 */
public class SessionTracker {
  private final long startTimeMillis;
  private List<String> events = new LinkedList<>();

  private SessionTracker(long startTimeMillis) {
    this.startTimeMillis = startTimeMillis;
  }

  /**
   * Captures the current wall-clock time; each call creates a separate tracker.
   */
  public static SessionTracker startSession() {
    return new SessionTracker(System.currentTimeMillis());
  }

  public void recordEvent(String crash) {

  }

  public void endSession() {

  }
}
