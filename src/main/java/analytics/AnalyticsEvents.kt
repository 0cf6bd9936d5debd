/*
 * Turns interface and feature interactions into analytics events. Most public helpers fix an event
 * Type and a category string, then pass them with the caller's action and label to buildEvent, and
 * hand the result to AnalyticsSender. buildEvent looks up the publication path through
 * DmpAnalytics, replaces every missing string with an empty one, and converts a freshly built
 * CommonEventAnalyticsData into an AnalyticsEvent. Most helpers send through sendFirebase, while
 * trackAdLoad and trackStickyNewsUi use sendSeldeLix. trackEvent, sendEvent, logItemClick and
 * trackFlashNewsEvent delegate to trackNamedEvent, which derives the Type from a name the caller
 * supplies. The object holds no fields, so calls share no state and need no particular order.
 */
package analytics

import android.content.Context
import com.ixvevel.np.data.model.analytics.Analytics.Type
import com.ixvevel.np.data.model.analytics.AnalyticsEvent
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import app.feed.DmpAnalytics

/**
 * Analytics event helpers. Each builds an event for its [Type] and sends it
 * when a [Context] is present; nothing is sent for a null context.
 *
 * Usage:
 *   AnalyticsEvents.trackCricketWidget(context, pubLang, action, label)
 */
object AnalyticsEvents {

