/*
 * Holds one criteria entry as twelve nullable strings and two nullable booleans, each defaulting
 * to null; the annotation asks Moshi's code generator for its JSON adapter.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Criteria(
    var criteriaType: String? = null,
    var field: String? = null,
    var value: String? = null,
    var matchingType: String? = null,
    var type: String? = null,
    var identifier: String? = null,
    var toDate: String? = null,
    var fromDate: String? = null,
    var dataType: String? = null,
    var minInclusive: Boolean? = null,
    var maxInclusive: Boolean? = null,
    var timeUnit: String? = null,
    var since: String? = null,
    var time: String? = null,

)
