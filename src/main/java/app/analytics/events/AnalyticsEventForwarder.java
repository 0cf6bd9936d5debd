/*
 * Adapts the AnalyticsEventLogger interface onto AnalyticsBridge and tags every event it logs with
 * one fixed origin string.
 */
package app.analytics.events;

import app.analytics.bridge.AnalyticsBridge;

import android.os.Bundle;

public class AnalyticsEventForwarder implements AnalyticsEventLogger {
    private final AnalyticsBridge analyticsConnector;

    public AnalyticsEventForwarder(AnalyticsBridge analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // The origin is fixed, so callers supply only the name and params.
        analyticsConnector.logEvent("clx", name, params);
    }
}
