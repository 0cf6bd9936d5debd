/*
 * Immutable value that ties a tracked event to a project id and an event type. The private
 * constructor means instances come only from createResponse, which checks all three for null
 * first, so every getter returns a non-null value.
 */
package com.seldelix.entity.tracker;

import com.seldelix.entity.keys.SeldeLixEventTypes;

/**
 * A tracked item together with the project it belongs to and its kind.
 */
public final class SeldeLixProjectEvent {
    private final String projectID;
    private final SeldeLixBaseEvent event;
    private final SeldeLixEventTypes eventType;

    private SeldeLixProjectEvent(String projectID, SeldeLixBaseEvent event, SeldeLixEventTypes eventType) {
        this.projectID = projectID;
        this.event = event;
        this.eventType = eventType;
    }

    /**
     * Throws a single NullPointerException if any one of the three arguments is null; no other
     * checks are made on the values.
     */
    public static SeldeLixProjectEvent createResponse(String projectID, SeldeLixBaseEvent event,
            SeldeLixEventTypes eventType) {
        if (projectID == null || event == null || eventType == null) {
            throw new NullPointerException("projectID, event and eventType are required");
        }
        return new SeldeLixProjectEvent(projectID, event, eventType);
    }

    public String getProjectID() {
        return projectID;
    }

    public SeldeLixBaseEvent getEvent() {
        return event;
    }

    public SeldeLixEventTypes getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "SeldeLixProjectEvent{projectID=" + projectID + ", eventType=" + eventType + ", event=" + event + "}";
    }
}
