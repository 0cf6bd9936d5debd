/*
 * Describes a popup read from JSON. It holds an enabled flag, a template name, text-and-colour
 * pairs for the title, message, both buttons and the icon link, two repeat intervals and a
 * background colour. Every field is nullable, so the generated adapter accepts any subset of these
 * keys.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPopupResponse(
    @Json(name = "enabled")
    val enabled: Boolean?,
    @Json(name = "template")
    val template: String?,
    @Json(name = "title")
    val title: TextAndColor?,
    @Json(name = "message")
    val message: TextAndColor?,
    @Json(name = "allowBtn")
    val allowBtn: TextAndColor?,
    @Json(name = "laterBtn")
    val laterBtn: TextAndColor?,
    @Json(name = "notificationIconLink")
    val notificationIconLink: TextAndColor?,
    @Json(name = "promptRepeat")
    val promptRepeat: TimeAndUnit?,
    @Json(name = "laterPromptRepeat")
    val laterPromptRepeat: TimeAndUnit?,
    @Json(name = "backgroundColor")
    val backgroundColor: Color?
)
