/*
 * Builds the argument bundle and fragment name for launching a home section from request params.
 * Types 26 and 28 get only the publication language, URLs, screen path, type and an optional
 * subsection id. Every other type also gets the ad target, section identity, feed URLs and widget
 * flags. getSectionName then maps the type to a fragment name, adding a few type-specific keys to
 * the same bundle. It returns null for unmapped types, and that null is passed to
 * LaunchFragmentDetail unchanged.
 */
package app.sections2

import android.os.Bundle
import app.ads2.AdTarget
import app.fragment.BundleArgs
import news.params.FragmentRequestParams
import news.params.LaunchFragmentDetail

/**
 * Creates bundle args for home section objects from [FragmentRequestParams] and nested objects.
 */
class SectionArgsFactory {

    companion object {
        fun createArguments(params: FragmentRequestParams): LaunchFragmentDetail {
            val args = Bundle()
            BundleArgs.withPubLang(args, params.pubLang)
            // 26 and 28 are the home pager section types
            if (params.type == 26 || params.type == 28) {
                args.putString("pagerSectionUrl", params.sectionData.sectionUrl)
                // The pager flag is true for type 28 and false for type 26; the pager URL repeats
                // the section URL stored below.
                args.putBoolean("arg_key_is_pager_section", params.type == 28)
            }
            val url = params.sectionData.sectionUrl
            args.putString("sectionUrl", url)
            args.putString("screenPath", params.screenSegmentName)
            args.putInt("sectionType", params.type)
            val subSectionId = params.subSectionSelectedId
            // When no subsection is selected, the key is left out of the bundle rather than stored
            // as null.
            if (subSectionId != null) {
                args.putString("subSectionId", subSectionId)
            }
            if (params.type == 26 || params.type == 28) {
                // don't add data in this case
            } else {
                var adTarget: AdTarget? = params.sectionAdData
                // An ad target with a null or empty name counts as missing; for example, a name of
                // "" is replaced by a new AdTarget named after the section.
                if (adTarget?.name.isNullOrEmpty()) {
                    adTarget = null
                }
                if (adTarget == null) {
                    adTarget = AdTarget()
                    adTarget.name = params.sectionData.sectionName
                }
                BundleArgs.withSectionAd(args, adTarget)
                args.putString("sectionName", params.sectionData.sectionName)
                args.putString("sectionNameEng", params.sectionData.sectionNameEnglish)
                args.putString("sectionID", params.sectionData.uid)
                // The section uid is stored under both the ID key and the ad-code key.
                args.putString("sectionAdCde", params.sectionData.uid)
                args.putString("nearbyNewsUrl", params.sectionData.nearbyNewsUrl)
                args.putString("stateNewsUrl", params.sectionData.stateNewsUrl)
                args.putBoolean("key_photo_gallery_new_feed", params.sectionData.isPgNewFeed)
                args.putBoolean("key_send_ad_analytics", params.sectionData.canSendAdAnalytics())
                args.putBoolean("election_widget_display", params.sectionData.isElectionWidgetDisplay)
                args.putInt("language_change_widget_position", params.sectionData.changeLanguageWidgetPosition)
                args.putBoolean("show_first_poll_vote", params.sectionData.isEnabled)
                args.putInt("city_news_position", params.sectionData.cityPosition)
                // This flag is always false for bundles built here.
                args.putBoolean("isFromMainHome", false)
            }
            // Runs after the args are filled, so its type-specific keys land in the bundle that is
            // returned.
            val fragmentName = getSectionName(params.type, args)
            return LaunchFragmentDetail(args, fragmentName)
        }

        // Maps a section type to its fragment name, adding type-specific args where needed
        private fun getSectionName(
            type: Int,
            args: Bundle
        ): String? {
            // Types not listed here, such as 13, 20 to 22, 24 and 25, or anything below 3 or above
            // 30, return null.
            return when (type) {
                3,
                11,
                12,
                15,
                16 -> "news"
                4 -> {
                    "movie reviews"
                }
                5,
                6,
                7 -> {
                    // The web view types 5 to 7 also tag their ads with a fixed section name.
                    args.putString("section_name_for_ads_webviews", "Webviewlist")
                    "html"
                }
                8 -> {
                    "biz"
                }
                9,
                17 -> "photo"
                10 -> "video"
                14 -> "apps"
                18 -> "list_live_tv"
                19 -> "list_city_local"
                23 -> {
                    // Only type 23 sets this flag, and always to false.
                    args.putBoolean("gvm_handle_resume", false)
                    "gmv_fragment"
                }
                26,
                28 ->
                    "home_section"
                27 ->
                    "featuredGameFragment"
                29 -> "brief_section"
                30 -> "user_explore_fragment"
                else -> null
            }
        }
    }
}
