/*
 * Callback contract for receiving an analytics event by name, with its parameter bundle.
 */
package app.analytics.events;

import android.os.Bundle;

public interface AnalyticsEventObserver {
    void onAnalyticsEvent(String name, Bundle params);
}
