/*
 * Reads one curated entry from a streaming JSON object into read-only properties. Any key that is
 * missing or null keeps its default, and unknown keys are skipped.
 */
package com.ixvevel.np.data.model.revamp

import android.util.JsonReader
import android.util.JsonToken
import app.embed.TextUtils2
import app.parse.SectionTypeParser
import com.ixvevel.np.data.model.IJsonModel
import java.io.IOException
import java.text.ParseException

class CurateItemModel : IJsonModel {
    var uid: String? = null
        private set
    var imageUrl: String? = null
        private set
    var title: String? = null
        private set
    var titleEng: String? = null
        private set
    var defaultUrl: String? = null
        private set
    /**
     * Section type code taken from the "tn" key and converted by SectionTypeParser. It stays 0
     * when that key is absent or null.
     */
    var type: Int = 0
        private set

    /**
     * Passes title first and titleEng second to TextUtils2.firstNonEmpty.
     */
    fun getDisplayTitle(): CharSequence? =
        TextUtils2.firstNonEmpty(title, titleEng)

    @Throws(IOException::class, ParseException::class)
    override fun parse(reader: JsonReader): CurateItemModel {
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // A JSON null is consumed here and the loop moves on, so the property keeps its
            // earlier value and nextString is never called on a null token, which JsonReader would
            // reject.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()
                continue
            }
            when (name) {
                "uid" -> uid = reader.nextString()
                "imageUrl" -> imageUrl = reader.nextString()
                "title" -> title = reader.nextString()
                "titleEng" -> titleEng = reader.nextString()
                "defaultUrl" -> defaultUrl = reader.nextString()
                "tn" -> type = SectionTypeParser.parseSectionType(reader.nextString())
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return this
    }
}
