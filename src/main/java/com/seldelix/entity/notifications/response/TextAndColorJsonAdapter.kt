/*
 * Maps a JSON object with keys text, value and bgCode to TextAndColor and back, using one nullable
 * string adapter for all three. Unknown keys are skipped, and a missing or null key becomes a null
 * property, so no key is required.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TextAndColorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextAndColor>() {
    /**
     * The indexes 0, 1 and 2 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "value", "bgCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "text")

    /**
     * 34 is the label length: 21 for the prefix, 12 for "TextAndColor", 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TextAndColor").append(')')
    }

    override fun fromJson(reader: JsonReader): TextAndColor {
        var text: String? = null
        var value: String? = null
        var bgCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 is an unmatched name, skipped together with its value, including any
            // nested object or array.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> bgCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TextAndColor(
                text = text,
                value = value,
                bgCode = bgCode
        )
    }

    /**
     * Throws on a null value; all three keys are written in fixed order, and null fields go
     * through the nullable adapter as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TextAndColor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("bgCode")
        nullableStringAdapter.toJson(writer, value_.bgCode)
        writer.endObject()
    }
}
