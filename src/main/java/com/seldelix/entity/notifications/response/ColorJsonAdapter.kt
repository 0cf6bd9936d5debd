/*
 * Reads and writes Color as a JSON object with a single optional "value" key, using a string
 * adapter from Moshi. fromJson walks every key, keeps the last "value" it sees and skips any other
 * key, so an empty object yields Color(null). toJson always writes the key and emits JSON null
 * when the value is null.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Color>() {

    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "value")

    override fun toString(): String = "GeneratedJsonAdapter(Color)"

    override fun fromJson(reader: JsonReader): Color {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Color(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: Color?) {
        // A null Color throws here; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
