/*
 * Holds one campaign's settings read from JSON: ids, a SubCampaign list, retention, delay and
 * dwell times, count, criteria and capping rules, properties, start and end times, per-day time
 * ranges and tags, with defaults for absent fields.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Campaign(
    var campaignId:String? = null,
    var campaigns: MutableList<SubCampaign>? = ArrayList(),
    var behaviourSegmentId:String?=null,
    var retention:String? = null,
    var delay :Long = 0,
    var dwellTime :Long =0,
    var countCriteria:CountCriteria = CountCriteria(),
    var criteriaList:List<Criteria> = ArrayList(),
    var cappingCriteriaList:List<CappingCriteria> = ArrayList(),
    var properties:Properties? = null,
    var endTime:Long?=null,
    var startTime:Long? =null,
    var dayTimeIntervalMap :Map<String,List<TimeRange>>? = null,
    var excludeSegmentOnly :Boolean = false,
    var tagsList: MutableList<String> = ArrayList()

)
