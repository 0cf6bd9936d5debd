package app.callbacks;

/**
 * Hears the sign-in screens' user actions, to track them as analytics events.
 */
public interface AnalyticsCallback {
    void trackEvent(String action, String label);
}
