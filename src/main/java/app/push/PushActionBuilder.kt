/*
 * Adds up to three action buttons to a notification builder from a push message's actions. Only
 * share actions produce a button. Each share button gets an intent built from the action's URL and
 * message plus the message's notification id, wrapped in an immutable activity pending intent.
 * Other action types add nothing.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import gateway.ResourceGateway
import pushmodel.ShareData
import com.seldelix.entity.notifications.GrxPushAction
import com.seldelix.entity.notifications.GrxPushActionButtonType
import com.seldelix.entity.notifications.GrxPushMessage
import seldelix.DrawableIds
import push.PushIntents
import util.logging.Logger
import kotlin.random.Random

class PushActionBuilder(private val context: Context,
                        private val resourceGateway: ResourceGateway) {

    fun addActionButtons(builder: NotificationCompat.Builder, grxPushMessage: GrxPushMessage) {
        if (grxPushMessage.actions.isNotEmpty()) {
            // Actions past the third are dropped, and a NONE or unhandled type still uses up one
            // of the three slots.
            val top3Actions = grxPushMessage.actions.take(3)
            for (action in top3Actions) {
                addActionButton(builder, action, grxPushMessage)
            }
        } else {
            Logger.debug("SeldeLix", "Push action buttons empty ")
        }
    }

    private fun addActionButton(builder: NotificationCompat.Builder, action: GrxPushAction, grxPushMessage: GrxPushMessage) {
        when (action.type) {
            GrxPushActionButtonType.NONE -> Logger.debug("SeldeLix", "Push action button type None")
            GrxPushActionButtonType.SHARE -> {
                addShareButton(builder, buildShareData(action, grxPushMessage))
            }
            else -> {
            }
        }
    }

    private fun addShareButton(builder: NotificationCompat.Builder,
                               shareData: ShareData) {
        // The icon comes from DrawableIds.firstDrawable and the title from the resource gateway.
        val shareButton = NotificationCompat.Action.Builder(DrawableIds.firstDrawable, resourceGateway.shareButtonTitle(), createShareIntent(shareData))
            .build()
        builder.addAction(shareButton)
    }

    private fun createShareIntent(shareData: ShareData): PendingIntent {
        val intent = PushIntents.shareIntent(context, shareData)
        // A random request code below 10000 makes a clash with an earlier matching share intent
        // unlikely; on a clash, the system would return the existing pending intent with its old
        // extras. FLAG_IMMUTABLE stops the receiving app from altering the intent.
        return PendingIntent.getActivity(context, Random.nextInt(10000),
            intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun buildShareData(action: GrxPushAction, grxPushMessage: GrxPushMessage): ShareData {
        // A missing URL or message becomes an empty string.
        return ShareData(action.shareUrl?:"", action.shareMessage ?: "", grxPushMessage.notificationIdInt)
    }

    companion object
}
