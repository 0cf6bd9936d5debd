/*
 * Holds an optional start and end time as mutable strings.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeRange(var startTime: String?, var endTime: String?)
