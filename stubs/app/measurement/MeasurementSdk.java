package app.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's measurement client (not served here): it keeps user properties
 * and hands each logged event to the registered listeners while measurement is enabled.
 */
public class MeasurementSdk {

    /** Told of every event logged while measurement is enabled. */
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }

    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<OnEventListener> listeners = new ArrayList<>();
    private boolean enabled = true;

    /** Properties whose name starts with the prefix; names starting with "_" only when internal ones are asked for. */
    public synchronized Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((prefix == null || name.startsWith(prefix)) && (includeInternal || !name.startsWith("_"))) {
                result.put(name, entry.getValue());
            }
        }
        return result;
    }

    public void logEvent(String origin, String name, Bundle params) {
        List<OnEventListener> targets;
        synchronized (this) {
            if (!enabled) return;
            targets = new ArrayList<>(listeners);
        }
        long now = System.currentTimeMillis();
        for (OnEventListener listener : targets) {
            listener.onEvent(origin, name, params, now);
        }
    }

    public synchronized void registerOnMeasurementEventListener(OnEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String origin, String name, Object value, boolean fromApp) {
        if (!enabled) return;
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
