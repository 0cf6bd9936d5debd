package app.analytics.events;

import app.analytics.dispatch.AnalyticsDispatcher;

import android.os.Bundle;

public class AnalyticsEventForwarder implements AnalyticsEventLogger {
    private final AnalyticsDispatcher analyticsConnector;

    public AnalyticsEventForwarder(AnalyticsDispatcher analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // Every event goes out with origin "clx"; name and params pass through unchanged.
        analyticsConnector.logEvent("clx", name, params);
    }
}
