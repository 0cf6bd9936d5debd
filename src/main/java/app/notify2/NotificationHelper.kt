/*
 * Posts one app notification for a publication language and builds the launcher PendingIntent it
 * opens. showNotification composes a deep link from the publication code and passes it, with the
 * language id, to createPendingIntent. It then builds a big-text notification and posts it under a
 * fixed id. Tapping the notification starts the launcher activity with the deep link and tracking
 * extras.
 */
package app.notify2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import app.attribution.CrashReporter
import app.feed.AppUtils
import app.notification.NotificationChannelHelper
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import com.ixvevel.np.shared.manager.PublicationsManager

object NotificationHelper {

    fun showNotification(context: Context, defaultPubLang: PublicationsManager.PubLang, pTitle: String, pMessage: String) {
        var title = pTitle
        val LANGID: String

        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val smallIcon: Int = DrawableIds.notificationSmallIcon
        LANGID = defaultPubLang.languageId.toString() + ""
        val pubid: String = defaultPubLang.code
        val lang = context.resources.getString(StringIds.deepLinkScheme) + "://open-$|$-pub=$pubid-$|$-type=rl"
        val intent = createPendingIntent(context, lang, "", LANGID, pubid) as PendingIntent
        val mBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, NotificationChannelHelper.channelId)
        // Below Android 12, an empty title falls back to a default string and the large icon is
        // decoded. From Android 12 on, the title stays as given and no large icon is set.
        val bmp = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (TextUtils.isEmpty(title)) {
                title = context.resources.getString(StringIds.defaultNotificationTitle)
            }
            BitmapFactory.decodeResource(context.resources, DrawableIds.notificationLargeIcon)
        }
        else{
           null
        }

        mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(pMessage).setSummaryText(title)).setSmallIcon(smallIcon).setContentIntent(intent)
            .setContentText(pMessage).setContentTitle(title).setColor(AppUtils.getColorCompat(context, ColorIds.notificationColor)).setAutoCancel(true).setLargeIcon(bmp).setDefaults(NotificationCompat.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis())


        val notification: Notification = mBuilder.build()
        try {
            // Because the id is fixed, each post replaces the previous notification. Failures are
            // printed and reported, not rethrown.
            notificationManager.notify(1009, notification)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.logException(context, e)
        }
    }

    fun createPendingIntent(context: Context, deeplink: String, message: String, langCode: String, plid: String): PendingIntent? {
        // The cast assumes the package declares a launcher activity.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) as Intent
        launchIntent.action = Intent.ACTION_MAIN
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        if (!TextUtils.isEmpty(deeplink)) {
            launchIntent.putExtra("deepLink", deeplink)
            launchIntent.putExtra("message", message)
            launchIntent.putExtra("isNotification", true)
            // langCode must parse as an integer, or toInt throws.
            launchIntent.putExtra("langID", langCode.toInt())
            launchIntent.putExtra("pubID", plid)
            launchIntent.putExtra("sectionname", "News")
            launchIntent.putExtra("notification_source", "av_notification")
        }
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
        // its extras on each call.
        return PendingIntent.getActivity(context.applicationContext, 123, launchIntent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
