/*
 * Reads and writes RichCarousal JSON with Moshi, separating nullable from required fields.
 * fromJson maps each key through the options table to a delegate: a nullable string adapter for
 * media_type, a non-null string adapter for the four required strings, and a list adapter for
 * action_buttons. Required fields are checked twice: a JSON null fails as soon as it is read, and
 * a key that never appeared fails when the object is built. toJson writes all six keys in the same
 * order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RichCarousalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichCarousal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("media_type", "title", "content",
            "image", "deeplink", "action_buttons")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "media_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    /**
     * Builds the List<Action_Buttons> type at run time with Types.newParameterizedType, because a
     * plain class literal cannot carry the element type.
     */
    private val nullableListOfAction_ButtonsAdapter: JsonAdapter<List<Action_Buttons>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Action_Buttons::class.java),
                    emptySet(), "action_buttons")

    /**
     * 34 = 21 prefix characters + 12 for "RichCarousal" + 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RichCarousal").append(')')
    }

    override fun fromJson(reader: JsonReader): RichCarousal {
        var mediaType: String? = null
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var deeplink: String? = null
        var actionButtons: List<Action_Buttons>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mediaType = nullableStringAdapter.fromJson(reader)
                // A JSON null for title, content, image or deeplink throws through
                // Util.unexpectedNull instead of being stored, so a non-null local afterwards
                // means the key held a real string.
                1 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                4 -> deeplink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deeplink", "deeplink", reader)
                5 -> actionButtons = nullableListOfAction_ButtonsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local still null here means its key was absent; the checks run in the order
        // title, content, image, deeplink, so only the first missing one is reported.
        return RichCarousal(
                media_type = mediaType,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                deeplink = deeplink ?: throw Util.missingProperty("deeplink", "deeplink", reader),
                action_buttons = actionButtons
        )
    }

    override fun toJson(writer: JsonWriter, value_: RichCarousal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media_type")
        nullableStringAdapter.toJson(writer, value_.media_type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("deeplink")
        stringAdapter.toJson(writer, value_.deeplink)
        writer.name("action_buttons")
        nullableListOfAction_ButtonsAdapter.toJson(writer, value_.action_buttons)
        writer.endObject()
    }
}
