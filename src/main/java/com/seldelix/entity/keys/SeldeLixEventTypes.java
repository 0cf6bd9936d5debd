package com.seldelix.entity.keys;

/**
 * Kind of a tracked project event; the key goes out as the event type of its detail model.
 */
public enum SeldeLixEventTypes {
    EVENT("event"),
    PROFILE("profile"),
    DEDUPE("dedupe");

    private final String key;

    SeldeLixEventTypes(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
