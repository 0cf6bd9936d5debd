package com.seldelix.entity.keys;

/**
 * Kind of a tracked project event; the key goes out as the event type code of its detail model.
 */
public enum SeldeLixEventTypes {
    EVENT(0),
    PROFILE(1),
    DEDUPE(2);

    private final int key;

    SeldeLixEventTypes(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
