/*
 * Builds a GrxPushMessage from three sources: most fields come from the parsed payload, the icons
 * and accent colour from PushConfigOptions, and both FCM priorities from the RemoteMessage.
 * toAction, toStyle and toCustomParams each convert one nested part. Any exception raised while
 * building comes back as a failed ParseResult, so the caller receives a result instead of an
 * exception.
 */
package app.seldelix.messaging

import app.remote.JsonParser
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.GrxPushAction
import com.seldelix.entity.notifications.GrxPushActionButtonType
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.entity.notifications.GrxPushStyle
import com.seldelix.entity.notifications.GrxPushStyleType
import com.seldelix.entity.notifications.response.Action
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.Style
import parsing.ParseResult
import push.options.PushConfigOptions

/**
 * Turns a parsed payload into the push message to show, with the project's icons and the FCM
 * priorities. customParams arrives as a JSON string and is read into a map.
 */
class PushMessageMapper(private val jsonParser: JsonParser) {

    /**
     * Returns success with the full message or failure with the exception. A customParams string
     * that cannot be parsed is not a failure: it only leaves customParams null.
     */
    fun toPushMessage(
        remoteMessage: RemoteMessage,
        response: GrxPayLoadResponse,
        configOptions: PushConfigOptions,
    ): ParseResult<GrxPushMessage> {
        return try {
            // A null channelId becomes an empty string. A null timeBound or
            // excludeFromNotificationCenter becomes false, and a null actions list becomes an
            // empty list. notificationType is always null here.
            ParseResult.success(
                GrxPushMessage(
                    contentTitle = response.contentTitle,
                    contentText = response.contentMessage,
                    notificationId = response.notificationId,
                    notificationIdInt = response.notificationIdInt,
                    notificationbindingid = response.notificationbindingid,
                    channelId = response.channelId ?: "",
                    channelName = response.channelName,
                    isstickynotification = response.isstickynotification,
                    closebutton = response.closebutton,
                    smallIconId = configOptions.smallIcon,
                    smallIconColor = configOptions.smallIconAccentColor,
                    largeIconId = configOptions.largeIcon,
                    deepLink = response.deeplink,
                    projectId = response.projectId,
                    notificationType = null,
                    actions = response.actions.orEmpty().map { toAction(it) },
                    style = response.style?.let { toStyle(it) },
                    isTimeBound = response.timeBound == true,
                    customParams = toCustomParams(response.customParams),
                    trayPriority = response.trayPriority,
                    stateParams = response.stateParams,
                    workflowId = response.workflowID,
                    sentAt = response.sentAt,
                    url = response.url,
                    excludeFromNotificationCenter = response.excludeFromNotificationCenter == true,
                    fcmPriority = remoteMessage.priority,
                    fcmOriginalPriority = remoteMessage.originalPriority,
                    isCampaignAttribution = response.isCampaignAttribution.toBoolean(),
                    utmSrc = response.utmSource,
                    utmMedium = response.utmMedium,
                    utmCampaign = response.utmCampaign,
                    cohortId = response.cohortId,
                    variantId = response.variantId,
                )
            )
        } catch (e: Exception) {
            // Catches Exception, so errors thrown by the Grx constructors or by the helper mappers
            // all come back as this failure, which carries the exception.
            ParseResult.failure(e)
        }
    }

    /**
     * Compares action.type with each button type's key in declaration order. The first match wins;
     * if none matches, the button type is NONE. The URL, message and title fields are passed
     * through unchanged.
     */
    private fun toAction(action: Action): GrxPushAction = GrxPushAction(
        GrxPushActionButtonType.values().firstOrNull { it.key == action.type } ?: GrxPushActionButtonType.NONE,
        action.shareUrl,
        action.shareMessage,
        action.iconUrl,
        action.actionTitle,
    )

    /** A style of an unknown type shows as a plain notification. */
    private fun toStyle(style: Style): GrxPushStyle? =
        GrxPushStyleType.values().firstOrNull { it.key == style.type }?.let {
            // Only the type, the big picture URL and the summary text move into the style.
            GrxPushStyle(it, style.bigPictureUrl, style.summaryText)
        }

    private fun toCustomParams(customParams: String?): Map<String, Any>? {
        // A null, empty or blank string, such as one made only of spaces, skips parsing and
        // returns null.
        if (customParams.isNullOrBlank()) return null
        val result = jsonParser.parseJsonMap(customParams)
        // A parse failure gives null rather than failing the whole message, so toPushMessage still
        // returns success with customParams null.
        return if (result.isSuccessful) result.value else null
    }
}
