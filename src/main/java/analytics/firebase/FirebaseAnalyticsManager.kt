/*
 * Sends app analytics events to Firebase Analytics, mapping each event type and property key to
 * the name Firebase receives. Callers hand events to sendEvent, which passes them to the base
 * class's dispatchItem. Items that arrive in onItemReady are filtered to FirebaseGAEvent, named by
 * getEventName, turned into a Bundle by buildBundle and logged by logFirebaseEvent, all inside one
 * task run through postOrRun. onPrepare holds back both enabling Firebase collection and marking
 * the component ready until the runWhenReady callback of beltaTia fires. Events with an unmapped
 * type, and properties with an unmapped key or an unhandled value type, are dropped without any
 * error.
 */
package analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.data.model.analytics.Analytics
import com.ixvevel.np.data.model.analytics.FirebaseGAEvent
import app.lifecycle.AppComponent
import app.lifecycle.TypedComponent
import app.logging2.RemoteLogger
import util.sanitize

/**
 * Firebase analytics manager.
 * Analytics collection is enabled once the EU consent has been sent.
 *
 */
class FirebaseAnalyticsManager(context: Context) : TypedComponent<FirebaseGAEvent>(context) {

    /**
     * The serial queue is created only on the first read of trackerComponent, which happens in
     * postOrRun, so no queue is built until the first event task is posted.
     */
    private val trackerLazy = lazy {

        AppComponent.from(context).newSerialQueue()
    }

    /**
     * Delegates to trackerLazy, so every event task from onItemReady goes to this single queue
     * instance.
     */
    private val trackerComponent by trackerLazy

    companion object Factory {

        /**
         * Here you can get instance of this class.
         *
         * @return the instance.
         */
        fun getInstance(context: Context): FirebaseAnalyticsManager {

            // Returns the component already registered in AppComponentManager rather than
            // constructing a new manager.
            val factory = AppComponentManager.getInstance(context)

            // The `as` cast throws if firebaseComponent is null or is not a
            // FirebaseAnalyticsManager.
            return factory.firebaseComponent as FirebaseAnalyticsManager

        }

    }


    override fun getLevel(): Int = 1

    override fun getOrder(): Int = 1

    override fun onPrepare() {

        super.onPrepare()

        // Neither enableCollection() nor markAsReady() runs until the consent manager is ready;
        // collection is switched on before markAsReady() is called.
        AppComponentManager.getInstance(context).beltaTia
            .runWhenReady {
                // Collection is switched on first so that nothing waiting on markAsReady can run
                // while Firebase collection is still off.
                enableCollection()
                markAsReady()
            }
    }

    override fun onItemReady(data: Any?) {

        // takeIf yields null both for a null item and for any object that is not a
        // FirebaseGAEvent, and such items are ignored without logging.
        val item = data?.takeIf { it is FirebaseGAEvent }

        if (item != null) {

            postOrRun {

                // This cast cannot fail because item passed the is-check above; it is needed
                // because item is still typed as Any.
                val event = item as FirebaseGAEvent

                // getEventName returns null for unmapped types, and the event is dropped whenever
                // the sanitized name is null; for example GA4_SCREEN_VIEW becomes "screen_view"
                // before sanitize is applied.
                val name: String? = getEventName(event).sanitize()

                if (name != null) {

                    // The Bundle is built inside the task, so property conversion runs wherever
                    // postOrRun runs the task, not necessarily on the caller's thread.
                    val parameters = buildBundle(event.properties)

                    logFirebaseEvent(event, name, parameters)
                }
            }
        }
    }

    /**
     * Runs the task on the serial queue when there is one, otherwise right away.
     */
    private fun postOrRun(runnable: Runnable?) {

        // A null runnable is ignored without any error.
        if (runnable != null) {

            // When there is no queue, the task runs synchronously on the calling thread instead of
            // being enqueued.
            if (trackerComponent != null) {
                trackerComponent.enqueue(runnable)
            } else {
                runnable.run()
            }

        }
    }

