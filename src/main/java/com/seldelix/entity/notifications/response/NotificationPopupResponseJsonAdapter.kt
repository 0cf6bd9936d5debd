/*
 * Converts a notification popup JSON object into a NotificationPopupResponse and back with Moshi.
 * The options table fixes an index for each of ten keys, and fromJson sends each matched value to
 * one of five delegate adapters fetched from the Moshi instance at construction. These delegates
 * handle Boolean, String, TextAndColor, TimeAndUnit and Color values. No property is required: an
 * absent key leaves its local null. toJson writes the same ten keys in the same order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationPopupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationPopupResponse>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order; for example "promptRepeat" is index 7 and is stored in
     * promptRepeat.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "template", "title",
            "message", "allowBtn", "laterBtn", "notificationIconLink", "promptRepeat",
            "laterPromptRepeat", "backgroundColor")
    /**
     * The boxed Boolean type lets a JSON null be read as null; the last argument only labels the
     * property in lookup errors.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "template")
    /**
     * This one adapter decodes all five TextAndColor fields, title through notificationIconLink.
     */
    private val nullableTextAndColorAdapter: JsonAdapter<TextAndColor?> =
            moshi.adapter(TextAndColor::class.java, emptySet(), "title")
    private val nullableTimeAndUnitAdapter: JsonAdapter<TimeAndUnit?> =
            moshi.adapter(TimeAndUnit::class.java, emptySet(), "promptRepeat")
    private val nullableColorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java,
            emptySet(), "backgroundColor")

    /**
     * The capacity 47 is the exact label length: 21 characters of prefix, 25 of the class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NotificationPopupResponse").append(')')
    }

    /**
     * The locals start null, so an absent key yields a null property, and a key seen twice keeps
     * the later value.
     */
    override fun fromJson(reader: JsonReader): NotificationPopupResponse {
        var enabled: Boolean? = null
        var template: String? = null
        var title: TextAndColor? = null
        var message: TextAndColor? = null
        var allowBtn: TextAndColor? = null
        var laterBtn: TextAndColor? = null
        var notificationIconLink: TextAndColor? = null
        var promptRepeat: TimeAndUnit? = null
        var laterPromptRepeat: TimeAndUnit? = null
        var backgroundColor: Color? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the name matches no option; skipName and skipValue then drop
            // that pair, so unknown keys are ignored rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enabled = nullableBooleanAdapter.fromJson(reader)
                1 -> template = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableTextAndColorAdapter.fromJson(reader)
                3 -> message = nullableTextAndColorAdapter.fromJson(reader)
                4 -> allowBtn = nullableTextAndColorAdapter.fromJson(reader)
                5 -> laterBtn = nullableTextAndColorAdapter.fromJson(reader)
                6 -> notificationIconLink = nullableTextAndColorAdapter.fromJson(reader)
                7 -> promptRepeat = nullableTimeAndUnitAdapter.fromJson(reader)
                8 -> laterPromptRepeat = nullableTimeAndUnitAdapter.fromJson(reader)
                9 -> backgroundColor = nullableColorAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NotificationPopupResponse(
                enabled = enabled,
                template = template,
                title = title,
                message = message,
                allowBtn = allowBtn,
                laterBtn = laterBtn,
                notificationIconLink = notificationIconLink,
                promptRepeat = promptRepeat,
                laterPromptRepeat = laterPromptRepeat,
                backgroundColor = backgroundColor
        )
    }

    /**
     * A null value is rejected here; a caller that must write null wraps this adapter with
     * nullSafe. For a null property the delegate writes a JSON null, and whether the key stays in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationPopupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("template")
        nullableStringAdapter.toJson(writer, value_.template)
        writer.name("title")
        nullableTextAndColorAdapter.toJson(writer, value_.title)
        writer.name("message")
        nullableTextAndColorAdapter.toJson(writer, value_.message)
        writer.name("allowBtn")
        nullableTextAndColorAdapter.toJson(writer, value_.allowBtn)
        writer.name("laterBtn")
        nullableTextAndColorAdapter.toJson(writer, value_.laterBtn)
        writer.name("notificationIconLink")
        nullableTextAndColorAdapter.toJson(writer, value_.notificationIconLink)
        writer.name("promptRepeat")
        nullableTimeAndUnitAdapter.toJson(writer, value_.promptRepeat)
        writer.name("laterPromptRepeat")
        nullableTimeAndUnitAdapter.toJson(writer, value_.laterPromptRepeat)
        writer.name("backgroundColor")
        nullableColorAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }
}
