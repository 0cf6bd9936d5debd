/*
 * Builds a high-importance notification for a GrxPushMessage. Constructing the object already
 * registers its channel on Android 8 and above, so getNotification can be called right away.
 * getNotification sets up the base builder with title, text, color, icons and group, then extends
 * it with RichPushStyleExtender and sets the channel id. It returns the builder, not a built
 * notification.
 */
package app.notification3

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.app.NotificationChannel
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.seldelix.entity.notifications.GrxPushMessage
import app.notification.ChannelNameResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.push.richpush.RichPushStyleExtender

class NotificationBuilder(
    private val context: Context,
    private val grxPushMessage: GrxPushMessage
) {
    private val channelName: String = context.resources.getString(ChannelNameResource.channelNameRes)
    /**
     * The id is the package name and the channel name joined by an underscore, for example
     * "com.example" and "News" give "com.example_News".
     */
    private val channelId: String = "${context.packageName}_${channelName}"

    init {
        // Property initializers run in declaration order before this block, so createChannel
        // already sees channelName and channelId.
        createChannel()
    }

    fun getNotification(): NotificationCompat.Builder {
       return buildContentNotification()
    }

    private fun buildContentNotification(): NotificationCompat.Builder {
        val notification = buildBaseNotification()
        val style = RichPushStyleExtender(context, grxPushMessage)
        // The rich-push style is applied after every base setting.
        notification.extend(style)
        notification.setChannelId(channelId)
        return notification
    }

    private fun createChannel() {
        // Below Android 8 there are no channels, and the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Creating a channel whose id already exists does not change its importance, so a
            // change to IMPORTANCE_HIGH would not reach users who already have the channel.
            manager.createNotificationChannel(channel)
        }
    }

    private fun buildBaseNotification(): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId).apply {
            setContentTitle(grxPushMessage.contentTitle)
            setContentText(grxPushMessage.contentText)
            setAutoCancel(true)
            // This priority only matters below Android 8; from then on the channel's high
            // importance governs.
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setColor(ContextCompat.getColor(context, ColorIds.notificationAccent))
            setSmallIcon(DrawableIds.notificationSmallIcon)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            // Every notification from this builder shares one group key, taken from a string
            // resource.
            setGroup(context.getString(StringIds.notificationGroup))

            // From Android 12 on, no large icon is set. largeIconId is a drawable resource id.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // A null largeIconId leaves the bitmap null, and setLargeIcon then receives null.
                val bitmap = grxPushMessage.largeIconId?.let { BitmapFactory.decodeResource(context.resources, it.toInt()) }
                setLargeIcon(bitmap)
            }

            // The sub-text is set only when the message's style carries summary text.
            if(grxPushMessage.style?.summaryText != null) {
                setSubText(grxPushMessage.style?.summaryText)
            }
        }
    }
}
