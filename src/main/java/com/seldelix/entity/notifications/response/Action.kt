package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One action button of a push payload; type is the key of a GrxPushActionButtonType.
 */
@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "type")
    val type: String?,
    @Json(name = "shareUrl")
    val shareUrl: String?,
    @Json(name = "shareMessage")
    val shareMessage: String?,
    @Json(name = "iconUrl")
    val iconUrl: String?,
    @Json(name = "actionTitle")
    val actionTitle: String?
)
