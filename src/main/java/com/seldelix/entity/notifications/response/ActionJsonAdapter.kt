/*
 * Reads and writes Action objects as JSON objects with Moshi. One shared nullable string adapter
 * handles all five fields. Reading fills a slot for each known name and skips unknown names, and
 * writing emits the five fields in a fixed order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action>() {

    /**
     * selectName returns the position in this list, and that position indexes values: type is 0
     * and actionTitle is 4. Reordering these names means reordering the Action arguments below
     * too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "shareUrl", "shareMessage", "iconUrl", "actionTitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(Action)"

    override fun fromJson(reader: JsonReader): Action {
        val values = arrayOfNulls<String>(5)
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that never appears leaves its slot null, and a repeated name keeps its last
            // value.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Action(
            type = values[0],
            shareUrl = values[1],
            shareMessage = values[2],
            iconUrl = values[3],
            actionTitle = values[4]
        )
    }

    override fun toJson(writer: JsonWriter, value_: Action?) {
        // Writing a null Action throws; wrapping the adapter with nullSafe writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("shareMessage")
        nullableStringAdapter.toJson(writer, value_.shareMessage)
        writer.name("iconUrl")
        nullableStringAdapter.toJson(writer, value_.iconUrl)
        writer.name("actionTitle")
        nullableStringAdapter.toJson(writer, value_.actionTitle)
        writer.endObject()
    }
}
