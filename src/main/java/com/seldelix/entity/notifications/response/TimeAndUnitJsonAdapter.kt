/*
 * Converts a two-key JSON object, text and value, to TimeAndUnit and back through one shared
 * nullable string adapter. Neither key is required, unknown keys are skipped, and toJson writes
 * both keys in the same order as the options table.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeAndUnitJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeAndUnit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * 33 = 21 prefix characters + 11 for "TimeAndUnit" + 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TimeAndUnit").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, and a key that never appears leaves its
     * property null.
     */
    override fun fromJson(reader: JsonReader): TimeAndUnit {
        var text: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TimeAndUnit(
                text = text,
                value = value
        )
    }

    /**
     * Non-null input is required here; wrapping the adapter with nullSafe lets a null TimeAndUnit
     * be written.
     */
    override fun toJson(writer: JsonWriter, value_: TimeAndUnit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
