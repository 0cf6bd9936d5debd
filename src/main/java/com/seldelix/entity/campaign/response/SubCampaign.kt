/*
 * Holds one sub-campaign's settings as mutable fields, with nested display Properties, tags and
 * CappingCriteria, for conversion to and from JSON through Moshi.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

/**
 * campaignId is the only parameter without a default, so it must always be supplied;
 * cappingCriteriaList gets a new empty list for each instance rather than null.
 */
@JsonClass(generateAdapter = true)
data class SubCampaign(
        var campaignId: String,
        var type: String? = null,
        var allocation: Int? = null,
        var name: String? = null,
        var campaignName: String? = null,
        var properties: Properties? = null,
        var customProperties: String? = null,
        var delay: Long = 0,
        var isSingleCampaign: Boolean = false,
        var utmSrc: String? = null,
        var utmMedium: String? = null,
        var utmCampaign: String? = null,
        var cohortId: String? = null,
        var tagsList: List<String>? = null,
        var cappingCriteriaList: List<CappingCriteria> = arrayListOf())
