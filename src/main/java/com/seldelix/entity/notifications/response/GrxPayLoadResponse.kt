/*
 * Holds one notification payload decoded from JSON by Moshi. Each property is bound to its JSON
 * key through @Json, so some Kotlin names differ from their keys: stateParams comes from statep,
 * workflowID from grx_workflowId, and sentAt from notiSentAt.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only contentTitle, notificationId, notificationIdInt and projectId are non-null, so decoding
 * throws a JsonDataException when any of them is absent or null; every other key may be missing.
 * The flags isstickynotification, closebutton and mktcampaign arrive as strings, while timeBound
 * and excludeFromNotificationCenter are booleans.
 */
@JsonClass(generateAdapter = true)
data class GrxPayLoadResponse(
    @Json(name = "actions") val actions: List<Action>?,
    @Json(name = "channelId") val channelId: String?,
    @Json(name = "channelName") val channelName: String?,
    @Json(name = "contentMessage") val contentMessage: String?,
    @Json(name = "contentTitle") val contentTitle: String,
    @Json(name = "customParams") val customParams: String?,
    @Json(name = "deeplink") val deeplink: String?,
    @Json(name = "notificationId") val notificationId: String,
    @Json(name = "notificationIdInt") val notificationIdInt: Int,
    @Json(name = "notificationbindingid") val notificationbindingid: Int?,
    @Json(name = "isstickynotification") val isstickynotification: String?,
    @Json(name = "closebutton") val closebutton: String?,
    @Json(name = "projectId") val projectId: String,
    @Json(name = "style") val style: Style?,
    @Json(name = "timeBound") val timeBound: Boolean?,
    @Json(name = "timeRange") val timeRange: String?,
    @Json(name = "trayPriority") val trayPriority: String?,
    @Json(name = "statep") val stateParams: String?,
    @Json(name = "grx_workflowId") val workflowID: String?,
    @Json(name = "notiSentAt") val sentAt: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "excludeFromNotificationCenter") val excludeFromNotificationCenter: Boolean?,
    @Json(name = "mktcampaign") val isCampaignAttribution: String?,
    @Json(name = "utm_source") val utmSource: String?,
    @Json(name = "utm_medium") val utmMedium: String?,
    @Json(name = "utm_campaign") val utmCampaign: String?,
    @Json(name = "cohort_id") val cohortId: String?,
    @Json(name = "variant_id") val variantId: String?
)
