/*
 * Parses an object whose "items" array holds curated entries, building one CurateItemModel per
 * array element into items. Other keys are skipped, as is an "items" value that is not an array.
 */
package com.ixvevel.np.data.model.revamp

import android.util.JsonReader
import android.util.JsonToken
import com.ixvevel.np.data.model.IJsonModel
import java.io.IOException
import java.text.ParseException

class CurateListModel : IJsonModel {
    val items: ArrayList<CurateItemModel> = ArrayList()

    @Throws(IOException::class, ParseException::class)
    override fun parse(reader: JsonReader): CurateListModel {
        // Clearing first means a reused instance holds only the latest parse, not entries left
        // from earlier calls.
        items.clear()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()
                continue
            }
            if ("items" == name) {
                // A non-array "items" value is skipped rather than read, which leaves the list
                // empty.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val m = CurateItemModel()
                        m.parse(reader)
                        items.add(m)
                    }
                    reader.endArray()
                } else {
                    reader.skipValue()
                }
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return this
    }
}
