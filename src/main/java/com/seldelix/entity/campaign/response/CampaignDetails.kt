/*
 * Groups the campaigns tied to one event name and its matching type.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignDetails(
    var eventName : String = "",
    var matchingType:String? ="",
    var campaigns:MutableList<Campaign> = mutableListOf()
)
