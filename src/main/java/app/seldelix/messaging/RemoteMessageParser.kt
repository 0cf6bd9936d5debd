package app.seldelix.messaging

import app.remote.JsonParser
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.ParseResult

/**
 * Reads a push payload from the flat string map of an FCM data message. The map's keys are the
 * payload's JSON names; the keys that hold lists, objects or flags are read back to those types.
 */
class RemoteMessageParser(private val jsonParser: JsonParser) {

    fun parseRemoteMessage(remoteMessage: RemoteMessage): ParseResult<GrxPayLoadResponse> =
        parse(remoteMessage, GrxPayLoadResponse::class.java, setOf("actions", "style"),
            setOf("timeBound", "excludeFromNotificationCenter"))

    fun parseRichRemoteMessage(remoteMessage: RemoteMessage): ParseResult<GrxRichPayLoadResponse> =
        parse(remoteMessage, GrxRichPayLoadResponse::class.java, setOf("action_buttons", "style", "carousel"),
            setOf("timeBound"))

    private fun <T> parse(
        remoteMessage: RemoteMessage,
        type: Class<T>,
        jsonKeys: Set<String>,
        flagKeys: Set<String>,
    ): ParseResult<T> {
        val json = JSONObject()
        try {
            for ((key, value) in remoteMessage.data) {
                when {
                    key in jsonKeys && value.trimStart().startsWith("[") -> json.put(key, JSONArray(value))
                    key in jsonKeys && value.trimStart().startsWith("{") -> json.put(key, JSONObject(value))
                    key in flagKeys -> json.put(key, value.toBoolean())
                    else -> json.put(key, value)
                }
            }
        } catch (e: JSONException) {
            return ParseResult.failure(e)
        }
        return jsonParser.parseJsonBytes(json.toString().toByteArray(Charsets.UTF_8), type)
    }
}
