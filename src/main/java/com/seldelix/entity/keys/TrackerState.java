package com.seldelix.entity.keys;

/**
 * Events are sent to the server only while a tracker is started.
 */
public enum TrackerState {
    STARTED,
    STOPPED
}
