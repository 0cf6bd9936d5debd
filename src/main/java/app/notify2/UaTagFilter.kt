/*
 * Collects the app's UA tags and sorts them into categories by membership in fixed lists.
 * getUaTags builds the full set. Each filter method then walks a given set and returns the tags
 * found in its list, in the set's iteration order. The third-party, secondary and shared lists are
 * empty, so those filters return no matched tags.
 */
package app.notify2

import android.content.Context
import app.feed.AppUtils

object UaTagFilter {

    private val optOutTags = arrayOf("Opt Out")

    private val featureTags = arrayOf("Gaana_enabled", "across_pubs")

    /**
     * Language tags are language ids as strings, plus the "NoLang" fallback.
     */
    private val languageIds = arrayOf(
        "14", "4", "1", "6", "2", "5", "7", "3", "12", "11", "13", "8", "9", "10", "NoLang"
    )

    private val thirdPartyTags: Array<String> = emptyArray()
    private val secondaryTags: Array<String> = emptyArray()
    private val sharedTags: Array<String> = emptyArray()

    /**
     * Builds the complete set of UA tags from [AppUtils.buildNotificationTags].
     */
    fun getUaTags(context: Context): HashSet<String> {
        val tags = HashSet<String>()
        // buildNotificationTags receives the same set its result is merged into. Duplicate tags collapse
        // in the set.
        tags.addAll(AppUtils.buildNotificationTags(context, tags))
        return tags
    }

    fun filterOptOut(uaTagSet: HashSet<String>): List<String> {
        val result = ArrayList<String>()
        for (tag in uaTagSet) {
            if (tag in optOutTags) {
                result.add(tag)
            }
        }
        return result
    }

    fun filterFeatureTags(uaTagSet: HashSet<String>): List<String> {
        val result = ArrayList<String>()
        for (tag in uaTagSet) {
            if (tag in featureTags) {
                result.add(tag)
            }
        }
        return result
    }

    fun filterSecondaryTags(uaTagSet: HashSet<String>): List<String> {
        val result = ArrayList<String>()
        for (tag in uaTagSet) {
            if (tag in secondaryTags) {
                result.add(tag)
            }
        }
        return result
    }

    fun filterLanguageTags(uaTagSet: HashSet<String>): List<String> {
        val result = ArrayList<String>()
        for (tag in uaTagSet) {
            if (tag in languageIds) {
                result.add(tag)
            }
        }
        // When the set has no language tag, the result is a list holding just "NoLang", so callers
        // always get at least one language tag.
        return if (result.isEmpty()) {
            ArrayList<String>().also { it.add("NoLang") }
        } else {
            result
        }
    }

    fun filterThirdPartyTags(uaTagSet: HashSet<String>): List<String> {
        val result = ArrayList<String>()
        for (tag in uaTagSet) {
            if (tag in thirdPartyTags) {
                result.add(tag)
            }
        }
        return result
    }

    /**
     * Returns the filtered shared tags plus a "v_" version tag.
     */
    fun filterSharedTags(uaTagSet: HashSet<String>): List<String> {
        // The version tag is appended after filtering, so it is always present even when no shared
        // tag matches. For example, with no match the result holds only "v_" plus the SDK version.
        val result = uaTagSet.filterTo(ArrayList<String>(), { it in sharedTags })
        result.add("v_${AppUtils.getSdkVersion()}")
        return result
    }
}
