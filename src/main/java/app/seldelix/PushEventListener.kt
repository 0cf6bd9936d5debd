/*
 * Handles push lifecycle callbacks. Delivery is only logged, while the silent-push and dismiss
 * callbacks both record the notification id in PushIdRegistry. The silent-push path then also
 * opens the message's deep link with the context given at construction.
 */
package app.seldelix

import android.content.Context
import app.feed.AppUtils
import app.logging2.RemoteLogger
import app.push.PushListener
import app.push2.PushIdRegistry
import com.seldelix.entity.notifications.GrxPushMessage

class PushEventListener(private val context: Context) : PushListener {

    override fun handlePush(pushMessage: GrxPushMessage) {
        RemoteLogger.verbose("Firebase", "Notification delivered ")
    }

    override fun handleSilentPush(pushMessage: GrxPushMessage) {
        RemoteLogger.verbose("Firebase", "Notification opened ")
        PushIdRegistry.getInstance().addPushId(pushMessage.notificationIdInt)
        AppUtils.openDeepLink(context, pushMessage.deepLink)
    }

    override fun handlePushDismissed(pushMessage: GrxPushMessage) {
        RemoteLogger.verbose("Firebase", "Notification action closed ")
        PushIdRegistry.getInstance().addPushId(pushMessage.notificationIdInt)
    }
}
