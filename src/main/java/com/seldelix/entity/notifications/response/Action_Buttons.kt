/*
 * Serializable action button whose link may be null but whose label is required; Moshi generates
 * its JSON adapter.
 */
package com.seldelix.entity.notifications.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Action_Buttons(

    @Json(name = "btnUrl")
    val btnUrl: String?,

    @Json(name = "btnText")
    val btnText: String
) : Serializable
