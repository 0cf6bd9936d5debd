/*
 * Maps a push message to a NotificationCompat.Builder wrapped in a NotificationResult, in one of
 * two ways. buildNotification fills a custom RemoteViews layout with title, app name and icon. It
 * may also block for up to six seconds downloading a big picture sized from the display.
 * buildSilentNotification uses the standard title, text, icon and colour fields and delegates
 * style and action buttons to the injected extenders. Both always report RESULT_OK.
 */
package com.seldelix.library.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.push.BigPictureStyleBuilder
import app.push.PushActionBuilder
import app.push.PushDataMapper
import app.remote.ImageFetcher
import result.NotificationResult

import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.library.notifications.entities.GrxNotificationResultType

import util.logging.Logger

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class GrxPushNotificationBuilder(
    private val context: Context,
    private val grxImageDownloadProcessor: ImageFetcher,
    private val notificationStyleExtender: BigPictureStyleBuilder,
    private val notificationActionButtonExtender: PushActionBuilder
) : PushDataMapper {

    /**
     * Waits on the fetch future for at most six seconds on the calling thread. An interruption, a
     * failed fetch or a timeout all fall through to the bundled default picture. On timeout the
     * fetch is also cancelled, interrupting it if it is running.
     */
    private fun downloadBigPicture(url: String): Bitmap? {
        val future: Future<Bitmap> = grxImageDownloadProcessor.fetchBitmap(
            url,
            getMaxBigPictureSize(), getDefaultLargeIconSize()
        )

        try {
            return future[6, TimeUnit.SECONDS]
        } catch (e: InterruptedException) {
            Logger.error(
                "SeldeLixPush",
                "Failed to create big picture style, unable to fetch image"
            )
        } catch (e: ExecutionException) {
            Logger.error(
                "SeldeLixPush",
                "Failed to create big picture style, unable to fetch image"
            )
        } catch (e: TimeoutException) {
            future.cancel(true)
            Logger.error("SeldeLixPush", "Big picture took too longer to download ")
        }

        // Return sample image when failed to download
        return BitmapFactory.decodeResource(context.resources, seldelix.DrawableIds.defaultBigPicture)
    }

    /**
     * Fills a fresh DisplayMetrics from the default display on every call, so each size helper
     * queries the window manager again.
     */
    private fun getDisplayMetrics(): DisplayMetrics {
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        val windowManager: WindowManager = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.getDefaultDisplay().getMetrics(displayMetrics)
        return displayMetrics
    }

    /**
     * Converts 240 dp to pixels for the current display; at a density of 2.0 this gives 480.
     */
    private fun getDefaultLargeIconSize(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            240f, getDisplayMetrics()
        ).toInt()
    }

    /**
     * Three quarters of the longer screen side in pixels: a 1080 by 2400 display gives 2400 * 0.75
     * = 1800.
     */
    private fun getMaxBigPictureSize(): Int {
        val displayMetrics: DisplayMetrics = getDisplayMetrics()
        return (Math.max(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        ) * 0.75).toInt()
    }

    private fun setContentTextIfPresent(
        notificationBuilder: NotificationCompat.Builder,
        message: String?
    ) {
        // Skips null, empty and whitespace-only text, so the builder then has no content text at
        // all.
        if (message != null && !message.isBlank()) {
            notificationBuilder.setContentText(message)
        }
    }

    private fun setLargeIcon(
        notificationBuilder: NotificationCompat.Builder,
        largeIconId: Int?
    ) {
        // A null or zero id means no large icon, since zero is not a valid resource id.
        if (largeIconId != null && largeIconId != 0) {
            val icon: Bitmap =
                BitmapFactory.decodeResource(context.getResources(), (largeIconId))
            notificationBuilder.setLargeIcon(icon)

        }
    }

    override fun buildNotification(message: GrxPushMessage): NotificationResult {
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            message.channelId
        )

        val remoteViews: RemoteViews =
            RemoteViews(context.getPackageName(), seldelix.LayoutIds.notificationLayout)

        notificationBuilder.setSmallIcon(message.smallIconId)
        // The same RemoteViews instance serves as both collapsed and expanded content, so every
        // text and image set below shows in both.
        notificationBuilder.setCustomContentView(remoteViews)
        notificationBuilder.setCustomBigContentView(remoteViews)

        remoteViews.setTextViewText(seldelix.ViewIds.titleId, message.contentTitle)
        remoteViews.setTextViewText(seldelix.ViewIds.expandedTitleId, message.contentTitle)
        remoteViews.setTextViewText(
            seldelix.ViewIds.appNameId,
            NotificationHelper.getAppName(context)
        )
        remoteViews.setImageViewResource(seldelix.ViewIds.iconId, message.smallIconId)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setOngoing(true)

        // Only a style carrying a picture URL triggers the download. Because downloadBigPicture
        // falls back to a default image, bitmap is null only without a URL or if decoding that
        // fallback fails.
        val bigPictureUrl: String? = message.style?.bigPictureUrl

        var bitmap: Bitmap? = null
        bitmap = if (bigPictureUrl != null) {
            downloadBigPicture(bigPictureUrl)
        } else {
            null
        }

        // Without a bitmap the big picture view keeps whatever the layout defines.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(seldelix.ViewIds.bigPictureId, bitmap)
        }

        return NotificationResult(GrxNotificationResultType.RESULT_OK, notificationBuilder)
    }

    override fun buildSilentNotification(message: GrxPushMessage): NotificationResult {
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            message.channelId
        )
        notificationBuilder.setSmallIcon(message.smallIconId)
        setLargeIcon(notificationBuilder, message.largeIconId)
        notificationBuilder.setContentTitle(message.contentTitle)

        message.smallIconColor?.let {
            notificationBuilder.setColor(it)
        }

        setContentTextIfPresent(notificationBuilder, message.contentText)
        notificationStyleExtender.applyStyle(notificationBuilder, message)
        notificationActionButtonExtender.addActionButtons(notificationBuilder, message)

        notificationBuilder.setAutoCancel(true)

        // From Android 8 on, the notification channel sets importance and builder priority has no
        // effect, so it is set only below that version. A null trayPriority leaves the priority
        // untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            if (message.trayPriority != null) {
                // Setting the priority for pre android 8 versions
                when {
                    // Matching ignores case, so "HIGH" and "High" both give PRIORITY_HIGH. Any
                    // value other than high or max gives PRIORITY_DEFAULT.
                    message.trayPriority.equals("high", ignoreCase = true) -> {
                        notificationBuilder.setPriority(
                            NotificationCompat
                                .PRIORITY_HIGH
                        )
                    }
                    message.trayPriority.equals("max", ignoreCase = true) -> {
                        notificationBuilder.setPriority(
                            NotificationCompat
                                .PRIORITY_MAX
                        )
                    }
                    else -> {
                        notificationBuilder.setPriority(
                            NotificationCompat
                                .PRIORITY_DEFAULT
                        )
                    }
                }
            }
        }

        // DEFAULT_ALL turns on the default sound, vibration and lights for this notification.
        notificationBuilder.setDefaults(
            NotificationCompat.DEFAULT_ALL
        )
        return NotificationResult(GrxNotificationResultType.RESULT_OK, notificationBuilder)
    }
}
