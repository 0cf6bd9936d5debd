/*
 * Parses an object's "items" array into NavigationFeedItem instances. When no item was read it
 * throws EmptyDataSetException, so a successful parse always holds at least one item.
 */
package com.ixvevel.np.data.model.sections

import android.util.JsonReader
import android.util.JsonToken
import com.ixvevel.np.data.model.EmptyDataSetException
import com.ixvevel.np.data.model.IJsonModel
import java.io.IOException
import java.text.ParseException
import org.json.JSONException

class NavigationFeedModel : IJsonModel {
    private val items = ArrayList<NavigationFeedItem>()

    /**
     * Returns the backing list itself, so changes made by callers affect this model.
     */
    fun getItems(): ArrayList<NavigationFeedItem> {
        return items
    }

    @Throws(IOException::class, ParseException::class, EmptyDataSetException::class, JSONException::class)
    override fun parse(reader: JsonReader): NavigationFeedModel {
        // Cleared first so that a repeated parse replaces the items rather than appending to them.
        items.clear()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()
                continue
            }
            if ("items" == name) {
                reader.beginArray()
                while (reader.hasNext()) {
                    val item = NavigationFeedItem()
                    item.parse(reader)
                    items.add(item)
                }
                reader.endArray()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        // Also thrown when "items" is absent or null, or is an empty array.
        if (items.isEmpty()) {
            throw EmptyDataSetException("Section List empty")
        }
        return this
    }
}
