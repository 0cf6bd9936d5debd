package com.seldelix.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The stored campaign attributes, oldest first.
 */
@JsonClass(generateAdapter = true)
data class GrxSessionAttributesResponse(
    @Json(name = "sessionAttributes")
    val attributes: MutableList<GrxCampaignAttributes>
)
