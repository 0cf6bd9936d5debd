package app.analytics.events;

import android.os.Bundle;

import app.crashreport.nativebridge.Logger;

/**
 * Used while no analytics connector is available: each event is only noted in the log.
 */
public class DefaultAnalyticsEventLogger implements AnalyticsEventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
        Logger.getLogger().debug("Skipping logging analytics event " + name + ": no analytics available.");
    }
}