    /**
     * Get the event name.
     */
    private fun getEventName(event: FirebaseGAEvent): String? {
        // Maps each supported type to a fixed Firebase event name. The spelling, case, spaces and
        // underscores differ from entry to entry (for example "Bottom Nav" and "Pop_up") and are
        // passed to sanitize exactly as written, so editing a string changes the event name that
        // reaches Firebase.
        when (event.event) {
            Analytics.Type.GA4_SCREEN_VIEW -> return "screen_view"
            Analytics.Type.UTM_CAMPAIGN -> return "UTMCampaign"
            Analytics.Type.LANGUAGE_SELECTION -> return "LanguageSelection"
            Analytics.Type.BOTTOM_NAV -> return "Bottom Nav"
            Analytics.Type.CROSS_NAVIGATION -> return "CrossNavigation"
            Analytics.Type.NAV_PROMO -> return "NavPromo"
            Analytics.Type.EXPLORE -> return "Explore"
            Analytics.Type.CURATE -> return "Curate"
            Analytics.Type.USER_ACCOUNT -> return "UserAccount"
            Analytics.Type.HAMBURGER -> return "Hamburger"
            Analytics.Type.SEARCH -> return "Search"
            Analytics.Type.AL_SHARE -> return "ALShare"
            Analytics.Type.HOME_ICON -> return "Homeicon"
            Analytics.Type.MAPP_ANIMATION -> return "MappAnimation"
            Analytics.Type.EDIT_LANG -> return "EditLang"
            Analytics.Type.PUB_SELECTION -> return "PubSelection"
            Analytics.Type.REGISTER_PUBLISHER -> return "RegisterPublisher"
            Analytics.Type.NEW_RATING -> return "NewRating"
            Analytics.Type.POP_UP -> return "Pop_up"
            Analytics.Type.SHARE -> return "Share"
            Analytics.Type.PERMISSION_NOTIFICATION -> return "Permission_Notification"
            Analytics.Type.NOTIFICATION_OPTIN -> return "Notification_Optin"
            Analytics.Type.ALLOW_USER_DATA -> return "AllowUserData"
            Analytics.Type.FUNNIES -> return "Funnies"
            Analytics.Type.LISTEN -> return "Listen"
            Analytics.Type.DEFERRED -> return "Deferred"
            Analytics.Type.GOOGLE_CAMPAIGN_LANGUAGE_SELECTION -> return "GoogleCampaignLanguageSelection"
            Analytics.Type.APP_UPDATE -> return "AppUpdate"
            Analytics.Type.PUSH_NOTIFICATION -> return "PushNotification"
            Analytics.Type.WELCOME_NO_CONSENT_PROVIDED -> return "Welcome_NoConsentProvided"
            Analytics.Type.ENABLE_PUSH_CARD -> return "EnablePushCard"
            Analytics.Type.BANNER_CAROUSEL -> return "BannerCarousel"
            Analytics.Type.PHOTO_OPT_OUT -> return "PhotoOptOut"
            Analytics.Type.PINNED_VIDEOS -> return "PinnedVideos"
            Analytics.Type.TRENDING_TOPICS -> return "TrendingTopics"
            Analytics.Type.MAPP_ENTRY -> return "Mapp_Entry"
            Analytics.Type.LANGUAGE_PREFERENCE_CARD -> return "Language_Preference_Card"
            Analytics.Type.PINNED_ITEM -> return "PinnedItem"
            Analytics.Type.NON_PERSONALISED_FEED -> return "NonPersonalisedFeed"
            Analytics.Type.VIDEO_CONTENT_AUTO_PLAY -> return "VideoContent_autoplay"
            Analytics.Type.VIDEO_RECEIVE -> return "VideoReceive"
            Analytics.Type.VIDEO_REQUEST_YOUTUBE -> return "VideoRequest_YouTube"
            Analytics.Type.VIDEO_REPLAY -> return "VideoReplay"
            Analytics.Type.TUTORIAL_CARD -> return "Tutorial_Card"
            Analytics.Type.AFFILIATE -> return "Affiliate"
            Analytics.Type.SPLASH_AD -> return "SplashAd"
            Analytics.Type.DEVELOPER_MODE -> return "DeveloperMode"
            Analytics.Type.CITY_LOCAL -> return "CityLocal"
            Analytics.Type.SECOND_SPLASH -> return "SecondSplash"
            Analytics.Type.GDPR -> return "GDPR"
            Analytics.Type.FONT_SIZE_CHANGE -> return "FontSizeChange"
            Analytics.Type.BRIEF_READ_MODE -> return "BriefReadMode"
            Analytics.Type.BOOKMARK -> return "Bookmark"
            Analytics.Type.EXIT_INTERSTITIAL_DFP -> return "Exit_Interstitial_DFP"
            Analytics.Type.APP_EXIT_AD -> return "App_exit_Ad"
            Analytics.Type.GENERIC_WIDGET -> return "GenericWidget"
            Analytics.Type.ELECTION -> return "Election"
            Analytics.Type.APP_SHARE -> return "AppShare"
            Analytics.Type.VIDEO_PLAY_DURATION -> return "VideoPlayDuration"
            Analytics.Type.NEW_CRICKET -> return "NewCricket"
            Analytics.Type.APP_FEEDBACK -> return "AppFeedBack"
            Analytics.Type.RTA_TOAST -> return "RTAToast"
            Analytics.Type.HOME_SECTION_TAP -> return "HomeSectionTap"
            Analytics.Type.ASTROLOGY_WIDGET -> return "AstrologyWidget"
            Analytics.Type.CRICKET_SMALL_WIDGET -> return "CricketSmallWidget"
            Analytics.Type.MOVIE_REVIEW_WIDGET -> return "MovieReviewWidget"
            Analytics.Type.QUOTE_OF_THE_DAY -> return "QuoteoftheDay"
            Analytics.Type.WEATHER_WIDGET -> return "WeatherWidget"
            Analytics.Type.NEWS_LETTER_SIGNUP -> return "NewsletterSignup"
            Analytics.Type.CRICKET_WIDGET -> return "Cricketwidget"
            Analytics.Type.SEARCH_KEYWORD -> return "Search_Keyword"
            Analytics.Type.SEARCH_TRENDING -> return "Search_Trending"
            Analytics.Type.BOOKMARK_REMOVE -> return "Bookmark_Remove"
            Analytics.Type.COMMENT -> return "Comment"
            Analytics.Type.TTS_ARTICLE_SHOW -> return "TTS_ArticleShow"
            Analytics.Type.POLLS -> return "Polls"
            Analytics.Type.OFFLINE_DOWNLOADING -> return "OfflineDownloading"
            Analytics.Type.VIDEO_VIEW -> return "VideoView"
            Analytics.Type.VIDEO_COMPLETE -> return "VideoComplete"
            Analytics.Type.VIDEO_AUTOPLAY_CHANGE -> return "VideoAutoplayChange"
            Analytics.Type.SETTINGS -> return "Settings"
            Analytics.Type.THEME -> return "Theme"
            Analytics.Type.SYNC_IMAGES -> return "Syncimages"
            Analytics.Type.INSTALLED_APP_DATA -> return "Installed_app_data"
            Analytics.Type.GAMES -> return "Games"
            Analytics.Type.SNACKBAR -> return "Snackbar"
            Analytics.Type.SNACKBAR_ACTION -> return "SnackbarAction"
            Analytics.Type.DDL_AUTO_LANG_SELECT -> return "DDLAutoLangSelect"
            Analytics.Type.BROWSER_SESSIONS_BUTTONS -> return "BrowserSessionsButtons"
            // CUSTOM takes its name from the value held by the event's type instead of from this
            // table.
            Analytics.Type.CUSTOM -> {
                return event.event.value
            }
            else -> return null
        }
    }

