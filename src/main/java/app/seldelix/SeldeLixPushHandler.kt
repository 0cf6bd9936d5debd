/*
 * Maps incoming SeldeLix push messages to notification results, and both build callbacks share
 * handlePush. A payload that isSolroNex flags is shown as a sticky notification and reported as
 * handled by the app. A payload that isCancelled flags is reported as cancelled. Any other message
 * has its payload saved and gets the default notification with RESULT_OK.
 */
package app.seldelix

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import app.feed.StickyNotifications
import app.notification3.NotificationBuilder
import app.push.PushDataMapper
import app.push.payload.PushPayloadBuilder
import result.NotificationResult
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.library.notifications.entities.GrxNotificationResultType
import org.json.JSONObject

class SeldeLixPushHandler(private val context: Context) : PushDataMapper {


    /**
     * Read on each access, so the current push setting is checked every time a sticky notification
     * is about to be shown.
     */
    private val isPushEnabled: Boolean
        get() = PushPayloadBuilder.isPushEnabled(context)

    /**
     * The checks run in order: sticky, then cancel, then save. The early results still carry a
     * bare builder on the message's channel. A null payload skips all three and yields the default
     * notification with RESULT_OK.
     */
    private fun handlePush(
            context: Context,
            grxPushMessage: GrxPushMessage
    ): NotificationResult {
        var notification: NotificationCompat.Builder
        // load push properties
        var payload = PushPayloadBuilder.buildNotificationJson(context, grxPushMessage)

        var resultType = GrxNotificationResultType.RESULT_OK
        payload?.let {

            if (PushPayloadBuilder.isSolroNex(it)) {
                showSolroNex(it, context)
                resultType = GrxNotificationResultType.RESULT_NOTI_HANDLED_BY_APP
                notification =
                        NotificationCompat.Builder(context, grxPushMessage.channelId)
                Log.d("Firebase", "Eat Notification as showing sticky")
                return NotificationResult(resultType, notification)
            }

            if (isCancelled(payload = payload!!)) {
                Log.d("Firebase", "Notification is cancelled")
                resultType = GrxNotificationResultType.RESULT_CANCEL
                notification =
                        NotificationCompat.Builder(context, grxPushMessage.channelId)
                return NotificationResult(resultType, notification)
            }

            // Save the push payload if required
            PushPayloadBuilder.savePushPayload(context, it)
        }
        // build the default notification for this message
        notification = NotificationBuilder(context, grxPushMessage).getNotification()


        return NotificationResult(resultType, notification)
    }

    /**
     * Returns PushPayloadBuilder.shouldShow as it is; a true result makes handlePush report
     * RESULT_CANCEL.
     */
    private fun isCancelled(payload: JSONObject): Boolean {
        return PushPayloadBuilder.shouldShow(context, payload)
    }

    /**
     * Shows nothing when push is disabled or the api field is empty, yet handlePush still reports
     * the message as handled by the app. A missing swipeTime defaults to 7 and a missing
     * swipeCancelable to false.
     */
    private fun showSolroNex(payload: JSONObject, context: Context) {
        if (isPushEnabled) {
            val api = payload.optString("api", "")
            val time = payload.optInt("swipeTime", 7)
            val isSwipeable = payload.optBoolean("swipeCancelable", false)
            if (!TextUtils.isEmpty(api)) {
                Log.d("Firebase", "showing sticky Notification")
                StickyNotifications.show(context, api, time, isSwipeable)
            }
        }
    }

    override fun buildNotification(message: GrxPushMessage): NotificationResult {
        return handlePush(context, message)
    }

    override fun buildSilentNotification(message: GrxPushMessage): NotificationResult {
        return handlePush(context, message)
    }
}
