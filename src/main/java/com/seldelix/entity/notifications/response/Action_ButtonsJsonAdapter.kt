/*
 * Converts Action_Buttons to and from a JSON object with Moshi, handing each field to a string
 * adapter fetched from the Moshi instance at construction. Reading matches key names against a
 * prebuilt option list, skips unknown keys, and rejects a btnText that is null or absent. Writing
 * always emits both keys and writes btnUrl as JSON null when it is unset.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_ButtonsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Action_Buttons>() {

    /**
     * Indexes match the branches in fromJson: 0 is btnUrl and 1 is btnText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("btnUrl", "btnText")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "btnUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "btnText")

    override fun toString(): String = "GeneratedJsonAdapter(Action_Buttons)"

    override fun fromJson(reader: JsonReader): Action_Buttons {
        var btnUrl: String? = null
        var btnText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> btnUrl = nullableStringAdapter.fromJson(reader)
                // An explicit null btnText fails here, while an absent one fails later when the
                // object is built.
                1 -> btnText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btnText",
                    "btnText", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Action_Buttons(
            btnUrl = btnUrl,
            btnText = btnText ?: throw Util.missingProperty("btnText", "btnText", reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Action_Buttons?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("btnUrl")
        nullableStringAdapter.toJson(writer, value_.btnUrl)
        writer.name("btnText")
        stringAdapter.toJson(writer, value_.btnText)
        writer.endObject()
    }
}
