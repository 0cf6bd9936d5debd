/*
 * Two nullable strings, text and value, left null when absent from the JSON.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeAndUnit(
    @Json(name = "text")
    val text: String?,
    @Json(name = "value")
    val value: String?
)
