/*
 * Parses one navigation entry from a JSON object, storing its icon, text, code, deep link,
 * call-to-action text and padding flag. Once the object is fully read, it converts a background
 * colour string into an Android colour int. Absent or null keys keep their defaults, and the
 * colour string falls back to a fixed hex value when "background" is missing.
 */
package com.ixvevel.np.data.model.sections

import android.graphics.Color
import android.util.JsonReader
import android.util.JsonToken
import app.embed.TextUtils2
import com.ixvevel.np.data.model.EmptyDataSetException
import com.ixvevel.np.data.model.IJsonModel
import java.io.IOException
import java.text.ParseException
import org.json.JSONException

class NavigationFeedItem : IJsonModel, Comparable<NavigationFeedItem> {
    var icon: String? = null
        private set
    var deepLink: String? = null
        private set
    var text: String? = null
        private set
    var mcode: String? = null
        private set

    var ctaText: String? = null
        private set

    /**
     * Every parse overwrites this with the parsed background string, so Color.GRAY remains only on
     * an instance that was never parsed.
     */
    var backgroundColor: Int = Color.GRAY
        private set
    var isShowPadding: Boolean = true
        private set

    fun getDisplayText(): String {
        return TextUtils2.firstNonEmpty(mcode, text).toString()
    }

    val mcodeOrEmpty: String
        get() = mcode ?: ""

    @Throws(IOException::class, ParseException::class, JSONException::class, EmptyDataSetException::class)
    override fun parse(reader: JsonReader): NavigationFeedItem {
        reader.beginObject()
        var backgroundStr = "#AAD5FF"
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()
                continue
            }
            when (name) {
                "icon" -> icon = reader.nextString()
                "text" -> text = reader.nextString()
                "showPadding" -> isShowPadding = "1" == reader.nextString()
                "mcode" -> mcode = reader.nextString()
                "dl" -> deepLink = reader.nextString()
                "background" -> backgroundStr = reader.nextString()
                "ctaText" -> ctaText = reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The conversion runs after endObject, so the last "background" value in the object wins.
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        backgroundColor = Color.parseColor(backgroundStr)
        return this
    }

    /**
     * Returns 0 when text, icon and deep link all match, otherwise 1. The mcode, ctaText and
     * colour fields are not compared.
     */
    override fun compareTo(other: NavigationFeedItem): Int {
        if (other.text == text && other.icon == icon && other.deepLink == deepLink) {
            return 0
        }
        return 1
    }
}
