/*
 * Converts GrxRPPayLoadResponse objects to and from JSON objects through Moshi's streaming reader
 * and writer. Nine string properties share one nullable String adapter, and the action_buttons and
 * carousel lists each have their own list adapter. Reading matches each key against a fixed option
 * table by index. Reading requires both lists to be present and non-null. Writing emits all eleven
 * keys in that same table order.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GrxRPPayLoadResponseJsonAdapter(moshi: Moshi) :
   JsonAdapter<GrxRPPayLoadResponse>() {

    private val options  = JsonReader.Options.of(
       "title", "summary", "deeplink", "image", "notificationid",
       "audio", "video", "notificationType", "notificationView", "action_buttons", "carousel"
    )

    /**
     * One adapter serves all nine string keys, so a JSON null for any of them becomes a Kotlin
     * null rather than an error.
     */
    private val nullableStringAdapter =  moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Delegates each element to whatever adapter Moshi has for ActionButtons, so element parsing
     * rules live there.
     */
    private val listOfActionButtonsAdapter = moshi.adapter<List<ActionButtons>>(
       Types.newParameterizedType(List::class.java, ActionButtons::class.java), emptySet(),
       "action_buttons")

    private val listOfCarouselAdapter = moshi.adapter<List<Carousel>>(
       Types.newParameterizedType(List::class.java, Carousel::class.java), emptySet(), "carousel")

    override fun toString(): String {
        return StringBuilder(42).apply { append("GeneratedJsonAdapter(").append("GrxRPPayLoadResponse").append(')') }.toString()
    }

    /**
     * Each local starts as null and is filled as its key is read, so keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): GrxRPPayLoadResponse {
        reader.beginObject()
        var title: String? = null
        var summary: String? = null
        var deeplink: String? = null
        var image: String? = null
        var notificationid: String? = null
        var audio: String? = null
        var video: String? = null
        var notificationType: String? = null
        var notificationView: String? = null
        var actionButtons: List<ActionButtons>? = null
        var carousel: List<Carousel>? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so these branch numbers must stay
            // aligned with that list; a key repeated in the input is read again and the last value
            // wins.
            when(reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> summary = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                4 -> notificationid = nullableStringAdapter.fromJson(reader)
                5 -> audio = nullableStringAdapter.fromJson(reader)
                6 -> video = nullableStringAdapter.fromJson(reader)
                7 -> notificationType = nullableStringAdapter.fromJson(reader)
                8 -> notificationView = nullableStringAdapter.fromJson(reader)
                9 -> {
                    // An explicit JSON null here throws right away, which is a separate failure
                    // from the key being absent, caught at construction below.
                    actionButtons = listOfActionButtonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action_buttons",
                       "action_buttons", reader)

                }
                10 -> {
                    carousel = listOfCarouselAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carousel", "carousel", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the reader stays positioned at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both lists are mandatory, so {"title":"x"} with neither list key fails with
        // missingProperty for action_buttons before carousel is checked.
        return GrxRPPayLoadResponse(
           title = title,
           summary = summary,
           deeplink = deeplink,
           image = image,
           notificationid = notificationid, audio = audio, video = video, notificationType = notificationType, notificationView = notificationView,
           action_buttons = actionButtons ?: throw Util.missingProperty("action_buttons", "action_buttons", reader),
           carousel = carousel ?: throw Util.missingProperty("carousel", "carousel", reader)
        )
    }

    /**
     * A null top-level value is rejected, so nullable output needs the nullSafe wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: GrxRPPayLoadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the string keys are written even when
        // their values are null.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("notificationid")
        nullableStringAdapter.toJson(writer, value_.notificationid)
        writer.name("audio")
        nullableStringAdapter.toJson(writer, value_.audio)
        writer.name("video")
        nullableStringAdapter.toJson(writer, value_.video)
        writer.name("notificationType")
        nullableStringAdapter.toJson(writer, value_.notificationType)
        writer.name("notificationView")
        nullableStringAdapter.toJson(writer, value_.notificationView)
        writer.name("action_buttons")
        listOfActionButtonsAdapter.toJson(writer, value_.action_buttons)
        writer.name("carousel")
        listOfCarouselAdapter.toJson(writer, value_.carousel)
        writer.endObject()
    }
}
