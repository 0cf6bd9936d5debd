package app.gateway;

/**
 * Takes the project id once the tracker starts, and events named by the notification permission
 * flow.
 */
public interface SeldeLixEventSink {

    void initialize(String projectId);

    void trackEvent(String eventName);
}
