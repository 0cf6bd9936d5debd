/*
 * Substitutes angle-bracket tokens in URL templates with runtime values from AppUtils and the ads
 * manager. Each value is looked up only when its token is present, and null or empty URLs pass
 * through unchanged.
 */
package app.feed

import android.content.Context
import com.ixvevel.np.shared.manager.ColombiaAdsManager

/**
 * Utility for replacing URL placeholders with app runtime values.
 */
object UrlPlaceholders {

    private fun getLangIdString(context: Context): String {
        return AppUtils.getLanguageCode(context).toString()
    }

    /**
     * Replaces feed-version placeholder only.
     */
    @JvmStatic
    fun replaceFeedVersion(url: String?): String? {
        // When there is no "<fv>" token, the input is returned as is and the version lookup is
        // skipped.
        if (url.isNullOrEmpty() || !url.contains("<fv>")) {
            return url
        }

        val fv: String = AppUtils.getFvVersion()
        return url.replace("<fv>", fv)
    }

    /**
     * Replaces all known URL placeholders with app values.
     */
    @JvmStatic
    fun replacePlaceholders(appContext: Context, url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }

        var built: String = url

        // <langid>
        var langId: String? = null
        // Token matching is case-sensitive, so "<langid>" and "<langId>" get separate passes. An
        // empty language code leaves either token in place.
        if (built.contains("<langid>")) {
            langId = getLangIdString(appContext)
            if (langId.isNotEmpty()) {
                built = built.replace("<langid>", langId)
            }
        }

        // <langId>
        if (built.contains("<langId>")) {
            langId = getLangIdString(appContext)
            if (langId.isNotEmpty()) {
                built = built.replace("<langId>", langId)
            }
        }

        // <userlang>
        built = if (built.contains("<userlang>")) {
            // The code fetched above is reused when present, and here even an empty code is
            // substituted; e.g. "?l=<langid>&u=<userlang>" with code 3 becomes "?l=3&u=3".
            if (langId == null) {
                langId = getLangIdString(appContext)
            }
            built.replace("<userlang>", langId)
        } else {
            built
        }


        // <appvrsn>
        built = if (built.contains("<appvrsn>")) {
            val version: String = AppUtils.getAppVersionName()
            built.replace("<appvrsn>", version)
        } else {
            built
        }


        // <fv>
        built = if (built.contains("<fv>")) {
            val fv: String = AppUtils.getFvVersion()
            built.replace("<fv>", fv)
        } else {
            built
        }

        // <oem>
        built = if (built.contains("<oem>")) {
            // Replacements run in the order shown, each applied to the previous result.
            val oem: String = ColombiaAdsManager.getInstance(appContext).getOemPartner()
            built.replace("<oem>", oem)
        } else {
            built
        }
        return built
    }
}