    @JvmStatic
    fun trackEnablePushCard(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        // The let block runs only when context is non-null. With a null context, neither
        // buildEvent nor DmpAnalytics.getPubPath is reached and the helper just returns Unit, so a
        // caller cannot tell whether anything was sent. Every helper below uses this same guard.
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.ENABLE_PUSH_CARD, "EnablePushCard", action, label)
            )
        }
    }

    /**
     * Action and label pass through unchanged apart from null handling. For example, action null
     * with label "off" reaches the event as "" and "off" under category "VideoAutoplayChange".
     */
    @JvmStatic
    fun trackVideoAutoplayChange(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        // The built event goes straight to the sender and is not returned, so callers never see
        // the AnalyticsEvent that was produced.
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_AUTOPLAY_CHANGE, "VideoAutoplayChange", action, label)
            )
        }
    }

    /**
     * The category literal "Exit_Interstitial_DFP" is copied verbatim, underscores and capitals
     * included. Renaming it changes the category that every such event carries.
     */
    @JvmStatic
    fun trackExitInterstitialDfp(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.EXIT_INTERSTITIAL_DFP, "Exit_Interstitial_DFP", action, label)
            )
        }
    }

    /**
     * Records Type.VIDEO_COMPLETE under category "VideoComplete". Any detail about the video has
     * to travel in the action or label strings.
     */
    @JvmStatic
    fun trackVideoComplete(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_COMPLETE, "VideoComplete", action, label)
            )
        }
    }

    /**
     * There is no action parameter here: the action is always "Tap". For example,
     * trackExplore(ctx, lang, "Sports") sends category "ExploreScreen", action "Tap" and label
     * "Sports".
     */
    @JvmStatic
    fun trackExplore(context: Context?, pubLang: PubLang?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.EXPLORE, "ExploreScreen", "Tap", label)
            )
        }
    }

    /**
     * The category "VideoContent_autoplay" is spelled differently from the Type constant.
     * buildEvent always uses the literal as the category, never the enum name.
     */
    @JvmStatic
    fun trackVideoContentAutoplay(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_CONTENT_AUTO_PLAY, "VideoContent_autoplay", action, label)
            )
        }
    }

    /**
     * pubLang may be null here, as in every helper. buildEvent then passes null to getPubPath and
     * uses "" if that also yields null.
     */
    @JvmStatic
    fun trackFontSizeChange(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.FONT_SIZE_CHANGE, "FontSizeChange", action, label)
            )
        }
    }

    /**
     * There is no numeric parameter, so any duration must already be formatted into the action or
     * label text, for example label "45".
     */
    @JvmStatic
    fun trackVideoPlayDuration(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_PLAY_DURATION, "VideoPlayDuration", action, label)
            )
        }
    }

    /**
     * Category "Funnies" under Type.FUNNIES. A null label arrives in the event as "".
     */
    @JvmStatic
    fun trackFunnies(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.FUNNIES, "Funnies", action, label)
            )
        }
    }

    /**
     * Category "VideoReceive" under Type.VIDEO_RECEIVE, sent through sendFirebase.
     */
    @JvmStatic
    fun trackVideoReceive(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_RECEIVE, "VideoReceive", action, label)
            )
        }
    }

    /**
     * Category "GDPR" under Type.GDPR. It goes through the same sendFirebase path as the general
     * helpers, with the caller's action and label.
     */
    @JvmStatic
    fun trackGdpr(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.GDPR, "GDPR", action, label)
            )
        }
    }

    /**
     * Category "VideoReplay" under Type.VIDEO_REPLAY.
     */
    @JvmStatic
    fun trackVideoReplay(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_REPLAY, "VideoReplay", action, label)
            )
        }
    }

    /**
     * Category "Games" under Type.GAMES. The publication path comes from pubLang through
     * buildEvent.
     */
    @JvmStatic
    fun trackGames(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.GAMES, "Games", action, label)
            )
        }
    }

    /**
     * The category literal "VideoRequest_YouTube" keeps its mixed case and underscore exactly as
     * written.
     */
    @JvmStatic
    fun trackVideoRequestYoutube(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_REQUEST_YOUTUBE, "VideoRequest_YouTube", action, label)
            )
        }
    }

    /**
     * Category "GenericWidget" under Type.GENERIC_WIDGET. Action and label are the only fields
     * that vary with the caller.
     */
    @JvmStatic
    fun trackGenericWidget(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.GENERIC_WIDGET, "GenericWidget", action, label)
            )
        }
    }

    /**
     * Category "VideoView" under Type.VIDEO_VIEW.
     */
    @JvmStatic
    fun trackVideoView(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.VIDEO_VIEW, "VideoView", action, label)
            )
        }
    }

    /**
     * Category "GoogleCampaignLanguageSelection" under Type.GOOGLE_CAMPAIGN_LANGUAGE_SELECTION.
     * pubLang supplies the publication path, as in the other helpers.
     */
    @JvmStatic
    fun trackGoogleCampaignLanguageSelection(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.GOOGLE_CAMPAIGN_LANGUAGE_SELECTION, "GoogleCampaignLanguageSelection", action, label)
            )
        }
    }

    /**
     * Category "WeatherWidget" under Type.WEATHER_WIDGET.
     */
    @JvmStatic
    fun trackWeatherWidget(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.WEATHER_WIDGET, "WeatherWidget", action, label)
            )
        }
    }

    /**
     * Category "Hamburger" under Type.HAMBURGER.
     */
    @JvmStatic
    fun trackHamburger(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.HAMBURGER, "Hamburger", action, label)
            )
        }
    }

    /**
     * Category "Welcome_NoConsentProvided" is sent through the same sendFirebase path as every
     * general helper.
     */
    @JvmStatic
    fun trackWelcomeNoConsent(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.WELCOME_NO_CONSENT_PROVIDED, "Welcome_NoConsentProvided", action, label)
            )
        }
    }

    /**
     * The category is written "Homeicon", with a lower-case i, and is sent exactly so.
     */
    @JvmStatic
    fun trackHomeIcon(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.HOME_ICON, "Homeicon", action, label)
            )
        }
    }

    /**
     * Category "HomeSectionTap" under Type.HOME_SECTION_TAP. Unlike trackExplore, the action here
     * comes from the caller and is not fixed to "Tap".
     */
    @JvmStatic
    fun trackHomeSectionTap(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.HOME_SECTION_TAP, "HomeSectionTap", action, label)
            )
        }
    }

    /**
     * Category "Installed_app_data" under Type.INSTALLED_APP_DATA. Whatever data is reported must
     * fit in the action and label strings.
     */
    @JvmStatic
    fun trackInstalledAppData(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.INSTALLED_APP_DATA, "Installed_app_data", action, label)
            )
        }
    }

    /**
     * Category "Language_Preference_Card" under Type.LANGUAGE_PREFERENCE_CARD.
     */
    @JvmStatic
    fun trackLanguagePreferenceCard(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.LANGUAGE_PREFERENCE_CARD, "Language_Preference_Card", action, label)
            )
        }
    }

    /**
     * Category "LanguageSelection" under Type.LANGUAGE_SELECTION. It differs from
     * trackGoogleCampaignLanguageSelection in both type and category.
     */
    @JvmStatic
    fun trackLanguageSelection(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.LANGUAGE_SELECTION, "LanguageSelection", action, label)
            )
        }
    }

    /**
     * Category "Listen" under Type.LISTEN.
     */
    @JvmStatic
    fun trackListen(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.LISTEN, "Listen", action, label)
            )
        }
    }

    /**
     * Category "MappAnimation" under Type.MAPP_ANIMATION.
     */
    @JvmStatic
    fun trackMappAnimation(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.MAPP_ANIMATION, "MappAnimation", action, label)
            )
        }
    }

    /**
     * trackMicroAppListing also uses Type.MAPP_ENTRY. The two differ only by category:
     * "Mapp_Entry" here and "MicroAppListing" there.
     */
    @JvmStatic
    fun trackMappEntry(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.MAPP_ENTRY, "Mapp_Entry", action, label)
            )
        }
    }

    /**
     * Category "MovieReviewWidget" under Type.MOVIE_REVIEW_WIDGET.
     */
    @JvmStatic
    fun trackMovieReviewWidget(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.MOVIE_REVIEW_WIDGET, "MovieReviewWidget", action, label)
            )
        }
    }

    /**
     * Category "NavPromo" under Type.NAV_PROMO.
     */
    @JvmStatic
    fun trackNavPromo(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.NAV_PROMO, "NavPromo", action, label)
            )
        }
    }

    /**
     * Category "NewCricket" under Type.NEW_CRICKET. This type is separate from the ones used by
     * the two cricket widget helpers.
     */
    @JvmStatic
    fun trackNewCricket(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.NEW_CRICKET, "NewCricket", action, label)
            )
        }
    }

    /**
     * Category "NewRating" under Type.NEW_RATING.
     */
    @JvmStatic
    fun trackNewRating(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.NEW_RATING, "NewRating", action, label)
            )
        }
    }

    /**
     * Category "NewsletterSignup" under Type.NEWS_LETTER_SIGNUP.
     */
    @JvmStatic
    fun trackNewsletterSignup(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.NEWS_LETTER_SIGNUP, "NewsletterSignup", action, label)
            )
        }
    }

    /**
     * Category "NonPersonalisedFeed" under Type.NON_PERSONALISED_FEED.
     */
    @JvmStatic
    fun trackNonPersonalisedFeed(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.NON_PERSONALISED_FEED, "NonPersonalisedFeed", action, label)
            )
        }
    }

    /**
     * Category "Notification_Optin" under Type.NOTIFICATION_OPTIN. This type is separate from
     * Type.PUSH_NOTIFICATION.
     */
    @JvmStatic
    fun trackNotificationOptin(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.NOTIFICATION_OPTIN, "Notification_Optin", action, label)
            )
        }
    }

    /**
     * Category "OfflineDownloading" under Type.OFFLINE_DOWNLOADING.
     */
    @JvmStatic
    fun trackOfflineDownloading(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.OFFLINE_DOWNLOADING, "OfflineDownloading", action, label)
            )
        }
    }

    /**
     * Category "Permission_Notification" under Type.PERMISSION_NOTIFICATION.
     */
    @JvmStatic
    fun trackPermissionNotification(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PERMISSION_NOTIFICATION, "Permission_Notification", action, label)
            )
        }
    }

    /**
     * Category "ALShare" under Type.AL_SHARE. It is separate from trackShare and trackAppShare,
     * which use their own types.
     */
    @JvmStatic
    fun trackAlShare(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.AL_SHARE, "ALShare", action, label)
            )
        }
    }

    /**
     * Category "PhotoOptOut" under Type.PHOTO_OPT_OUT.
     */
    @JvmStatic
    fun trackPhotoOptOut(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PHOTO_OPT_OUT, "PhotoOptOut", action, label)
            )
        }
    }

    /**
     * The action is fixed to "Tap", as in trackExplore. The type is Type.USER_ACCOUNT while the
     * category is "AccountScreen", so the two names do not match.
     */
    @JvmStatic
    fun trackAccountScreen(context: Context?, pubLang: PubLang?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.USER_ACCOUNT, "AccountScreen", "Tap", label)
            )
        }
    }

    /**
     * Category "PinnedItem" under Type.PINNED_ITEM.
     */
    @JvmStatic
    fun trackPinnedItem(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PINNED_ITEM, "PinnedItem", action, label)
            )
        }
    }

    /**
     * Takes only a context. pubLang is null, and action "ad_buffering" and label "" are fixed, so
     * every call sends the same category, action and label. pubName is whatever getPubPath returns
     * for a null pubLang, or "" when that is null.
     */
    @JvmStatic
    fun trackAdLoad(context: Context?) {
        // Goes through sendSeldeLix, not sendFirebase. Moving it onto the common Firebase path
        // would change where Ad_Load events are delivered.
        context?.let { ctx ->
            AnalyticsSender.sendSeldeLix(
                ctx, buildEvent(ctx, null, Type.AD_LOAD, "Ad_Load", "ad_buffering", "")
            )
        }
    }

    /**
     * Category "PinnedVideos" under Type.PINNED_VIDEOS.
     */
    @JvmStatic
    fun trackPinnedVideos(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PINNED_VIDEOS, "PinnedVideos", action, label)
            )
        }
    }

    /**
     * Category "Affiliate" under Type.AFFILIATE.
     */
    @JvmStatic
    fun trackAffiliate(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.AFFILIATE, "Affiliate", action, label)
            )
        }
    }

    /**
     * Category "Polls" under Type.POLLS.
     */
    @JvmStatic
    fun trackPolls(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.POLLS, "Polls", action, label)
            )
        }
    }

    /**
     * Category "AllowUserData" under Type.ALLOW_USER_DATA.
     */
    @JvmStatic
    fun trackAllowUserData(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.ALLOW_USER_DATA, "AllowUserData", action, label)
            )
        }
    }

    /**
     * Category "Pop_up" under Type.POP_UP.
     */
    @JvmStatic
    fun trackPopUp(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.POP_UP, "Pop_up", action, label)
            )
        }
    }

    /**
     * Category "App_exit_Ad" under Type.APP_EXIT_AD. This ad event goes through sendFirebase,
     * whereas trackAdLoad uses sendSeldeLix.
     */
    @JvmStatic
    fun trackAppExitAd(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.APP_EXIT_AD, "App_exit_Ad", action, label)
            )
        }
    }

    /**
     * Category "PubSelection" under Type.PUB_SELECTION. The pubLang passed in supplies the
     * publication path, independently of the label.
     */
    @JvmStatic
    fun trackPubSelection(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PUB_SELECTION, "PubSelection", action, label)
            )
        }
    }

    /**
     * Category "AppFeedBack", with a capital B, under Type.APP_FEEDBACK.
     */
    @JvmStatic
    fun trackAppFeedback(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.APP_FEEDBACK, "AppFeedBack", action, label)
            )
        }
    }

    /**
     * trackNotificationEvent shares Type.PUSH_NOTIFICATION. The category "PushNotification" here,
     * versus "Notification" there, is what separates the two.
     */
    @JvmStatic
    fun trackPushNotification(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PUSH_NOTIFICATION, "PushNotification", action, label)
            )
        }
    }

    /**
     * Category "AppShare" under Type.APP_SHARE.
     */
    @JvmStatic
    fun trackAppShare(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.APP_SHARE, "AppShare", action, label)
            )
        }
    }

    /**
     * Category "QuoteoftheDay" under Type.QUOTE_OF_THE_DAY.
     */
    @JvmStatic
    fun trackQuoteOfTheDay(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.QUOTE_OF_THE_DAY, "QuoteoftheDay", action, label)
            )
        }
    }

    /**
     * Category "AppUpdate" under Type.APP_UPDATE.
     */
    @JvmStatic
    fun trackAppUpdate(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.APP_UPDATE, "AppUpdate", action, label)
            )
        }
    }

    /**
     * Category "RTAToast" under Type.RTA_TOAST.
     */
    @JvmStatic
    fun trackRtaToast(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.RTA_TOAST, "RTAToast", action, label)
            )
        }
    }

    /**
     * Category "AstrologyWidget" under Type.ASTROLOGY_WIDGET.
     */
    @JvmStatic
    fun trackAstrologyWidget(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.ASTROLOGY_WIDGET, "AstrologyWidget", action, label)
            )
        }
    }

    /**
     * The action is fixed to "Tap". For example, trackReadModeSelection(ctx, lang, "Brief") sends
     * Type.BRIEF_READ_MODE, category "ReadModeSelection", action "Tap" and label "Brief".
     */
    @JvmStatic
    fun trackReadModeSelection(context: Context?, pubLang: PubLang?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.BRIEF_READ_MODE, "ReadModeSelection", "Tap", label)
            )
        }
    }

    /**
     * Category "BannerCarousel" under Type.BANNER_CAROUSEL.
     */
    @JvmStatic
    fun trackBannerCarousel(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.BANNER_CAROUSEL, "BannerCarousel", action, label)
            )
        }
    }

    /**
     * Category "RegisterPublisher" under Type.REGISTER_PUBLISHER.
     */
    @JvmStatic
    fun trackRegisterPublisher(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.REGISTER_PUBLISHER, "RegisterPublisher", action, label)
            )
        }
    }

    /**
     * Category "Bookmark" under Type.BOOKMARK. Removals go through trackBookmarkRemove, which has
     * its own type.
     */
    @JvmStatic
    fun trackBookmark(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.BOOKMARK, "Bookmark", action, label)
            )
        }
    }

    /**
     * Category "Search" under Type.SEARCH. trackSearchKeyword reports under a different type.
     */
    @JvmStatic
    fun trackSearch(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SEARCH, "Search", action, label)
            )
        }
    }

    /**
     * Category "Bookmark_Remove" under Type.BOOKMARK_REMOVE.
     */
    @JvmStatic
    fun trackBookmarkRemove(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.BOOKMARK_REMOVE, "Bookmark_Remove", action, label)
            )
        }
    }

    /**
     * Category "Search_Keyword" under Type.SEARCH_KEYWORD. The keyword itself has to be carried in
     * the action or label.
     */
    @JvmStatic
    fun trackSearchKeyword(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SEARCH_KEYWORD, "Search_Keyword", action, label)
            )
        }
    }

    /**
     * The category "Bottom Nav" contains a space and is sent exactly so.
     */
    @JvmStatic
    fun trackBottomNav(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.BOTTOM_NAV, "Bottom Nav", action, label)
            )
        }
    }

    /**
     * Category "SecondSplash" under Type.SECOND_SPLASH.
     */
    @JvmStatic
    fun trackSecondSplash(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SECOND_SPLASH, "SecondSplash", action, label)
            )
        }
    }

    /**
     * Category "BrowserSessionsButtons" under Type.BROWSER_SESSIONS_BUTTONS.
     */
    @JvmStatic
    fun trackBrowserSessionsButtons(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.BROWSER_SESSIONS_BUTTONS, "BrowserSessionsButtons", action, label)
            )
        }
    }

    /**
     * Category "Settings" under Type.SETTINGS.
     */
    @JvmStatic
    fun trackSettings(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SETTINGS, "Settings", action, label)
            )
        }
    }

    /**
     * Category "Comment" under Type.COMMENT.
     */
    @JvmStatic
    fun trackComment(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.COMMENT, "Comment", action, label)
            )
        }
    }

    /**
     * Category "Share" under Type.SHARE.
     */
    @JvmStatic
    fun trackShare(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SHARE, "Share", action, label)
            )
        }
    }

    /**
     * Category "CricketSmallWidget" under Type.CRICKET_SMALL_WIDGET, a different type from the one
     * trackCricketWidget uses.
     */
    @JvmStatic
    fun trackCricketSmallWidget(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.CRICKET_SMALL_WIDGET, "CricketSmallWidget", action, label)
            )
        }
    }

    /**
     * Category "SnackbarAction" under Type.SNACKBAR_ACTION. This is separate from trackSnackbar's
     * Type.SNACKBAR.
     */
    @JvmStatic
    fun trackSnackbarAction(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SNACKBAR_ACTION, "SnackbarAction", action, label)
            )
        }
    }

    /**
     * Category "Cricketwidget", with a lower-case w, under Type.CRICKET_WIDGET.
     */
    @JvmStatic
    fun trackCricketWidget(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.CRICKET_WIDGET, "Cricketwidget", action, label)
            )
        }
    }

    /**
     * Category "Snackbar" under Type.SNACKBAR.
     */
    @JvmStatic
    fun trackSnackbar(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SNACKBAR, "Snackbar", action, label)
            )
        }
    }

    /**
     * Category "CrossNavigation" under Type.CROSS_NAVIGATION.
     */
    @JvmStatic
    fun trackCrossNavigation(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.CROSS_NAVIGATION, "CrossNavigation", action, label)
            )
        }
    }

    /**
     * Category "SplashAd" under Type.SPLASH_AD, sent through sendFirebase.
     */
    @JvmStatic
    fun trackSplashAd(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SPLASH_AD, "SplashAd", action, label)
            )
        }
    }

    /**
     * The action is fixed to "Tap". The type is Type.CURATE, while the category is
     * "CurateItemSelection".
     */
    @JvmStatic
    fun trackCurateItemSelection(context: Context?, pubLang: PubLang?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.CURATE, "CurateItemSelection", "Tap", label)
            )
        }
    }

    /**
     * There is no pubLang parameter, so null is always passed and the publication path depends
     * only on what getPubPath returns for null. Type.STICKY_NEW_UI is paired with the category
     * "StickyNewsUI".
     */
    @JvmStatic
    fun trackStickyNewsUi(context: Context?, action: String?, label: String?) {
        // Sent through sendSeldeLix, like trackAdLoad. These two are the only helpers in this
        // object that do not use sendFirebase.
        context?.let { ctx ->
            AnalyticsSender.sendSeldeLix(
                ctx, buildEvent(ctx, null, Type.STICKY_NEW_UI, "StickyNewsUI", action, label)
            )
        }
    }

    /**
     * eventName is used twice: Type.fromEventName maps it to a Type, and the same string becomes
     * the category verbatim. For example, trackNamedEvent(ctx, lang, "Search", "open", null) sends
     * category "Search", action "open" and label "", under whatever Type fromEventName returns for
     * "Search". trackEvent, sendEvent, logItemClick and trackFlashNewsEvent all land here.
     */
    @JvmStatic
    fun trackNamedEvent(context: Context?, pubLang: PubLang?, eventName: String, action: String?, label: String?) {
        // fromEventName is evaluated only for a non-null context, because it sits inside the let
        // block.
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.fromEventName(eventName), eventName, action, label)
            )
        }
    }

    @JvmStatic
    fun trackSyncImages(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.SYNC_IMAGES, "Syncimages", action, label)
            )
        }
    }

    @JvmStatic
    fun trackDdlAutoLangSelect(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.DDL_AUTO_LANG_SELECT, "DDLAutoLangSelect", action, label)
            )
        }
    }

    @JvmStatic
    fun trackTtsArticleShow(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.TTS_ARTICLE_SHOW, "TTS_ArticleShow", action, label)
            )
        }
    }

    @JvmStatic
    fun trackDeferred(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.DEFERRED, "Deferred", action, label)
            )
        }
    }

    @JvmStatic
    fun trackTheme(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.THEME, "Theme", action, label)
            )
        }
    }

    @JvmStatic
    fun trackDeveloperMode(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.DEVELOPER_MODE, "DeveloperMode", action, label)
            )
        }
    }

    @JvmStatic
    fun trackTrendingTopics(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.TRENDING_TOPICS, "TrendingTopics", action, label)
            )
        }
    }

    @JvmStatic
    fun trackElection(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.ELECTION, "Election", action, label)
            )
        }
    }

    @JvmStatic
    fun trackTutorialCard(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.TUTORIAL_CARD, "Tutorial_Card", action, label)
            )
        }
    }

    /**
     * Builds an [AnalyticsEvent]:
     *  - Takes the publication path for [pubLang], or an empty string when there is none.
     *  - Null [dmpAction] and [dmpLabel] become empty strings.
     */
    /**
     * The event name is given by the caller, as in trackNamedEvent; the label may be left out.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context?, pubLang: PubLang?, eventName: String, action: String?, label: String? = null) {
        // @JvmOverloads gives Java callers a four-argument form without the label. There the label
        // defaults to null, which buildEvent turns into "".
        trackNamedEvent(context, pubLang, eventName, action, label)
    }

    @JvmStatic
    fun sendEvent(context: Context?, pubLang: PubLang?, eventName: String, action: String?, label: String?) {
        // Same as trackEvent, but the label is required. Both forward every argument to
        // trackNamedEvent unchanged.
        trackNamedEvent(context, pubLang, eventName, action, label)
    }

    /**
     * A tapped list item: its title as the action, the selected publication ids as the label.
     */
    @JvmStatic
    fun logItemClick(context: Context?, pubLang: PubLang?, title: String?, selectedPubs: String?) {
        // The event name is fixed to "ItemClick". title becomes the action and selectedPubs the
        // label, so a title of "Top story" is sent as action "Top story".
        trackNamedEvent(context, pubLang, "ItemClick", title, selectedPubs)
    }

    /**
     * Flash news belongs to no publication, so no pubLang is given.
     */
    @JvmStatic
    fun trackFlashNewsEvent(context: Context?, action: String?, label: String?) {
        // Category "FlashNews", with a null pubLang. pubName is therefore whatever getPubPath
        // gives for null, or "".
        trackNamedEvent(context, null, "FlashNews", action, label)
    }

    @JvmStatic
    fun trackMicroAppListing(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        // Type.MAPP_ENTRY is shared with trackMappEntry. Only the category "MicroAppListing" tells
        // these events apart from that helper's "Mapp_Entry".
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.MAPP_ENTRY, "MicroAppListing", action, label)
            )
        }
    }

    @JvmStatic
    fun trackNotificationEvent(context: Context?, pubLang: PubLang?, action: String?, label: String?) {
        // Type.PUSH_NOTIFICATION is shared with trackPushNotification. Only the category
        // "Notification" tells these events apart from that helper's "PushNotification".
        context?.let { ctx ->
            AnalyticsSender.sendFirebase(
                ctx, buildEvent(ctx, pubLang, Type.PUSH_NOTIFICATION, "Notification", action, label)
            )
        }
    }

    /**
     * Every public helper funnels through here, so changing the field mapping changes every event
     * at once. context is non-null because all callers invoke this only inside context?.let.
     */
    private fun buildEvent(
        context: Context,
        pubLang: PubLang?,
        eventType: Type,
        customEventName: String,
        dmpAction: String?,
        dmpLabel: String?
    ): AnalyticsEvent {
        // getPubPath receives pubLang as given, including null. If it returns null, pubName
        // becomes "", so an event can go out with no publication attached.
        val pubCode = DmpAnalytics.getPubPath(context, pubLang) ?: ""
        // Every string handed to CommonEventAnalyticsData is non-null, because a missing action, label or
        // publication path arrives as "". Once built, an empty label cannot be told apart from a
        // null one.
        val data = CommonEventAnalyticsData(
            eventType     = eventType,
            category      = customEventName,
            action        = dmpAction  ?: "",
            label         = dmpLabel   ?: "",
            pubName       = pubCode
        )
        // A new CommonEventAnalyticsData is created on each call, so buildEvent keeps no state of its own
        // between helpers or between calls.
        return data.toAnalyticsEvent()
    }
}
