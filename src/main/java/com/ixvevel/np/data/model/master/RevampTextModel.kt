/*
 * Holds the app's UI text strings, each seeded with an English default, and replaces them from a
 * JSON object. parse walks the object's members, assigns a string to the property whose name
 * matches each key, and leaves every other property untouched, so a partial or empty object still
 * yields a full set of texts. Parsing changes this instance and returns it, so later calls only
 * replace the keys they contain.
 */
package com.ixvevel.np.data.model.master

import android.util.JsonReader
import android.util.JsonToken

import com.ixvevel.np.data.model.IJsonModel

/**
 * Takes no constructor arguments, so a new instance holds exactly the defaults below until parse
 * runs.
 */
class RevampTextModel : IJsonModel {
    /**
     * Every property below has a private setter, so only parse can replace its default; callers
     * only read the values.
     */
    var favoritePublisher = "Favorite Publisher"
        private set
    var selectFavoritePublisher = "Select your favorite publisher and get top news!"
        private set
    var search = "Search"
        private set
    /**
     * The embedded newline makes this default span two lines.
     */
    var rateOnStoreText = "Rate us on \nPlaystore"
        private set
    var backToHomeText = "Back To Home"
        private set
    var skip = "Skip"
        private set
    var curateTitle = "Curate your feed"
        private set
    var curateSubTitle = "Select your interests and get top news!"
        private set
    var submit = "Submit"
        private set
    var curateItemsToast = "Please select at least one item to personalize feed"
        private set
    var hiUser = "Hi User"
        private set
    var accountLoginMessage =
        "You are not logged in. Sign up or log in to save stories, leave comments and a lot more!"
        private set
    var loginSignUpText = "Log in or Sign up"
        private set
    var account = "Account"
        private set
    var personalise = "Personalize"
        private set
    var editProfile = "Edit Profile"
        private set
    var changeNewsText = "Change the news  and all the app text"
        private set
    var notifClearTitle = "Are you sure you want to delete the notifications ?"
        private set
    var readFullStoryText = "Read Original Article"
        private set
    var formatPickerBottomSheetTitle = "Make news your vibe 👇"
        private set
    var formatPickerBottomSheetSubTitle = "Pick your favorite format — we’ll take care of the rest."
        private set
    var bulletsText = "3 Bullets"
        private set
    var bulletsSubText = "Three key points — straight to the point, no extras"
        private set
    var genZText = "Gen-Z Mode"
        private set
    var genZSubText = "A fun mix of slang and attitude — but all facts, no cap."
        private set
    var summaryText = "Summary"
        private set
    var summarySubText = "A short and simple summary — just enough to get the gist."
        private set
    var manageNotificationText = "Manage Notifications"
        private set
    var selectInterestTags = "Select which interest to be notified about"
        private set
    var exploreText = "Explore"
        private set
    var trendingSearchText = "Trending Search"
        private set
    var recentSearchText = "Recent Search"
        private set
    var noRecentSearchText = "Your recent searches will show up here"
        private set
    var searchViewHint = "Hungry for news? Start typing."
        private set
    var playGameText = "Play"
        private set
    var multiMediaText = "Multi Media"
        private set
    var bookmarkFailedText = "Failed to bookmark"
        private set
    var aiDisclaimerText = "Summarised by Briefly AI"
        private set
    var youMayAlsoLikeVideo = "Videos you may like"
        private set

    /**
     * Reads one JSON object and returns this same instance with matching properties replaced.
     * Example: {"skip":"Later","foo":1,"search":null} sets skip to "Later", skips foo, and leaves
     * search as "Search".
     */
    override fun parse(reader: JsonReader): RevampTextModel {
        // The reader must sit at the start of an object; otherwise beginObject throws before
        // anything is assigned.
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are handled in document order, so when a key repeats, its last value is the one
            // kept.
            val key = reader.nextName()
            // A JSON null is consumed and ignored so the default stays; calling nextString on it
            // would throw instead.
            if (reader.peek() === JsonToken.NULL) {
                reader.skipValue()
                continue
            }
            // Known keys take their value through nextString, which returns a number as its text
            // but throws on a boolean, object or array, leaving earlier assignments in place.
            // Unknown keys have their whole value skipped, nested content included, so the reader
            // stays on the next name.
            when (key) {
                "favoritePublisher" -> favoritePublisher = reader.nextString()
                "selectFavoritePublisher" -> selectFavoritePublisher = reader.nextString()
                "search" -> search = reader.nextString()
                "rateOnStoreText" -> rateOnStoreText = reader.nextString()
                "backToHomeText" -> backToHomeText = reader.nextString()
                "skip" -> skip = reader.nextString()
                "curateTitle" -> curateTitle = reader.nextString()
                "curateSubTitle" -> curateSubTitle = reader.nextString()
                "submit" -> submit = reader.nextString()
                "curateItemsToast" -> curateItemsToast = reader.nextString()
                "hiUser" -> hiUser = reader.nextString()
                "accountLoginMessage" -> accountLoginMessage = reader.nextString()
                "loginSignUpText" -> loginSignUpText = reader.nextString()
                "account" -> account = reader.nextString()
                "personalise" -> personalise = reader.nextString()
                "editProfile" -> editProfile = reader.nextString()
                "changeNewsText" -> changeNewsText = reader.nextString()
                "notifClearTitle" -> notifClearTitle = reader.nextString()
                "readFullStoryText" -> readFullStoryText = reader.nextString()
                "formatPickerBottomSheetTitle" -> formatPickerBottomSheetTitle = reader.nextString()
                "formatPickerBottomSheetSubTitle" -> formatPickerBottomSheetSubTitle = reader.nextString()
                "bulletsText" -> bulletsText = reader.nextString()
                "bulletsSubText" -> bulletsSubText = reader.nextString()
                "genZText" -> genZText = reader.nextString()
                "genZSubText" -> genZSubText = reader.nextString()
                "summaryText" -> summaryText = reader.nextString()
                "summarySubText" -> summarySubText = reader.nextString()
                "manageNotificationText" -> manageNotificationText = reader.nextString()
                "selectInterestTags" -> selectInterestTags = reader.nextString()
                "exploreText" -> exploreText = reader.nextString()
                "trendingSearchText" -> trendingSearchText = reader.nextString()
                "recentSearchText" -> recentSearchText = reader.nextString()
                "noRecentSearchText" -> noRecentSearchText = reader.nextString()
                "searchViewHint" -> searchViewHint = reader.nextString()
                "playGameText" -> playGameText = reader.nextString()
                "multiMediaText" -> multiMediaText = reader.nextString()
                "bookmarkFailedText" -> bookmarkFailedText = reader.nextString()
                "aiDisclaimerText" -> aiDisclaimerText = reader.nextString()
                "youMayAlsoLikeVideo" -> youMayAlsoLikeVideo = reader.nextString()
                else -> reader.skipValue()
            }
        }
        // Consumes the closing brace so a caller reading an enclosing document can go on after
        // this object.
        reader.endObject()
        // Returning this instead of a new model means a second parse on the same instance only
        // overrides keys present in that input.
        return this
    }
}
