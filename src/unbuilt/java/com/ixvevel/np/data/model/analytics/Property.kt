package com.ixvevel.np.data.model.analytics

import java.util.Date

/**
 * key lives on the base class and is passed up by each subclass.
 */
sealed class Property(val key: Key) {
    /**
     * Data-class equality compares key and value, so two entries with the same key and value are
     * equal.
     */
    data class StringVal constructor(private val key: Key, val value: String) : Property(key)
    data class IntVal constructor(private val key: Key, val value: Int) : Property(key)
    data class DoubleVal constructor(private val key: Key, val value: Double) : Property(key)
    data class BooleanVal constructor(private val key: Key, val value: Boolean) : Property(key)
    data class DateVal constructor(private val key: Key, val value: Date) : Property(key)

    enum class Key {
        EVENT_CATEGORY,
        EVENT_ACTION,
        EVENT_LABEL,

        SCREEN_TEMPLATE,
        SCREEN_NAME,

        PUBLICATION_NAME,
        SECTION_NAME,

        SESSION_SOURCE,

        GROWTH_RX_USER_ID,

        APP_VERSION,

        DEVICE_CATEGORY,
        DEVICE_NAME,
        PLATFORM,
        INSTALL_SOURCE,
        ACQUISITION_SOURCE,
        APP_INSTALL_STATUS,
        IS_NOTIFICATION_OPTED_IN,

        UTM_SOURCE,
        UTM_MEDIUM,
        UTM_CAMPAIGN,

        SSO_ID,
        LOGGED_IN,

        LOGIN_METHOD,

        OEM_PARTNER
    }
}
