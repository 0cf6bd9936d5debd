/*
 * Carries the values of one push notification as a single serializable object: text, ids, channel,
 * icons, link, action buttons, picture style, campaign tags and priorities. equals and hashCode
 * both cover all thirty-four properties, so two messages match only when every value matches, and
 * the nested actions and style compare through their own equals. Java serialization also writes
 * the nested list, style and map, so the objects held there must be serializable at runtime for
 * writing to succeed.
 */
package com.seldelix.entity.notifications

import java.io.Serializable

/**
 * Every parameter except the three Boolean flags with defaults must be passed, nullable ones
 * included. Because those defaulted flags sit between required parameters, a caller can leave one
 * out only by naming the arguments that follow it.
 */
class GrxPushMessage(
    val contentTitle: String?,
    val contentText: String?,
    val notificationId: String,
    val notificationIdInt: Int,
    val notificationbindingid: Int?,
    val channelId: String,
    val channelName: String?,
    val isstickynotification: String?,
    val closebutton: String?,
    val smallIconId: Int,
    val smallIconColor: Int?,
    val largeIconId: Int?,
    val deepLink: String?,
    val projectId: String,
    val notificationType: String?,
    val actions: List<GrxPushAction>,
    val style: GrxPushStyle?,
    val isTimeBound: Boolean,
    val customParams: Map<String, Any>?,
    val trayPriority: String?,
    val stateParams: String?,
    val workflowId: String?,
    val sentAt: String?,
    val url: String?,
    val excludeFromNotificationCenter: Boolean = false,
    val fcmPriority: Int?,
    val fcmOriginalPriority: Int?,
    var isCampaignAttribution: Boolean = false,
    val utmSrc: String?,
    val utmMedium: String?,
    val utmCampaign: String?,
    val cohortId: String?,
    val variantId: String?,
    val isMarketingCampaign: Boolean = false,
) : Serializable {

    /**
     * Checks properties in declaration order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrxPushMessage) return false

        if (contentTitle != other.contentTitle) return false
        if (contentText != other.contentText) return false
        if (notificationId != other.notificationId) return false
        if (notificationIdInt != other.notificationIdInt) return false
        if (notificationbindingid != other.notificationbindingid) return false
        if (channelId != other.channelId) return false
        if (channelName != other.channelName) return false
        if (isstickynotification != other.isstickynotification) return false
        if (closebutton != other.closebutton) return false
        if (smallIconId != other.smallIconId) return false
        if (smallIconColor != other.smallIconColor) return false
        if (largeIconId != other.largeIconId) return false
        if (deepLink != other.deepLink) return false
        if (projectId != other.projectId) return false
        if (notificationType != other.notificationType) return false
        // List equality compares size and then elements in order, so the same actions in a
        // different order make two messages unequal.
        if (actions != other.actions) return false
        if (style != other.style) return false
        if (isTimeBound != other.isTimeBound) return false
        // Map equality ignores entry order but compares each value with its own equals, so values
        // whose class keeps identity equality match only when they are the same object.
        if (customParams != other.customParams) return false
        if (trayPriority != other.trayPriority) return false
        if (stateParams != other.stateParams) return false
        if (workflowId != other.workflowId) return false
        if (sentAt != other.sentAt) return false
        if (url != other.url) return false
        if (excludeFromNotificationCenter != other.excludeFromNotificationCenter) return false
        if (fcmPriority != other.fcmPriority) return false
        if (fcmOriginalPriority != other.fcmOriginalPriority) return false
        // isCampaignAttribution is the only var property, so setting it after construction changes
        // both equals and hashCode, and a message changed while held in a HashSet or as a HashMap
        // key can no longer be found there.
        if (isCampaignAttribution != other.isCampaignAttribution) return false
        if (utmSrc != other.utmSrc) return false
        if (utmMedium != other.utmMedium) return false
        if (utmCampaign != other.utmCampaign) return false
        if (cohortId != other.cohortId) return false
        if (variantId != other.variantId) return false
        if (isMarketingCampaign != other.isMarketingCampaign) return false

        return true
    }

    /**
     * Folds each property in as 31 * result + hash, in the same order as equals and with 0 for
     * null, so equal messages get equal hashes; the Int arithmetic wraps on overflow without
     * error.
     */
    override fun hashCode(): Int {
        var result = contentTitle?.hashCode() ?: 0
        result = 31 * result + (contentText?.hashCode() ?: 0)
        result = 31 * result + notificationId.hashCode()
        // Int properties add their own value: a running total of 2 and notificationIdInt 7 give 31
        // * 2 + 7 = 69.
        result = 31 * result + notificationIdInt
        result = 31 * result + (notificationbindingid?.hashCode() ?: 0)
        result = 31 * result + channelId.hashCode()
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (isstickynotification?.hashCode() ?: 0)
        result = 31 * result + (closebutton?.hashCode() ?: 0)
        result = 31 * result + smallIconId
        result = 31 * result + (smallIconColor?.hashCode() ?: 0)
        result = 31 * result + (largeIconId?.hashCode() ?: 0)
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        result = 31 * result + projectId.hashCode()
        result = 31 * result + (notificationType?.hashCode() ?: 0)
        // Hashes the elements in order through GrxPushAction.hashCode, matching the ordered list
        // comparison in equals.
        result = 31 * result + actions.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        // A Boolean hashes as 1231 for true and 1237 for false, so flipping only isTimeBound
        // changes the final hash.
        result = 31 * result + isTimeBound.hashCode()
        result = 31 * result + (customParams?.hashCode() ?: 0)
        result = 31 * result + (trayPriority?.hashCode() ?: 0)
        result = 31 * result + (stateParams?.hashCode() ?: 0)
        result = 31 * result + (workflowId?.hashCode() ?: 0)
        result = 31 * result + (sentAt?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + excludeFromNotificationCenter.hashCode()
        result = 31 * result + (fcmPriority?.hashCode() ?: 0)
        result = 31 * result + (fcmOriginalPriority?.hashCode() ?: 0)
        result = 31 * result + isCampaignAttribution.hashCode()
        result = 31 * result + (utmSrc?.hashCode() ?: 0)
        result = 31 * result + (utmMedium?.hashCode() ?: 0)
        result = 31 * result + (utmCampaign?.hashCode() ?: 0)
        result = 31 * result + (cohortId?.hashCode() ?: 0)
        result = 31 * result + (variantId?.hashCode() ?: 0)
        result = 31 * result + isMarketingCampaign.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order; actions, style and customParams print through
     * their own toString.
     */
    override fun toString(): String {
        return "GrxPushMessage(contentTitle=$contentTitle, contentText=$contentText, notificationId=$notificationId, " +
                "notificationIdInt=$notificationIdInt, notificationbindingid=$notificationbindingid, channelId=$channelId, " +
                "channelName=$channelName, isstickynotification=$isstickynotification, closebutton=$closebutton, " +
                "smallIconId=$smallIconId, smallIconColor=$smallIconColor, largeIconId=$largeIconId, deepLink=$deepLink, " +
                "projectId=$projectId, notificationType=$notificationType, actions=$actions, style=$style, " +
                "isTimeBound=$isTimeBound, customParams=$customParams, trayPriority=$trayPriority, stateParams=$stateParams, " +
                "workflowId=$workflowId, sentAt=$sentAt, url=$url, excludeFromNotificationCenter=$excludeFromNotificationCenter, " +
                "fcmPriority=$fcmPriority, fcmOriginalPriority=$fcmOriginalPriority, " +
                "isCampaignAttribution=$isCampaignAttribution, utmSrc=$utmSrc, utmMedium=$utmMedium, utmCampaign=$utmCampaign, " +
                "cohortId=$cohortId, variantId=$variantId, isMarketingCampaign=$isMarketingCampaign)"
    }
}
