/*
 * Adds a big-picture expanded layout to a notification builder when the push message's style asks
 * for it. applyStyle checks the style type, and addBigPicture reads the image URL. downloadBitmap
 * then waits up to six seconds on a future from the image fetcher, sized from the display metrics.
 * applyBigPicture sets the downloaded bitmap as both the expanded picture and the collapsed large
 * icon. A missing URL, a failed fetch or a timeout leaves the builder unchanged, and applyStyle
 * blocks its calling thread while the image downloads.
 */
package app.push

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import app.remote.ImageFetcher
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.entity.notifications.GrxPushStyle
import com.seldelix.entity.notifications.GrxPushStyleType
import util.logging.Logger
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.max

class BigPictureStyleBuilder(private val grxImageDownloadProcessor: ImageFetcher,
                             private val context: Context) {

    fun applyStyle(builder: NotificationCompat.Builder, grxPushMessage: GrxPushMessage) {
        val pushStyle: GrxPushStyle? = grxPushMessage.style
        // A null style leaves the builder untouched and logs nothing.
        if (pushStyle != null) {
            when (pushStyle.type) {
                GrxPushStyleType.BIG_PICTURE -> addBigPicture(builder, grxPushMessage)
                else -> Logger.debug("SeldeLixPush", "Default style notification")
            }
        }
    }

    private fun addBigPicture(builder: NotificationCompat.Builder, grxPushMessage: GrxPushMessage) {
        // Nothing is applied unless both a URL and a downloaded bitmap exist.
        grxPushMessage.style?.bigPictureUrl?.let { imageUrl ->
            downloadBitmap(imageUrl)?.let { bitmap ->
                applyBigPicture(builder, bitmap, grxPushMessage)
            }
        } ?: run {
            Logger.debug("SeldeLixPush", "Empty bigPicture url")
        }
    }

    private fun downloadBitmap(imageUrl: String): Bitmap? {
        // The width limit and default size are recomputed from the current display metrics on
        // every download.
        val future = grxImageDownloadProcessor.fetchBitmap(imageUrl, getMaxImageWidth(), getDefaultBitmapSize())
        try {
            // Blocks the caller for at most six seconds; a null result from the future is returned
            // as is.
            return future.get(6, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Logger.error("SeldeLixPush", "Failed to create big picture style, unable to fetch image")
        } catch (e: ExecutionException) {
            Logger.error("SeldeLixPush", "Failed to create big picture style, unable to fetch image")
        } catch (e: TimeoutException) {
            // Cancelling with true interrupts the running fetch, so it is not left working after
            // null is returned.
            future.cancel(true)
            Logger.error("SeldeLixPush", "Big picture took too longer to download ")
        }
        // Every caught failure falls through to null, which skips the big picture entirely.
        return null
    }

    private fun getDisplayMetrics(): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    private fun getDefaultBitmapSize() : Int {
        val displayMetrics = getDisplayMetrics()
        // Converts 240dp to pixels; for example, at density 2.0 this gives 480 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            240f, displayMetrics).toInt()
    }

    private fun getMaxImageWidth() : Int {
        val displayMetrics = getDisplayMetrics()
        val maxWidth = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Uses the longer screen side so orientation does not matter; for example, a 1080x2340
        // display gives 2340 * 0.75 = 1755.
        return (maxWidth * 0.75).toInt()
    }

    private fun applyBigPicture(builder: NotificationCompat.Builder, downloadBitmap: Bitmap, grxPushMessage: GrxPushMessage) {
        val notificationStyle = NotificationCompat.BigPictureStyle()
        notificationStyle.bigPicture(downloadBitmap)
        notificationStyle.setBigContentTitle(grxPushMessage.contentTitle)
        // Clearing the expanded large icon stops the picture from showing twice, while the
        // collapsed view still uses the same bitmap as its large icon.
        notificationStyle.bigLargeIcon(null as Bitmap?)
        grxPushMessage.style?.summaryText?.let { message ->
            if (message.isNotBlank()) {
                notificationStyle.setSummaryText(message)
            }
        }
        builder.setLargeIcon(downloadBitmap)
        builder.setStyle(notificationStyle)
    }

    companion object
}
