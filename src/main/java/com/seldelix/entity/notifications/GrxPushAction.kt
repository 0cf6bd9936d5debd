/*
 * Holds one notification action: a button type plus an optional share link, share text, icon link
 * and title. Two actions are equal only when all five values match, with null equal only to null,
 * so lists of actions in the message classes compare by content.
 */
package com.seldelix.entity.notifications

import java.io.Serializable

class GrxPushAction(
    val type: GrxPushActionButtonType,
    val shareUrl: String?,
    val shareMessage: String?,
    val iconUrl: String?,
    val actionTitle: String?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrxPushAction) return false

        if (type != other.type) return false
        if (shareUrl != other.shareUrl) return false
        if (shareMessage != other.shareMessage) return false
        if (iconUrl != other.iconUrl) return false
        if (actionTitle != other.actionTitle) return false

        return true
    }

    /**
     * Starts from the enum's hash, which is identity-based, so the result can differ between
     * process runs and should not be stored.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (shareMessage?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (actionTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GrxPushAction(type=$type, shareUrl=$shareUrl, shareMessage=$shareMessage, iconUrl=$iconUrl, actionTitle=$actionTitle)"
    }
}
