package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.Clock;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): stamps a player's events with the time of its clock. */
public class DefaultAnalyticsCollector {
    private final Clock clock;

    public DefaultAnalyticsCollector(Clock clock) {
        this.clock = clock;
    }

    public AnalyticsListener.EventTime generateEventTime(int windowIndex, long positionMs) {
        return new AnalyticsListener.EventTime(clock.elapsedRealtime(), windowIndex, positionMs);
    }
}
