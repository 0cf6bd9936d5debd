/*
 * Describes campaign attribution data that is read from and written to JSON under short keys. Each
 * string field defaults to an empty string when absent, while the insertion time has no default.
 */
package com.seldelix.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrxCampaignAttributes(
    @Json(name = "src")
    val source: String? = "",
    @Json(name = "med")
    val medium: String? = "",
    @Json(name = "cmp")
    val campaign: String? = "",
    @Json(name = "var_id")
    val variantId: String? = "",
    @Json(name = "cmp_id")
    val cmpId: String? = "",
    @Json(name = "noti_id")
    val notificationId: String? = "",
    @Json(name = "cohort_id")
    val cohortId: String? = "",
    @Json(name = "insertion_time")
    val creationTime: Long,
)
