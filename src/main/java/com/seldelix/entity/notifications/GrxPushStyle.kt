/*
 * Describes how a notification is styled: a style type with an optional picture link and summary
 * text, compared and hashed over those three values.
 */
package com.seldelix.entity.notifications

import java.io.Serializable

class GrxPushStyle(
    val type: GrxPushStyleType,
    val bigPictureUrl: String?,
    val summaryText: String?
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrxPushStyle) return false

        if (type != other.type) return false
        if (bigPictureUrl != other.bigPictureUrl) return false
        if (summaryText != other.summaryText) return false

        return true
    }

    /**
     * With both text values null this gives 31 * (31 * h + 0) + 0 = 961 * h, where h is the enum's
     * identity-based hash.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (bigPictureUrl?.hashCode() ?: 0)
        result = 31 * result + (summaryText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GrxPushStyle(type=$type, bigPictureUrl=$bigPictureUrl, summaryText=$summaryText)"
    }
}
