package app.analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.measurement.internal.Z3_2;

import java.util.Map;

/**
 * Each method passes its arguments unchanged to the wrapped instance.
 */
public class AnalyticsBridge {
    private final e1_2 analytics;

    /**
     * Adds no members, so an implementation is still a Z3_2 and can be passed to setEventListener.
     */
    public interface BridgeEventListener extends Z3_2 {}

    public AnalyticsBridge(e1_2 analytics) {
        this.analytics = analytics;
    }

    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        return analytics.h(origin, prefix, includeInternal);
    }

    public void logEvent(String origin, String name, Bundle params) {
        analytics.D(origin, name, params);
    }

    public void setEventListener(BridgeEventListener listener) {
        analytics.p(listener);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // The fourth argument is always true.
        analytics.w(origin, name, value, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        analytics.x(enabled);
    }
}
