/*
 * Holds the fields of a rich notification payload. Moshi's generated adapter maps each JSON key
 * named in @Json to its property. An instance can also be passed through Java serialization.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * With a generated adapter, a missing or null value for the non-nullable notificationId,
 * notificationIdInt or projectId makes parsing fail, while nullable fields may be absent. The JSON
 * key "carousel" fills richCarousals. Java serialization of an instance also needs each non-null
 * nested Style, Action_Buttons or RichCarousal value to be Serializable.
 */
@JsonClass(generateAdapter = true)
data class GrxRichPayLoadResponse(
   @Json(name = "title")
   val title: String?,
   @Json(name = "summary")
   val summary: String?,
   @Json(name = "deeplink")
   val deeplink: String?,
   @Json(name = "image")
   val image: String?,
   @Json(name = "notificationId")
   val notificationId: String,
   @Json(name = "notificationIdInt")
   val notificationIdInt: Int,
   @Json(name = "notificationbindingid")
   val notificationbindingid: Int?,
   @Json(name = "audioUrl")
   val audioUrl: String?,
   @Json(name = "videoUrl")
   val videoUrl: String?,
   @Json(name = "notificationType")
   val notificationType: String?,
   @Json(name = "notificationView")
   val notificationView: String?,
   @Json(name = "projectId")
   val projectId: String,
   @Json(name = "action_buttons")
   val action_buttons: List<Action_Buttons>?,
   @Json(name = "channelId")
   val channelId: String?,
   @Json(name = "channelName")
   val channelName: String?,
   @Json(name = "customParams")
   val customParams: String?,
   @Json(name = "timeBound")
   val timeBound: Boolean?,
   @Json(name = "style")
   val style: Style?,
   @Json(name = "carousel")
   val richCarousals: List<RichCarousal>?
) : Serializable
