package com.seldelix.entity.tracker;

import java.util.Map;

/**
 * What every tracked item (event, profile, dedupe) tells the pipeline about itself.
 */
public abstract class SeldeLixBaseEvent {

    public abstract String getEventName();

    /**
     * Session-independent items get an empty session id and no campaign attribution.
     */
    public abstract boolean isSessionIndependent();

    /**
     * Auto-collected items are recorded even while user events are off.
     */
    public abstract boolean isAutoCollected();

    /**
     * The item's own fields, sent beside its properties; null when it has none.
     */
    public abstract Map<String, Object> getEventData();

    /**
     * Anonymous items are sent even when they carry no changed property.
     */
    public boolean isAnonymous() {
        return false;
    }

    /**
     * The session the item was made in, where it carries one.
     */
    public String getSessionId() {
        return null;
    }

    /**
     * The user the item was made for, where it carries one.
     */
    public String getUserId() {
        return null;
    }
}
