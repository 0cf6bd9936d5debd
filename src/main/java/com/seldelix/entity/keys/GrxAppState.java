package com.seldelix.entity.keys;

/**
 * Whether the app has a started activity.
 */
public enum GrxAppState {
    FOREGROUND,
    BACKGROUND
}
