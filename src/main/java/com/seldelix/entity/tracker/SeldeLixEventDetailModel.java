/*
 * An immutable record of one queued item, made only through its builder. The builder requires a
 * project id and an event name and defaults the session id to the empty string. The constructor
 * copies eventData and properties into fresh read-only maps, or keeps null when none were given,
 * so changes to the caller's maps after build leave the model as it was. Besides the plain
 * getters, a second set of getters exposes the same fields under other names. Two of those derive
 * text from the properties through propertyText.
 */
package com.seldelix.entity.tracker;

import com.seldelix.entity.keys.EventProperties;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One tracked item with everything the server needs about it: project, user, session, SDK and
 * time, its name and type, and its properties. This is what the event queue holds.
 */
public final class SeldeLixEventDetailModel {
    private final String platform;
    private final int sdkVersionCode;
    private final String sdkVersion;
    private final String projectID;
    private final String userId;
    private final String sessionId;
    private final String eventName;
    private final int eventType;
    private final boolean sessionIndependent;
    private final Map<String, Object> eventData;
    private final long timestamp;
    private final String insertID;
    private final Map<String, Object> properties;

    private SeldeLixEventDetailModel(Builder b) {
        platform = b.platform;
        sdkVersionCode = b.sdkVersionCode;
        sdkVersion = b.sdkVersion;
        projectID = b.projectID;
        userId = b.userId;
        sessionId = b.sessionId;
        eventName = b.eventName;
        eventType = b.eventType;
        sessionIndependent = b.sessionIndependent;
        // A null map stays null instead of becoming empty, so readers of getEventData and
        // getProperties must handle both.
        eventData = b.eventData == null ? null : Collections.unmodifiableMap(new HashMap<>(b.eventData));
        timestamp = b.timestamp;
        insertID = b.insertID;
        properties = b.properties == null ? null : Collections.unmodifiableMap(new HashMap<>(b.properties));
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPlatform() { return platform; }
    public int getSdkVersionCode() { return sdkVersionCode; }
    public String getSdkVersion() { return sdkVersion; }
    public String getProjectID() { return projectID; }
    public String getUserId() { return userId; }
    /** Empty for session-independent and profile items. */
    public String getSessionId() { return sessionId; }
    public String getEventName() { return eventName; }
    /** The key of the item's {@link com.seldelix.entity.keys.SeldeLixEventTypes}. */
    public int getEventType() { return eventType; }
    public boolean isSessionIndependent() { return sessionIndependent; }
    public Map<String, Object> getEventData() { return eventData; }
    public long getTimestamp() { return timestamp; }
    public String getInsertID() { return insertID; }
    public Map<String, Object> getProperties() { return properties; }

    // The names under which codec.SeldeLixEventEncoder writes the fields above into its table.
    public String getScreenCode() { return projectID; }
    public long getCreatedAt() { return timestamp; }
    /**
     * Each of these getters returns an existing field unchanged: getSessionNumber yields the SDK
     * version code and getButton1Label the user id. Changing either field therefore changes both
     * names that expose it.
     */
    public int getSessionNumber() { return sdkVersionCode; }
    public String getInstanceId() { return insertID; }
    public String getButton1Label() { return userId; }
    public String getButton2Label() { return platform; }
    public String getTargetScreen() { return sdkVersion; }
    public String getScreenName() { return sessionId; }
    /** The campaign's medium from the properties, or "" when the event has none. */
    public String getCampaignMedium() { return propertyText(EventProperties.GRX_UTM_MEDIUM); }
    /** The campaign id from the properties; "" leaves it out of the table. */
    public String getAttributionToken() { return propertyText(EventProperties.GRX_CAMPAIGN_ID); }

    private String propertyText(EventProperties key) {
        // properties is null when the builder never got a map, so the lookup guards against that
        // before reading the key.
        Object value = properties == null ? null : properties.get(key.getKey());
        // A missing or null value gives "". Anything else gives its toString, so an Integer 5
        // becomes "5" and a list of a and b becomes "[a, b]".
        return value == null ? "" : value.toString();
    }

    @Override
    public String toString() {
        // Platform, SDK version, SDK version code and the session-independence flag are left out
        // of this text.
        return "SeldeLixEventDetailModel{projectID=" + projectID + ", eventName=" + eventName
                + ", eventType=" + eventType + ", userId=" + userId + ", sessionId=" + sessionId
                + ", timestamp=" + timestamp + ", insertID=" + insertID + ", properties=" + properties
                + ", eventData=" + eventData + "}";
    }

    public static final class Builder {
        private String platform;
        private int sdkVersionCode;
        private String sdkVersion;
        private String projectID;
        private String userId;
        /**
         * An item built without setSessionId carries "" instead of null, but setSessionId(null)
         * still stores null.
         */
        private String sessionId = "";
        private String eventName;
        /**
         * Left unset, the type is 0, the EVENT key of SeldeLixEventTypes.
         */
        private int eventType;
        private boolean sessionIndependent;
        private Map<String, Object> eventData;
        private long timestamp;
        private String insertID;
        private Map<String, Object> properties;

        private Builder() {
        }

        public Builder setPlatform(String value) { platform = value; return this; }
        public Builder setSdkVersionCode(int value) { sdkVersionCode = value; return this; }
        public Builder setSdkVersion(String value) { sdkVersion = value; return this; }
        public Builder setProjectID(String value) { projectID = value; return this; }
        public Builder setUserId(String value) { userId = value; return this; }
        public Builder setSessionId(String value) { sessionId = value; return this; }
        public Builder setEventName(String value) { eventName = value; return this; }
        public Builder setEventType(int value) { eventType = value; return this; }
        public Builder setSessionIndependent(boolean value) { sessionIndependent = value; return this; }
        public Builder setEventData(Map<String, Object> value) { eventData = value; return this; }
        public Builder setTimestamp(long value) { timestamp = value; return this; }
        public Builder setInsertID(String value) { insertID = value; return this; }
        public Builder setProperties(Map<String, Object> value) { properties = value; return this; }

        /**
         * Throws IllegalStateException without a project or an event name.
         */
        public SeldeLixEventDetailModel build() {
            // Only null is refused, so empty strings pass. Numbers left unset stay 0; a model
            // built without setTimestamp has timestamp 0.
            if (projectID == null || eventName == null) {
                throw new IllegalStateException("projectID and eventName are required");
            }
            return new SeldeLixEventDetailModel(this);
        }
    }
}
