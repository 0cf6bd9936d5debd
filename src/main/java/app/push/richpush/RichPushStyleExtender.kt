/*
 * Attaches custom layouts, and on devices below Android 12 a big-picture style, to a push
 * notification built from the message's style. extend runs applyBigPictureStyle. For BIG_PICTURE
 * styles, that method downloads the image on the calling thread, gated by a process-wide semaphore
 * and by a latch that waits on a Glide load. applyRemoteViews then fills the collapsed and
 * expanded RemoteViews with the image, title and text. Android 12 (S) and later get their own
 * layouts plus the decorated custom-view style. Earlier versions keep the big-picture style, and
 * the app icon and time are drawn into their layouts.
 */
package app.push.richpush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.feed.AppUtils
import app.logging2.RemoteLogger
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.entity.notifications.GrxPushStyle
import com.seldelix.entity.notifications.GrxPushStyleType
import com.ixvevel.np.android.volley.DefaultRetryPolicy
import com.ixvevel.np.android.volley.RetryPolicy
import news.app.SharedCacheHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class RichPushStyleExtender(
    private val context: Context,
    private val grxPushMessage: GrxPushMessage
) :
    NotificationCompat.Extender {
    /**
     * Built once per extender at construction. The layout resource for each is chosen by whether
     * the device runs Android 12 (S) or later.
     */
    private val collapsedViews = createCollapsedViews()
    private val expandedViews = createExpandedViews()
    private val imageRefetchDelaySeconds by lazy {
        SharedCacheHolder.createTracker(context)
            .getLong("key_rich_push_image_refetch", 10)
    }
    private val volleyRetryPolicy by lazy<RetryPolicy> { createRetryPolicy() }

    companion object {
        /** Caps concurrent image downloads across all notifications. */
        private const val MAX_CONCURRENT_DOWNLOADS = 3
        /**
         * Lives in the companion, so the three permits are shared by every extender in the
         * process; a fourth concurrent download blocks in acquire until one finishes.
         */
        private val downloadSlots = Semaphore(MAX_CONCURRENT_DOWNLOADS)
    }

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        applyPushStyle(builder)
        return builder
    }

    private fun applyPushStyle(builder: NotificationCompat.Builder) {
        // With no style, only an error is logged and no custom views are attached, because
        // applyRemoteViews runs only from applyBigPictureStyle.
        grxPushMessage.style?.let {
            applyBigPictureStyle(builder, it)
        } ?: run {
            RemoteLogger.error("NPRichPush", "Failed to parse notification style payload.")
        }
    }

    private fun applyBigPictureStyle(
        builder: NotificationCompat.Builder,
        grxPushStyle: GrxPushStyle
    ) {
        var bitmap: Bitmap? = null
        // Any other style type, or a missing or empty URL, skips the download and leaves bitmap
        // null. The custom layouts are still applied, with the image view hidden.
        if (grxPushStyle.type == GrxPushStyleType.BIG_PICTURE) {
            grxPushStyle.bigPictureUrl?.takeIf {
                it.isNotEmpty()
            }
                ?.let { imageUrl ->
                    try {
                        bitmap = downloadImage(imageUrl)

                        // On Android 12 and later, the downloaded bitmap is used only in the
                        // custom layouts, because the big-picture style is set only below S.
                        if (bitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            applyBigPictureWithImage(builder, grxPushStyle, bitmap!!)
                        }

                        if (bitmap == null) {
                            RemoteLogger.error(
                                "NPRichPush",
                                "Showing notification without image due to fetch failure (Android ${Build.VERSION.SDK_INT})"
                            )
                        }

                    } catch (e: Exception) {
                        // Any exception from the download or the style setup is logged and
                        // swallowed. If bitmap was already assigned, it still reaches
                        // applyRemoteViews below.
                        RemoteLogger.printException(e)
                        RemoteLogger.error(
                            "NPRichPush",
                            "Failed to apply big picture style on Android ${Build.VERSION.SDK_INT}, showing notification without image"
                        )
                    }
                }
        }
        applyRemoteViews(builder, bitmap)
    }

    private fun applyBigPictureWithImage(
        builder: NotificationCompat.Builder,
        grxPushStyle: GrxPushStyle,
        bitmap: Bitmap,
    ) {
        val titleText = grxPushMessage.contentTitle
        val summaryText = grxPushStyle.summaryText
        val bigPictureStyle = NotificationCompat.BigPictureStyle()
        // The cast selects the Bitmap overload. Passing null leaves the expanded view with no
        // large icon beside the big picture, while the collapsed notification uses the same bitmap
        // as its large icon.
        bigPictureStyle.bigLargeIcon(null as Bitmap?)
        bigPictureStyle.bigPicture(bitmap)
        builder.setLargeIcon(bitmap)
        // Title and summary are set on the style only when non-empty; empty values leave them
        // unset.
        if (!TextUtils.isEmpty(titleText)) {
            bigPictureStyle.setBigContentTitle(titleText)
        }
        if (!TextUtils.isEmpty(summaryText)) {
            bigPictureStyle.setSummaryText(summaryText)
        }
        builder.setStyle(bigPictureStyle)
    }

    private fun createRetryPolicy(): RetryPolicy =
        DefaultRetryPolicy(
            imageRefetchDelaySeconds.toInt() * 1000,
            2,
            1.0f
        )

    private fun createCollapsedViews(): RemoteViews {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(context.packageName, ResourceIds.custom_collapse_a12)
        } else {
            RemoteViews(context.packageName, ResourceIds.custom_collapse_lower_than_a12)
        }
    }

    private fun createExpandedViews(): RemoteViews {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RemoteViews(context.packageName, ResourceIds.custom_expanded_a12)
        } else {
            RemoteViews(context.packageName, ResourceIds.custom_expand_lower_than_a12)
        }
    }

    private fun downloadImage(url: String): Bitmap? {
        // Invalid URLs return before any permit is taken.
        if (!isValidImageUrl(url)) {
            RemoteLogger.error("NPRichPush", "Invalid image URL: $url")
            return null
        }

        // Records whether acquire returned, so the finally block releases only a permit this call
        // actually holds; an interrupt while waiting must not add an extra permit.
        var acquired = false
        return try {
            RemoteLogger.debug("NPRichPush", "Waiting for download slot (available: ${downloadSlots.availablePermits()}/$MAX_CONCURRENT_DOWNLOADS)")
            downloadSlots.acquire()
            acquired = true
            RemoteLogger.debug("NPRichPush", "Download slot acquired, starting image fetch")
            fetchBitmap(url)
        } catch (e: InterruptedException) {
            RemoteLogger.printException(e)
            RemoteLogger.error("NPRichPush", "Semaphore interrupted while waiting for download slot")
            null
        } finally {
            if (acquired) {
                downloadSlots.release()
                RemoteLogger.debug("NPRichPush", "Download slot released (available: ${downloadSlots.availablePermits()}/$MAX_CONCURRENT_DOWNLOADS)")
            }
        }
    }

    private fun formatCurrentTime(): String {
        // Locale.ENGLISH keeps the AM/PM marker in English whatever the device locale; for
        // example, 15:07 formats as "3:07 PM".
        val dateFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)
        return dateFormat.format(Date())
    }

    private fun isValidImageUrl(url: String): Boolean {
        if (url.isBlank()) return false

        return url.startsWith("http://", ignoreCase = true) ||
        url.startsWith("https://", ignoreCase = true)
    }

    private fun fetchBitmap(url: String): Bitmap? {
        // The latch turns the asynchronous Glide request into a blocking call: either listener
        // callback stores its result in bitmapRef and then counts down.
        val latch = CountDownLatch(1)
        val bitmapRef = AtomicReference<Bitmap?>()
        // The image is requested at the screen width and 1.5 times that height; a 1080-pixel-wide
        // screen gives 1080 by 1620. Glide's own timeout is 6000 ms.
        val screenWidth = AppUtils.getScreenWidth(context)
        val futureTarget = Glide.with(context.applicationContext)
            .asBitmap()
            .load(url)
            .override(screenWidth, (screenWidth * 1.5).toInt())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .timeout(6_000)
            .listener(object : RequestListener<Bitmap> {

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    bitmapRef.set(resource)
                    latch.countDown()
                    // Returning true tells Glide the listener handled the result, so the target's
                    // own callback is not invoked.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    RemoteLogger.printException(e)
                    bitmapRef.set(null)
                    latch.countDown()
                    return true
                }
            }).submit()

        return try {
            // Waits at most 6 seconds, matching the Glide timeout. If the latch has not opened by
            // then, null is returned even if the load finishes later.
            val completed = latch.await(6, TimeUnit.SECONDS)
            if (!completed) null else bitmapRef.get()
        } catch (e: InterruptedException) {
            RemoteLogger.printException(e)
            null
        }.also {
            // A bitmap handed back is still drawn by the notification, so only a load that gave
            // none is cleared.
            if (it == null) Glide.with(context.applicationContext).clear(futureTarget)
        }
    }
    private fun setCollapsedImage(builder: NotificationCompat.Builder, bitmap: Bitmap?) {
        if (bitmap != null) {
            collapsedViews.setImageViewBitmap(ViewIds.rich_push_image, bitmap)
            collapsedViews.setViewVisibility(ViewIds.rich_push_image, View.VISIBLE)
        } else {
            collapsedViews.setViewVisibility(ViewIds.rich_push_image, View.GONE)
        }
        // Below Android 12, the app icon and the time, formatted at build time, are drawn into the
        // layout itself. From S onward, the decorated style set in applyDecoratedStyle adds the
        // system header instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val icon = BitmapFactory.decodeResource(context.resources, DrawableIds.app_icon)
            collapsedViews.setImageViewBitmap(ViewIds.app_icon_image_view, icon)
            collapsedViews.setTextViewText(ViewIds.notification_age, formatCurrentTime())
        }
        setTitleAndText(collapsedViews)
        builder.setCustomContentView(collapsedViews)
    }

    private fun setExpandedImage(builder: NotificationCompat.Builder, bitmap: Bitmap?) {
        if (bitmap != null) {
            expandedViews.setImageViewBitmap(ViewIds.rich_push_image, bitmap)
            expandedViews.setViewVisibility(ViewIds.rich_push_image, View.VISIBLE)
        } else {
            expandedViews.setViewVisibility(ViewIds.rich_push_image, View.GONE)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Same icon and time fill as in setCollapsedImage; the icon resource is decoded again
            // for each layout.
            val icon = BitmapFactory.decodeResource(context.resources, DrawableIds.app_icon)
            expandedViews.setImageViewBitmap(ViewIds.app_icon_image_view, icon)
            expandedViews.setTextViewText(ViewIds.notification_age, formatCurrentTime())
        }
        setTitleAndText(expandedViews)
        builder.setCustomBigContentView(expandedViews)
    }

    private fun applyDecoratedStyle(builder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 31
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
    }

    private fun setTitleAndText(remoteViews: RemoteViews) {
        // With a title, the text view gets the content text when that is present. Without a title,
        // non-empty content text moves into the title view and the text view is hidden. When both
        // are empty, neither view is changed.
        if(!TextUtils.isEmpty(grxPushMessage.contentTitle)) {
            remoteViews.setTextViewText(ViewIds.notification_title,grxPushMessage.contentTitle)
            if(!TextUtils.isEmpty(grxPushMessage.contentText)) {
                remoteViews.setTextViewText(
                    ViewIds.notification_text,if(!TextUtils.isEmpty(grxPushMessage.contentText))	grxPushMessage.contentText else "")
            }
        } else {
            if(!TextUtils.isEmpty(grxPushMessage.contentText)) {
                remoteViews.setTextViewText(ViewIds.notification_title,if(!TextUtils.isEmpty(grxPushMessage.contentText))	grxPushMessage.contentText else "")
                remoteViews.setViewVisibility(ViewIds.notification_text,View.GONE)
            }
        }
    }

    private fun applyRemoteViews(builder: NotificationCompat.Builder, bitmap: Bitmap?) {
        // Runs after any big-picture style was set. On S and later, applyDecoratedStyle sets the
        // decorated style, the only style used there; below S, the big-picture style set earlier
        // stays. setShowWhen(true) makes the notification show its timestamp.
        setExpandedImage(builder, bitmap)
        setCollapsedImage(builder, bitmap)
        applyDecoratedStyle(builder)
        builder.setShowWhen(true)
    }
}
