package com.seldelix.entity.keys;

/**
 * Events that the SDK collects by itself; the key is the event name.
 */
public enum SeldeLixPredefinedEvents {
    APP_LAUNCH("APP_LAUNCH"),
    INSTALL("APP_INSTALL"),
    APP_UPDATED("APP_UPDATED");

    private final String key;

    SeldeLixPredefinedEvents(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
