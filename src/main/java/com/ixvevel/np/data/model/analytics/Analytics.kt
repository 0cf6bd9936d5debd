/*
 * Holds the analytics vocabulary: Type names the kind of event and carries a mutable value string,
 * and Property pairs a Key with a typed value. Type.from does not match names against the
 * constants; it always yields CUSTOM with the given name stored in its value.
 */
package com.ixvevel.np.data.model.analytics

import java.util.Date

/**
 * The analytics event types and the properties that events carry.
 */
object Analytics {
    /**
     * value defaults to the empty string for every constant; fromEventName is the only code here
     * that writes it, and only on CUSTOM.
     */
    enum class Type(var value: String = "") {
        GA4_SCREEN_VIEW,
        UTM_CAMPAIGN,
        LANGUAGE_SELECTION,
        BOTTOM_NAV,
        CROSS_NAVIGATION,
        NAV_PROMO,
        CURATE,
        EXPLORE,
        USER_ACCOUNT,
        HAMBURGER,
        SEARCH,
        AL_SHARE,
        HOME_ICON,
        MAPP_ANIMATION,
        EDIT_LANG,
        PUB_SELECTION,
        REGISTER_PUBLISHER,
        NEW_RATING,
        POP_UP,
        SHARE,
        PERMISSION_NOTIFICATION,
        NOTIFICATION_OPTIN,
        ALLOW_USER_DATA,
        FUNNIES,
        LISTEN,
        DEFERRED,
        GOOGLE_CAMPAIGN_LANGUAGE_SELECTION,
        APP_UPDATE,
        PUSH_NOTIFICATION,
        WELCOME_NO_CONSENT_PROVIDED,
        ENABLE_PUSH_CARD,
        BANNER_CAROUSEL,
        PHOTO_OPT_OUT,
        PINNED_VIDEOS,
        TRENDING_TOPICS,
        MAPP_ENTRY,
        LANGUAGE_PREFERENCE_CARD,
        PINNED_ITEM,
        NON_PERSONALISED_FEED,
        VIDEO_CONTENT_AUTO_PLAY,
        VIDEO_RECEIVE,
        VIDEO_REQUEST_YOUTUBE,
        VIDEO_REPLAY,
        TUTORIAL_CARD,
        AFFILIATE,
        SPLASH_AD,
        DEVELOPER_MODE,
        CITY_LOCAL,
        SECOND_SPLASH,
        GDPR,
        FONT_SIZE_CHANGE,
        BOOKMARK,
        BRIEF_READ_MODE,
        EXIT_INTERSTITIAL_DFP,
        APP_EXIT_AD,
        GENERIC_WIDGET,
        ELECTION,
        APP_SHARE,
        VIDEO_PLAY_DURATION,
        NEW_CRICKET,
        APP_FEEDBACK,
        RTA_TOAST,
        HOME_SECTION_TAP,
        ASTROLOGY_WIDGET,
        CRICKET_SMALL_WIDGET,
        MOVIE_REVIEW_WIDGET,
        QUOTE_OF_THE_DAY,
        WEATHER_WIDGET,
        NEWS_LETTER_SIGNUP,
        CRICKET_WIDGET,
        SEARCH_KEYWORD,
        SEARCH_TRENDING,
        BOOKMARK_REMOVE,
        COMMENT,
        TTS_ARTICLE_SHOW,
        POLLS,
        OFFLINE_DOWNLOADING,
        VIDEO_VIEW,
        VIDEO_COMPLETE,
        VIDEO_AUTOPLAY_CHANGE,
        SETTINGS,
        THEME,
        SYNC_IMAGES,
        INSTALLED_APP_DATA,
        SNACKBAR,
        SNACKBAR_ACTION,
        DDL_AUTO_LANG_SELECT,
        BROWSER_SESSIONS_BUTTONS,
        STICKY_NEW_UI,
        AD_LOAD,
        GAMES,
        GRX_DISPATCH_PROFILE,
        /**
         * The catch-all for arbitrary event names; its value holds the name passed to from or
         * fromEventName.
         */
        CUSTOM,
        ;

        companion object {
            /**
             * JvmStatic lets Java code call Type.from directly instead of going through
             * Type.Companion.
             */
            @JvmStatic
            fun from(s: String) = fromEventName(s)

            // Always hands back the shared CUSTOM constant carrying the given name.
            fun fromEventName(eventName: String): Type {
                val type = CUSTOM
                // The assignment changes the CUSTOM constant itself, so every reference to CUSTOM
                // sees the name from the latest call.
                type.value = eventName
                return type
            }
        }
    }

    /**
     * Sealed, so a when over a Property can cover its five value kinds without an else branch; key
     * is open so each data class can override it with its own constructor property.
     */
    sealed class Property(open val key: Key) {
        /**
         * As data classes, properties compare by key and value: StringVal(SCREEN_NAME, "home")
         * equals any other StringVal with that key and that value.
         */
        data class StringVal constructor(override val key: Key, val value: String) : Property(key)
        data class IntVal constructor(override val key: Key, val value: Int) : Property(key)
        data class DoubleVal constructor(override val key: Key, val value: Double) : Property(key)
        data class BooleanVal constructor(override val key: Key, val value: Boolean) : Property(key)
        data class DateVal constructor(override val key: Key, val value: Date) : Property(key)

        enum class Key {
            /**
             * Grouped by blank lines: event fields, screen, publication and section, session
             * source, then user, app, device, install, campaign, login and partner attributes.
             */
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
}
