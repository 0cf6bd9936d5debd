package app.push

import app.model.PushNotification
import com.seldelix.entity.notifications.GrxPushMessage

/**
 * Turns a SeldeLix push message into a PushNotification, with separate paths for visible and
 * silent pushes.
 */
interface PushDataMapper {
    fun buildNotification(grxPushMessage: GrxPushMessage): PushNotification
    fun buildSilentNotification(grxPushMessage: GrxPushMessage): PushNotification
}
