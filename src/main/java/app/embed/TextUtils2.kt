/*
 * Text helpers for picking or joining non-empty strings, converting HTML to Spanned, and
 * formatting dates. Publish dates flow from formatPublishDate to parseToTimeAgo, which parses a
 * date string into epoch millis and passes them as a string to timeAgo for a short relative label.
 * Each date step logs failures to RemoteLogger and returns an empty string instead of throwing.
 */
package app.embed

import android.text.Html
import android.text.Spanned
import app.logging2.RemoteLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

object TextUtils2 {

    /**
     * Returns an empty string when every value is null or empty, or when none are given.
     */
    @JvmStatic
    fun firstNonEmpty(vararg values: CharSequence?): CharSequence = values.firstOrNull { !it.isNullOrEmpty() } ?: ""

    @JvmStatic
    fun fromHtml(html: String): Spanned =
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /**
     * Formats with the English locale in the device's default time zone.
     */
    fun formatNow(format: String = "MMM dd,yyyy"): String =
        SimpleDateFormat(format, Locale.ENGLISH).format(Date())


    /**
     * Takes epoch milliseconds as a decimal string. Units are checked largest first, with 30-day
     * months and 365-day years, so 90000 seconds gives 25 hours, then 1 day, and so "1d", while
     * 360 days gives "12 mo". Non-numeric input is logged and yields an empty string.
     */
    @JvmStatic
    fun timeAgo(millis: String): String {
        try {
            val timeStamp = millis.toLong()
            // elapsed seconds, never negative
            val ago = max(0L, (System.currentTimeMillis() - timeStamp) / 1000)

            val minutes = ago / 60
            val hours = minutes / 60
            val days = hours / 24
            val months = days / 30
            val years = days / 365

            return when {
                years >= 1 -> "$years yr${if (years > 1) "s" else ""}"
                months >= 1 -> "$months mo"
                days >= 1 -> "${days}d"
                hours >= 1 -> "$hours hr${if (hours > 1) "s" else ""}"
                minutes >= 1 -> "${minutes}m"
                else -> "${ago}s"
            }
        } catch (e: Exception) {
            RemoteLogger.printException(e)
        }
        return ""
    }

    /**
     * Uses cl unless it is null or empty, otherwise dl.
     */
    @JvmStatic
    fun formatPublishDate(cl: String?, dl: String?): String {
        val date = cl?.takeIf { it.isNotEmpty() } ?: dl
        return parseToTimeAgo(date)
    }

    @JvmStatic
    private fun parseToTimeAgo(dateStr: String?, format: String ="EEE, dd MMM yyyy HH:mm:ss z"):String{

        if (dateStr.isNullOrEmpty()) return ""
        try {

            // Normalize IST to an explicit offset before parsing
            val normalizedDate = dateStr.replace("IST", "GMT+05:30")

            val formatter = SimpleDateFormat(format, Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("Asia/Kolkata")
            }
            val date = formatter.parse(normalizedDate)
            // A null parse result reaches timeAgo as the string "null", which fails to parse there
            // and gives an empty string.
            return timeAgo(date?.time.toString())
        }catch (e: Exception){
            RemoteLogger.printException(e)
            return ""
        }
    }

    /**
     * Null and empty values are dropped before joining, so a separator of "," with "a", null, ""
     * and "b" gives "a,b".
     */
    @JvmStatic
    fun joinNonEmpty(append: String, vararg values: CharSequence?): String =
        values.mapNotNull { it?.takeIf { v -> v.isNotEmpty() } }
            .joinToString(append)

    /**
     * Returns default for null, or for text that is not a valid Int, including numbers out of Int
     * range.
     */
    @JvmStatic
    fun parseIntOrDefault(input: String?, default: Int): Int =
        input?.toIntOrNull() ?: default
}
