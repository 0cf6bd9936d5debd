/*
 * Holds the values of a rich push notification, adding media links, a view name and lists of
 * RichCarousal and Action_Buttons to the plain message values. Unlike GrxPushMessage, every value
 * is a mutable property set after the no-argument constructor, so nothing is required and unset
 * values stay null, 0 or false. equals and hashCode cover all twenty-three properties in the same
 * order, and toString prints them.
 */
package com.seldelix.entity.notifications

import com.seldelix.entity.notifications.response.Action_Buttons
import com.seldelix.entity.notifications.response.RichCarousal
import java.io.Serializable

/**
 * Java serialization also writes the carousal and button lists, so their element objects must be
 * serializable at runtime for writing to succeed.
 */
class GrxRichPushMessage : Serializable {
    var contentTitle: String? = null
    var contentText: String? = null
    var imageUrl: String? = null
    var notificationId: String? = null
    /**
     * Defaults to 0 rather than null, so an unset id and an id set to 0 cannot be told apart in
     * equals or hashCode; smallIconId behaves the same way.
     */
    var notificationIdInt = 0
    var notificationbindingid: Int? = null
    var channelId: String? = null
    var channelName: String? = null
    var smallIconId = 0
    var smallIconColor: Int? = null
    var largeIconId: Int? = null
    var deepLink: String? = null
    var projectId: String? = null
    var notificationType: String? = null
    var notificationView: String? = null
    var audioUrl: String? = null
    var videoUrl: String? = null
    /**
     * Both lists compare and hash through their element classes' own equals and hashCode, which
     * decide whether two messages built from separate item objects match.
     */
    var carousals: List<RichCarousal>? = null
    var action_buttons: List<Action_Buttons>? = null
    var actions: List<GrxPushAction>? = null
    var style: GrxPushStyle? = null
    /**
     * Stays false until set, so an unset flag and an explicit false cannot be told apart.
     */
    var isTimeBound = false
    var customParams: Map<String, Any>? = null

    /**
     * No property here is required and all start with the same defaults, so two freshly created
     * messages are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrxRichPushMessage) return false
        if (contentTitle != other.contentTitle) return false
        if (contentText != other.contentText) return false
        if (imageUrl != other.imageUrl) return false
        if (notificationId != other.notificationId) return false
        if (notificationIdInt != other.notificationIdInt) return false
        if (notificationbindingid != other.notificationbindingid) return false
        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (smallIconId != other.smallIconId) return false
        if (smallIconColor != other.smallIconColor) return false
        if (largeIconId != other.largeIconId) return false
        if (deepLink != other.deepLink) return false
        if (projectId != other.projectId) return false
        if (notificationType != other.notificationType) return false
        if (notificationView != other.notificationView) return false
        if (audioUrl != other.audioUrl) return false
        if (videoUrl != other.videoUrl) return false
        // Null and an empty list differ here: a message whose carousals are null does not equal
        // one whose carousals are an empty list.
        if (carousals != other.carousals) return false
        if (action_buttons != other.action_buttons) return false
        if (actions != other.actions) return false
        if (style != other.style) return false
        if (isTimeBound != other.isTimeBound) return false
        if (customParams != other.customParams) return false
        return true
    }

    /**
     * Like equals, this accepts null in any property, so a freshly created instance can be hashed.
     * All properties are var, so changing a message held in a hashed collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = contentTitle?.hashCode() ?: 0
        result = 31 * result + (contentText?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (notificationId?.hashCode() ?: 0)
        result = 31 * result + notificationIdInt
        result = 31 * result + (notificationbindingid?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + smallIconId
        result = 31 * result + (smallIconColor?.hashCode() ?: 0)
        result = 31 * result + (largeIconId?.hashCode() ?: 0)
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + (projectId?.hashCode() ?: 0)
        result = 31 * result + (notificationType?.hashCode() ?: 0)
        result = 31 * result + (notificationView?.hashCode() ?: 0)
        result = 31 * result + (audioUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (carousals?.hashCode() ?: 0)
        result = 31 * result + (action_buttons?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        // For a fresh instance every earlier step leaves 0, this step gives 1237 for false, and
        // the last step makes 31 * 1237 + 0 = 38347.
        result = 31 * result + isTimeBound.hashCode()
        result = 31 * result + (customParams?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all properties in declaration order; the lists and style appear through their
     * elements' own toString.
     */
    override fun toString(): String {
        return "GrxRichPushMessage(contentTitle=$contentTitle, contentText=$contentText, imageUrl=$imageUrl, " +
                "notificationId=$notificationId, notificationIdInt=$notificationIdInt, notificationbindingid=$notificationbindingid, " +
                "channelId=$channelId, channelName=$channelName, smallIconId=$smallIconId, smallIconColor=$smallIconColor, " +
                "largeIconId=$largeIconId, deepLink=$deepLink, projectId=$projectId, notificationType=$notificationType, " +
                "notificationView=$notificationView, " +
                "audioUrl=$audioUrl, videoUrl=$videoUrl, carousals=$carousals, " +
                "action_buttons=$action_buttons, actions=$actions, style=$style, isTimeBound=$isTimeBound, " +
                "customParams=$customParams)"
    }
}
