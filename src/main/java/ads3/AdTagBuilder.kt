/*
 * Rewrites an ad tag URL into one that carries page, session, privacy and video parameters for the
 * media in config. buildAdUrl splits the tag at its first '?', edits the parsed query map and
 * joins it back into a URL. buildPageUrlParams and formatSection build the cust_params value,
 * which escapeParams then escapes. As it runs, buildAdUrl fills durationSec, descriptionUrl and
 * videoTitle and pushes the iu value into the player config, so those properties hold values from
 * the latest call.
 */
package ads3

import android.text.TextUtils
import `in`.slike.player.v3core.StreamLoader
import `in`.slike.player.v3core.configs.ClientIdentity
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.configs.PlaybackGate
import `in`.slike.player.v3core.mdos.AdObject
import app.util.AppUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class AdTagBuilder(private val config: MediaConfig) {
    var durationSec: Int = 0
        private set

    var descriptionUrl: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field // always non-null
        private set

    var videoTitle: String = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set

    /**
     * Builds the custom params query: pid, section, vendor, sg, url, description_url and correlator.
     */
    private fun buildPageUrlParams(pageConfig: ClientIdentity): String? {
        try {
            // The vendor stays "prefetch" unless the cached stream for config.cacheKey has a
            // non-empty vendor.
            var vendor = "prefetch"
            if (config != null) {
                val stream = StreamLoader.getInstance().getCachedStream(config.cacheKey)
                if (stream != null && !TextUtils.isEmpty(stream.vendor)) vendor = stream.vendor
            }

            val version = pageConfig.appVersion
            val referrer = pageConfig.referrer
            val url = AppUtils.getPackageName()
            val sessionId = pageConfig.sessionId

            return StringBuilder()
                .append("pid").append("=").append(pageConfig.randomId).append("&")
                .append("section").append("=")
                .apply {
                    // An empty section, for example when appVersion is empty, is sent as "_" so
                    // the pair is never "section=".
                    if (formatSection(version).isEmpty()) append("_")
                    else append(formatSection(version))
                }
                .apply { if (vendor.isNotEmpty()) append("&vendor=").append(vendor) }
                .apply { if (referrer.isNotEmpty()) append("&sg=").append(referrer) }
                .apply { if (url.isNotEmpty()) append("&url=").append(url) }
                .apply { if (sessionId.isNotEmpty()) append("&description_url=").append(sessionId) }
                .append("&").append("correlator").append("=")
                .append(System.currentTimeMillis())
                .toString()
        } catch (e: Exception) {
            // Any failure while building the string ends in the empty return below, which
            // escapeParams passes through unchanged.
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Encodes =, & and , so the whole string becomes one cust_params value. For example
     * "pid=7&section=_" becomes "pid%3D7%26section%3D_". Null stays null.
     */
    private fun escapeParams(customParamBuilder: String?): String? {
        var customParamBuilder = customParamBuilder
        if ((customParamBuilder ?: "").contains("=")) {
            customParamBuilder = customParamBuilder?.replace("=", "%3D")
        }
        if ((customParamBuilder ?: "").contains("&")) {
            customParamBuilder = customParamBuilder?.replace("&", "%26")
        }
        if ((customParamBuilder ?: "").contains(",")) {
            customParamBuilder = customParamBuilder?.replace(",", "%2C")
        }
        return customParamBuilder
    }

    fun formatSection(section: String?): String {
        if (section == null) return ""
        if (section.isEmpty()) return ""

        val separator: String = "%2C"
        val divider: String = "_"

        // Trailing empty pieces are dropped, so "4." splits to just ["4"].
        val dot = section.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        val occurance = StringBuilder()
        val builder = StringBuilder()
        if (dot.size > 0) {
            // Only the first two dot-separated parts are used. "1.2.3" yields "1", then "%2C",
            // then "1_2", giving "1%2C1_2". A single part such as "5" stays "5".
            val count = if (dot.size <= 2) dot.size else 2
            for (i in 0 until count) {
                // The builder is cleared so that each prefix starts again from dot[0].
                if (builder.length > 0) builder.setLength(0)
                for (j in 0..i) {
                    builder.append(dot[j])
                    if (j < i) builder.append(divider)
                }
                occurance.append(builder)
                if (i < count - 1) occurance.append(separator)
            }
        }
        return occurance.toString()
    }

    fun buildAdUrl(adObj: AdObject): String {
        val adTag = adObj.url
        val pageConfig = StreamLoader.getInstance().mediaSettings
        try {
            // Existing query & params
            val base = adTag.substring(0, adTag.indexOf('?', 0))
            val queryString = adTag.substring(adTag.indexOf('?') + 1)

            val params = UrlParams.parse(queryString)

            // Override description_url from the page config
            var descriptionUrl: String? = params["description_url"]
            // The session id always replaces the description_url value, but it is written into
            // params only when it is non-empty.
            this.descriptionUrl = pageConfig.sessionId
            if (!this.descriptionUrl.isEmpty()) {
                params.put(
                    "description_url",
                    URLEncoder.encode(this.descriptionUrl, "UTF-8")
                )
            }
            // Hands iu on to the player config even when the tag has none, in which case null is
            // passed.
            setAdUnit(params["iu"])

            val custParameter = params["cust_params"]
            if (TextUtils.isEmpty(custParameter)) {
                // With no existing cust_params, the escaped page params become the whole value.
                params.put("cust_params", escapeParams(this.buildPageUrlParams(pageConfig)))
            } else {
                // An existing cust_params value is kept, and the new params follow after an
                // encoded "&" (%26) so the whole thing stays one query value.
                params.put(
                    "cust_params",
                    custParameter + "%26" + escapeParams(this.buildPageUrlParams(pageConfig))
                )
            }

            // Remove any correlator already present in the tag
            params.remove("correlator")

            // Privacy/personalization
            if (AppUtils.isBasicPlan()) {
                // npa=1 is set for the basic plan and rdp=1 for premium-only, and both can be set
                // at once.
                params.put("npa", "1")
            }
            if (AppUtils.isPremiumOnly()) {
                params.put("rdp", "1")
            }
            if (config != null) {
                val stream = StreamLoader.getInstance().getCachedStream(config.cacheKey)
                if (stream != null && stream.duration > 0) {
                    // The duration is divided by 1000 and truncated, so 90500 gives vid_d=90.
                    durationSec = (stream.duration / 1000f).toInt()
                    params.put("vid_d", durationSec.toString())
                }

                videoTitle =
                    if (!TextUtils.isEmpty(config.encodedName)) config.encodedName
                    else PlaybackGate.getInstance().getStreamName(config)

                // vid_t is added only when the incoming tag already had cust_params.
                if (!TextUtils.isEmpty(custParameter)) {
                    params.put("vid_t", URLEncoder.encode(videoTitle, "UTF-8"))
                }

                if (!TextUtils.isEmpty(StreamLoader.getInstance().config.meta)) {
                    params.put(
                        "Meta_Keywords",
                        URLEncoder.encode(StreamLoader.getInstance().config.meta, "UTF-8")
                    )
                }
                params.put(
                    "BL",
                    StreamLoader.getInstance().config.lband.toString()
                )
                // The keys from here on are defaults: a value already in the tag is never
                // overwritten.
                if (!params.containsKey("vpmute"))
                    params.put("vpmute",
                        if (StreamLoader.getInstance().getPlayerConfig().isMuted()) "1" else "0"
                    )
                if (!params.containsKey("plcmt")) params.put(
                    "plcmt",
                    StreamLoader.getInstance().apiVersion
                )
                // adType 1 maps to preroll, 3 to postroll, and any other value to midroll.
                if (!params.containsKey("vpos")) params.put(
                    "vpos",
                    if (adObj.adType == 1) "preroll" else if (adObj.adType == 3) "postroll" else "midroll"
                )

                if (!params.containsKey("ciu_szs")) params.put(
                    "ciu_szs",
                    "320x50|300x250|336x280"
                )
                if (!params.containsKey("output")) params.put(
                    "output",
                    "xml_vast2"
                )
            }

            // Rebuild URL
            val sb = StringBuilder(base).append('?')
            // Each pair is written as key=value followed by '&', and values go in as they are
            // stored, with no further encoding.
            for ((key, value) in params) {
                sb.append(key).append('=').append(value).append('&')
            }
            // This removes the trailing '&', or the '?' itself when params is empty.
            sb.deleteCharAt(sb.length - 1)

            return sb.toString()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        // Reached only after a null, encoding or index failure, and it returns the tag exactly as
        // given.
        return adTag
    }

    /**
     * Stores the ad unit on the shared player config, so it affects later users of that config as
     * well.
     */
    fun setAdUnit(iu: String?) {
        StreamLoader.getInstance().getPlayerConfig().setAdUnit(iu)
    }
}