    /**
     * Method to build firebase analytics Bundle from properties.
     *
     * @param properties The event properties.
     */
    private fun buildBundle(properties: List<Analytics.Property>): Bundle {
        // An empty property list yields an empty Bundle, and the event is still logged with it.
        val params = Bundle()

        // Properties are written in list order, so if two of them map to the same key, the later
        // put replaces the earlier one. A StringVal of 150 characters is stored as its first 100
        // characters, and a null string stays null.
        for (property in properties) {
            // Get the key name for firebase
            val key = getPropertyKeyName(property.key)

            // Properties whose key is not mapped by getPropertyKeyName are left out.
            if (key != null) {
                // Case 1: Integer value
                if (property is Analytics.Property.IntVal) {
                    params.putInt(key, property.value)
                } else if (property is Analytics.Property.StringVal) {

                    // Case 2: String value, cut to at most 100 characters.
                    params.putString(key, property.value.truncate())
                }
                // Case 3: Boolean value
                else if (property is Analytics.Property.BooleanVal) {
                    params.putBoolean(key, property.value)
                }
                // Case 4: Double value
                else if (property is Analytics.Property.DoubleVal) {
                    // Any other Property subtype matches none of these branches and is left out of
                    // the Bundle.
                    params.putDouble(key, property.value)
                }
            }
        }

        return params
    }

