/*
 * Three nullable strings, text, value and bgCode, any of which may be absent.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextAndColor(
    @Json(name = "text")
    val text: String?,
    @Json(name = "value")
    val value: String?,
    @Json(name = "bgCode")
    val bgCode: String?
)
