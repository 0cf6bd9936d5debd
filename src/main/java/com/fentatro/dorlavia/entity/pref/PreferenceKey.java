/*
 * Keys naming each preference a PreferenceValue can be stored under.
 */
package com.fentatro.dorlavia.entity.pref;

public enum PreferenceKey {

    EU_CONSENT_GIVEN,
    EU_CONTINENT_HAS_USER,
    SAVED_LANGUAGES,
    EU_STATUS,
    EU_LAST_CHECK_TIME,
    KEY_FONT_SIZE,
    SHOW_VIDEO_DIALOG
}