    /**
     * This enables the Firebase collection (it must be enabled only after the EU consent
     * is sent).
     */
    private fun enableCollection() {

        //Collection should be enabled now.
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }

    private fun logFirebaseEvent(event: FirebaseGAEvent,
                                 name: String,
                                 parameters: Bundle) {

        // logEvent receives the sanitized name and the Bundle built from the event's properties.
        // The event parameter itself is not read here.
        FirebaseAnalytics.getInstance(context).logEvent(name, parameters)

        // The debug line prints the Bundle's contents after the event has already been handed to
        // Firebase.
        RemoteLogger.debug("GA_DEBUG", "trackFirebase: $name \n $parameters")
    }

    /**
     * Method to get firebase key name for a property key.
     *
     * @param key Property Key
     */

    private fun getPropertyKeyName(key: Analytics.Property.Key): String? {
        // Only these keys reach Firebase. The returned strings are the parameter names Firebase
        // receives and mix naming styles, for example "grxid" and "acquisitionSource", so editing
        // one renames that parameter. Every other key returns null, and its property is skipped.
        when (key) {
            Analytics.Property.Key.EVENT_CATEGORY -> return "event_category"
            Analytics.Property.Key.EVENT_ACTION -> return "event_action"
            Analytics.Property.Key.EVENT_LABEL -> return "event_label"
            Analytics.Property.Key.SCREEN_TEMPLATE -> return "screen_template"
            Analytics.Property.Key.SCREEN_NAME -> return "screen_name"

            Analytics.Property.Key.PUBLICATION_NAME -> return "publication_name"
            Analytics.Property.Key.SECTION_NAME -> return "section_name"

            Analytics.Property.Key.SESSION_SOURCE -> return "session_source"

            Analytics.Property.Key.GROWTH_RX_USER_ID -> return "grxid"

            Analytics.Property.Key.APP_VERSION -> return "app_version"
            Analytics.Property.Key.INSTALL_SOURCE -> return "install_source"
            Analytics.Property.Key.ACQUISITION_SOURCE -> return "acquisitionSource"

            Analytics.Property.Key.APP_INSTALL_STATUS -> return "install_status"

            Analytics.Property.Key.UTM_SOURCE -> return "utm_source"
            Analytics.Property.Key.UTM_MEDIUM -> return "utm_medium"
            Analytics.Property.Key.UTM_CAMPAIGN -> return "utm_campaign"

            Analytics.Property.Key.SSO_ID -> return "sso_id"
            Analytics.Property.Key.LOGGED_IN -> return "logged_in"
            Analytics.Property.Key.LOGIN_METHOD -> return "login_method"
            Analytics.Property.Key.OEM_PARTNER -> return "oem_partner"
            else -> return null
        }
    }

    fun setUserProperty(name: String, value: String?) {
        // Before readiness the property is dropped rather than stored for later. Unlike events, it
        // is set on the caller's thread and not through postOrRun.
        if (isReady) {
            FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
            RemoteLogger.debug("GA_DEBUG", "setUserProperty: $name -> $value")
        }
    }

    /**
     * Hands the event over for tracking.
     *
     * @param event - The event that is to be tracked.
     */
    fun sendEvent(event: FirebaseGAEvent) {
        // No filtering happens here; the type and name checks are done later in onItemReady.
        dispatchItem(event)
    }
}
