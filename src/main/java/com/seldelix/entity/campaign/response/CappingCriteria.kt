/*
 * Holds one capping rule as mutable optional fields, each defaulting to null. @JsonClass asks
 * Moshi for an adapter, so it can be filled from any subset of its JSON keys.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CappingCriteria(var _ct: String? = null,
                           var tag: String? = null,
                           var type: String? = null,
                           var count: Int? = null,
                           var duration: Int? = null,
                           var day: MutableList<String>? = null,
                           var startTime: String? = null,
                           var endTime: String? = null)
