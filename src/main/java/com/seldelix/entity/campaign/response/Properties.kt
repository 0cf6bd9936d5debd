/*
 * Holds eighteen optional settings as a mutable data class for Moshi; every property has a
 * default, so any key may be absent.
 */
package com.seldelix.entity.campaign.response

import com.squareup.moshi.JsonClass

/**
 * Absent showCloseIcon or roundedCorners become false, while the other sixteen become null.
 */
@JsonClass(generateAdapter = true)
data class Properties(
    var backgroundColor: String? = null,
    var buttonColor: String? = null,
    var position : String? = null,
    var buttonTextColor: String? = null,
    var showCloseIcon: Boolean = false,
    var title: String? = null,
    var message: String? = null,
    var textColor: String? = null,
    var onClickEvent: String? = null,
    var onClickInvokeJavascriptFunc: String? = null,
    var buttonText: String? = null,
    var roundedCorners: Boolean = false,
    var imageUrl: String? = null,
    var link: String? = null,
    var html: String? = null,
    var htmlView: String? = null,
    var htmlUrl: String? = null,
    var imageView : String? = null
)
