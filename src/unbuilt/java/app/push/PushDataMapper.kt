package app.push

import result.NotificationResult
import com.seldelix.entity.notifications.GrxPushMessage

/**
 * Turns a SeldeLix push message into a NotificationResult, with separate paths for visible and
 * silent pushes.
 */
interface PushDataMapper {
    fun buildNotification(grxPushMessage: GrxPushMessage): NotificationResult
    fun buildSilentNotification(grxPushMessage: GrxPushMessage): NotificationResult
}
