/*
 * Converts GrxRichPayLoadResponse to and from a JSON object through Moshi, one field at a time.
 * fromJson matches each incoming key against the options table and sends its value to a per-type
 * delegate adapter. It keeps the results in locals until the object closes, and only then enforces
 * the three required fields and builds the response. toJson writes the same nineteen keys in the
 * same order, so JSON written here reads back into an equal object. The delegate adapters are
 * resolved once, from the supplied Moshi, and are reused on every call.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class GrxRichPayLoadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GrxRichPayLoadResponse>() {
    /**
     * selectName returns the position of the matched key in this list, so this order must stay in
     * step with the numbered branches in fromJson. Inserting a name here shifts every later index.
     * The JSON key "carousel" at index 18 fills the richCarousals property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "summary", "deeplink",
            "image", "notificationId", "notificationIdInt", "notificationbindingid", "audioUrl",
            "videoUrl", "notificationType", "notificationView", "projectId", "action_buttons",
            "channelId", "channelName", "customParams", "timeBound", "style", "carousel")

    /**
     * One nullable String adapter serves every optional text field. The last argument only labels
     * the field in Moshi errors, so "title" does not limit where the adapter is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Serves notificationId and projectId, the two required strings. fromJson itself rejects a
     * JSON null read through this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "notificationId")

    /**
     * Requested with the primitive int class, so Moshi's built-in adapter reads the number
     * directly and fails on a JSON null instead of returning null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "notificationIdInt")

    /**
     * Requesting the boxed Integer type gets Moshi's null-safe int adapter, so a JSON null becomes
     * null here.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "notificationbindingid")

    private val nullableListOfAction_ButtonsAdapter: JsonAdapter<List<Action_Buttons>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Action_Buttons::class.java),
                    emptySet(), "action_buttons")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "timeBound")
    private val nullableStyleAdapter: JsonAdapter<Style?> =
            moshi.adapter(Style::class.java, emptySet(), "style")
    /**
     * The "richCarousals" label only appears in error messages; the key on the wire is "carousel".
     */
    private val nullableListOfRichCarousalAdapter: JsonAdapter<List<RichCarousal>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    RichCarousal::class.java
                ), emptySet(), "richCarousals"
            )

    override fun toString(): String {
        // The capacity of 44 is the exact length of the result: 21 + 22 + 1 characters.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("GrxRichPayLoadResponse").append(')') }
    }

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value, and unknown keys
     * are skipped. Required fields start as null so that their absence can be detected after the
     * loop.
     */
    override fun fromJson(reader: JsonReader): GrxRichPayLoadResponse {
        reader.beginObject()
        var notificationId: String? = null
        var notificationIdInt: Int? = null
        var projectId: String? = null

        var title: String? = null
        var summary: String? = null
        var deeplink: String? = null
        var image: String? = null
        var notificationbindingid: Int? = null
        var audioUrl: String? = null
        var videoUrl: String? = null
        var notificationType: String? = null
        var notificationView: String? = null
        var actionButtons: List<Action_Buttons>? = null
        var channelId: String? = null
        var channelName: String? = null
        var customParams: String? = null
        var timeBound: Boolean? = null
        var style: Style? = null
        var richCarousals: List<RichCarousal>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> summary = nullableStringAdapter.fromJson(reader)
                2 -> deeplink = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required key fails at once and names the field,
                // rather than waiting for the missing-property check.
                4 -> {
                    notificationId = stringAdapter.fromJson(reader)
                    if (notificationId == null) {
                        throw Util.unexpectedNull("notificationId", "notificationId", reader)
                    }
                }
                5 -> {
                    notificationIdInt = intAdapter.fromJson(reader)
                    if (notificationIdInt == null) {
                        throw Util.unexpectedNull("notificationIdInt", "notificationIdInt", reader)
                    }
                }
                6 -> notificationbindingid = nullableIntAdapter.fromJson(reader)
                7 -> audioUrl = nullableStringAdapter.fromJson(reader)
                8 -> videoUrl = nullableStringAdapter.fromJson(reader)
                9 -> notificationType = nullableStringAdapter.fromJson(reader)
                10 -> notificationView = nullableStringAdapter.fromJson(reader)
                11 -> {
                    projectId = stringAdapter.fromJson(reader)
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "projectId", reader)
                    }
                }
                12 -> actionButtons = nullableListOfAction_ButtonsAdapter.fromJson(reader)
                13 -> channelId = nullableStringAdapter.fromJson(reader)
                14 -> channelName = nullableStringAdapter.fromJson(reader)
                15 -> customParams = nullableStringAdapter.fromJson(reader)
                16 -> timeBound = nullableBooleanAdapter.fromJson(reader)
                17 -> style = nullableStyleAdapter.fromJson(reader)
                18 -> richCarousals = nullableListOfRichCarousalAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, including nested objects or arrays, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required-field checks, so a missing field is reported
        // only after every key has been read.
        reader.endObject()
        // The checks run in this order, so a payload lacking all three fields reports
        // notificationId. For example, {"notificationId":"a","projectId":"p"} passes the first
        // check and fails on notificationIdInt.
        return if (notificationId == null) {
            throw Util.missingProperty("notificationId", "notificationId", reader)
        } else if (notificationIdInt == null) {
            throw Util.missingProperty("notificationIdInt", "notificationIdInt", reader)
        } else if (projectId == null) {
            throw Util.missingProperty("projectId", "projectId", reader)
        } else {
            // Optional locals pass through unchanged. Smart casts let the three required ones go
            // in as non-null after the checks above.
            GrxRichPayLoadResponse(
                    title = title,
                    summary = summary,
                    deeplink = deeplink,
                    image = image,
                    notificationId = notificationId,
                    notificationIdInt = notificationIdInt,
                    notificationbindingid = notificationbindingid,
                    audioUrl = audioUrl,
                    videoUrl = videoUrl,
                    notificationType = notificationType,
                    notificationView = notificationView,
                    projectId = projectId,
                    action_buttons = actionButtons,
                    channelId = channelId,
                    channelName = channelName,
                    customParams = customParams,
                    timeBound = timeBound,
                    style = style,
                    richCarousals = richCarousals
            )
        }
    }

    /**
     * Refuses a null root value; callers that need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GrxRichPayLoadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named, even for null properties. The delegates write those as JSON null,
        // and whether the name/null pairs survive depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.name("deeplink")
        nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("notificationId")
        stringAdapter.toJson(writer, value_.notificationId)
        writer.name("notificationIdInt")
        intAdapter.toJson(writer, value_.notificationIdInt)
        writer.name("notificationbindingid")
        nullableIntAdapter.toJson(writer, value_.notificationbindingid)
        writer.name("audioUrl")
        nullableStringAdapter.toJson(writer, value_.audioUrl)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("notificationType")
        nullableStringAdapter.toJson(writer, value_.notificationType)
        writer.name("notificationView")
        nullableStringAdapter.toJson(writer, value_.notificationView)
        writer.name("projectId")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("action_buttons")
        nullableListOfAction_ButtonsAdapter.toJson(writer, value_.action_buttons)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("channelName")
        nullableStringAdapter.toJson(writer, value_.channelName)
        writer.name("customParams")
        nullableStringAdapter.toJson(writer, value_.customParams)
        writer.name("timeBound")
        nullableBooleanAdapter.toJson(writer, value_.timeBound)
        writer.name("style")
        nullableStyleAdapter.toJson(writer, value_.style)
        // Written under "carousel", the same key fromJson reads at index 18, so the carousel list
        // round-trips.
        writer.name("carousel")
        nullableListOfRichCarousalAdapter.toJson(writer, value_.richCarousals)
        writer.endObject()
    }
}
