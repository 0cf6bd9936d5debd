/*
 * An immutable tracked event. Its builder collects a name, the flags for auto-collection, session
 * independence, background origin and anonymity, an optional session and user id, and typed
 * properties. build checks the name and passes the builder to the private constructor, which
 * copies each field and takes a fresh HashMap of the properties. Later puts on the same builder
 * therefore leave an event already built unchanged, and getProperties exposes the copy read-only.
 * Unlike the base class, this event takes its session id, user id and anonymity from the builder,
 * while getEventData still returns null.
 */
package com.seldelix.entity.tracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named event with its properties. Built through {@link #builder()}; the properties are a copy
 * taken at build time.
 */
public final class SeldeLixEvent extends SeldeLixBaseEvent {
    private final String eventName;
    private final boolean autoCollected;
    private final boolean sessionIndependent;
    private final boolean backgroundEvent;
    private final HashMap<String, Object> properties;
    private final boolean anonymous;
    private final String sessionId;
    private final String userId;

    private SeldeLixEvent(Builder builder) {
        this.anonymous = builder.anonymous;
        this.sessionId = builder.sessionId;
        this.userId = builder.userId;
        this.eventName = builder.eventName;
        this.backgroundEvent = builder.backgroundEvent;
        this.autoCollected = builder.autoCollected;
        this.sessionIndependent = builder.sessionIndependent;
        // The copy is shallow: a List given to putStringList is the same object inside the event,
        // so changes made to it later show up here.
        this.properties = new HashMap<>(builder.properties);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean isAutoCollected() {
        return autoCollected;
    }

    @Override
    public boolean isSessionIndependent() {
        return sessionIndependent;
    }

    @Override
    public Map<String, Object> getEventData() {
        return null;
    }

    /**
     * Whether the app was in the background when the event was made.
     */
    public boolean isBackgroundEvent() {
        return backgroundEvent;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getProperties() {
        // The wrapper rejects puts and removes through the returned map. The map it wraps is
        // private and is not changed after construction.
        return Collections.unmodifiableMap(properties);
    }

    @Override
    public String toString() {
        return "SeldeLixEvent{eventName=" + eventName + ", autoCollected=" + autoCollected
                + ", sessionIndependent=" + sessionIndependent + ", properties=" + properties + "}";
    }

    public static final class Builder {
        private String eventName;
        private boolean autoCollected;
        private boolean sessionIndependent;
        private boolean backgroundEvent;
        /**
         * One builder can build several events, each taking the properties gathered so far. A put
         * with an existing key replaces that key's value.
         */
        private final HashMap<String, Object> properties = new HashMap<>();
        private boolean anonymous;
        private String sessionId;
        private String userId;

        private Builder() {
        }

        public Builder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAutoCollected(boolean autoCollected) {
            this.autoCollected = autoCollected;
            return this;
        }

        public Builder setSessionIndependent(boolean sessionIndependent) {
            this.sessionIndependent = sessionIndependent;
            return this;
        }

        public Builder setBackgroundEvent(boolean backgroundEvent) {
            this.backgroundEvent = backgroundEvent;
            return this;
        }

        /**
         * A null value is kept under its key, so the key still goes out.
         */
        public Builder putString(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            // The int and boolean values are stored as boxed Integer and Boolean in the map.
            properties.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            properties.put(key, value);
            return this;
        }

        public Builder putStringList(String key, List<String> value) {
            properties.put(key, value);
            return this;
        }

        /**
         * Throws IllegalStateException when no event name was set.
         */
        public SeldeLixEvent build() {
            // An empty name fails as well as a null one. Nothing else is checked, so flags never
            // set stay false and ids stay null.
            if (eventName == null || eventName.isEmpty()) {
                throw new IllegalStateException("SeldeLixEvent needs an event name");
            }
            return new SeldeLixEvent(this);
        }
    }
}
