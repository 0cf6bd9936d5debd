/*
 * A tracked item named DEDUPE that carries only an FCM token. It is session independent, not
 * auto-collected, has no event data, and keeps the base defaults for anonymity, session and user.
 * The builder is the only way to make one, and build refuses a missing token.
 */
package com.seldelix.entity.tracker;

import java.util.Map;

/**
 * Ties the device's FCM token to the SDK's user id on the server.
 */
public final class SeldeLixDedupe extends SeldeLixBaseEvent {
    public static final String EVENT_NAME = "DEDUPE";

    private final String fcmId;

    private SeldeLixDedupe(String fcmId) {
        this.fcmId = fcmId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getFcmId() {
        return fcmId;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean isSessionIndependent() {
        return true;
    }

    @Override
    public boolean isAutoCollected() {
        return false;
    }

    @Override
    public Map<String, Object> getEventData() {
        return null;
    }

    public static final class Builder {
        private String fcmId;

        private Builder() {
        }

        public Builder setFcmId(String fcmId) {
            this.fcmId = fcmId;
            return this;
        }

        /**
         * Throws IllegalStateException when no token was set.
         */
        public SeldeLixDedupe build() {
            // Only null is refused; an empty token still builds.
            if (fcmId == null) {
                throw new IllegalStateException("SeldeLixDedupe needs an fcm id");
            }
            return new SeldeLixDedupe(fcmId);
        }
    }
}
