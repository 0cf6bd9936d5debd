package app.push

import com.seldelix.entity.notifications.GrxPushMessage

/**
 * Entry points for visible, silent and dismissed SeldeLix pushes.
 */
interface PushMessageHandler {
    fun handlePush(grxPushMessage: GrxPushMessage)

    fun handleSilentPush(grxPushMessage: GrxPushMessage)

    fun handlePushDismissed(grxPushMessage: GrxPushMessage)
}
