/*
 * Wraps one MeasurementSdk and passes each call straight through, so callers depend on this class
 * instead of the SDK. The only value it adds is the fixed true flag it passes when setting a user
 * property.
 */
package app.analytics.bridge;

import android.os.Bundle;

import app.measurement.MeasurementSdk;

import java.util.Map;

public class AnalyticsBridge {
    /**
     * Set once in the constructor; every method delegates to it.
     */
    private final MeasurementSdk analytics;

    /**
     * Adds no members, so an implementation is still a MeasurementSdk.OnEventListener and can be passed to setEventListener.
     */
    public interface BridgeEventListener extends MeasurementSdk.OnEventListener {}

    public AnalyticsBridge(MeasurementSdk analytics) {
        this.analytics = analytics;
    }

    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return analytics.getUserProperties(origin, prefix, includeInternal);
    }

    public void logEvent(String origin, String name, Bundle params) {
        analytics.logEvent(origin, name, params);
    }

    public void setEventListener(BridgeEventListener listener) {
        analytics.registerOnMeasurementEventListener(listener);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // The fourth argument is always true here, and callers cannot pass another value.
        analytics.setUserProperty(origin, name, value, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        analytics.setMeasurementEnabled(enabled);
    }
}
