package com.seldelix.library.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.seldelix.entity.notifications.GrxRichPushMessage
import com.seldelix.entity.notifications.response.Action_Buttons
import seldelix.ViewIds
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the rich notifications (audio, carousel): their channel, the app name they show, and
 * the action buttons that open the message.
 */
open class NotificationHelper {

    companion object {
        private val buttonIds = intArrayOf(ViewIds.firstButton, ViewIds.secondButton, ViewIds.thirdButton)
        @JvmField internal val nextRequestCode = AtomicInteger(System.currentTimeMillis().toInt())

        @JvmStatic
        fun getAppName(context: Context): String {
            return context.applicationInfo.loadLabel(context.packageManager).toString()
        }

        /**
         * Creates the message's channel on Android 8 and later; the channel name falls back to
         * its id.
         */
        @JvmStatic
        fun createChannel(message: GrxRichPushMessage, notificationManager: NotificationManager) {
            val channelId = message.channelId ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId, message.channelName ?: channelId, NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * Each of the first three buttons opens the message through RichNotificationProxyActivity
         * with its index.
         */
        @JvmStatic
        fun bindActionButtons(
            context: Context,
            message: GrxRichPushMessage,
            layout: RemoteViews,
            buttons: List<Action_Buttons>?
        ) {
            val count = minOf(buttons?.size ?: 0, buttonIds.size)
            for (index in 0 until count) {
                val intent = Intent(context, RichNotificationProxyActivity::class.java)
                    .putExtra("message", message)
                    .putExtra("event", "open")
                    .putExtra("buttonIndex", index)
                val pendingIntent = PendingIntent.getActivity(
                    context, nextRequestCode.getAndIncrement(), intent, PendingIntent.FLAG_IMMUTABLE
                )
                layout.setOnClickPendingIntent(buttonIds[index], pendingIntent)
            }
        }
    }
}
