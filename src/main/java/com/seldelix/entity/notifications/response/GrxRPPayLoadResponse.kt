/*
 * Models a notification payload with optional title, summary, deep link, media, id, type and view
 * strings, plus action-button and carousel lists. The two lists are non-null and have no defaults,
 * so they must be supplied whenever the class is built.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrxRPPayLoadResponse(
    @Json(name = "title")
    val title: String?,

    @Json(name = "summary")
    val summary: String?,

    @Json(name = "deeplink")
    val deeplink: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "notificationid")
    val notificationid: String?,

    @Json(name = "audio")
    val audio: String?,

    @Json(name = "video")
    val video: String?,

    @Json(name = "notificationType")
    val notificationType: String?,

    @Json(name = "notificationView")
    val notificationView: String?,

    @Json(name = "action_buttons")
    val action_buttons: List<ActionButtons>,

    @Json(name = "carousel")
    val carousel: List<Carousel>,

)
