package app.analytics.events;

import android.os.Bundle;

/**
 * Sends one analytics event, a name with its parameters.
 */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
