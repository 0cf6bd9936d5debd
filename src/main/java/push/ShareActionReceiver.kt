/*
 * Handles the share action from a notification. It reads ShareData from the data extra, cancels
 * the notification by its id, then opens a system chooser for plain text built from the share text
 * and url.
 */
package push

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.seldelix.gatewayimpl.R
import pushmodel.ShareData

class ShareActionReceiver {
    companion object {
        @JvmStatic
        fun dispatch(context: Context, intent: Intent) {
            val action = intent.action
            // Any other or null action is ignored.
            if (action != null && action == "com.seldelix.library.NOTIFICATION_ACTION_SHARE") {
                val shareData = intent.getParcelableExtra<ShareData?>("data")
                shareContent(context, shareData)
            }
        }

        private fun shareContent(context: Context, shareData: ShareData?) {
            // When the data extra is missing, nothing happens and the notification stays in place.
            if (null != shareData) {
                cancelNotification(context, shareData.notificationId)
                val sendIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, shareData.text + " with Url " + shareData.url)
                // NEW_TASK is set on the chooser because the context may not be an activity.
                val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.grx_share_intent))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(shareIntent)
            }
        }

        private fun cancelNotification(context: Context, notificationId: Int) {
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
        }
    }
}
