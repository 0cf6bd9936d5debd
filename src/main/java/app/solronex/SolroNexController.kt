/*
 * Builds and posts a sticky, ongoing notification (id 1005) that flips through a list of news
 * stories, each with a title, image, dismiss button, page dots and a tap action.
 * updateNotification lazily creates one reusable builder, showNotification rebuilds fresh
 * collapsed and expanded RemoteViews, and populateItems adds one child page per story to each
 * flipper. The notification is posted at once with placeholder images, and each story then starts
 * an image download whose callback, on the main thread, bumps a shared counter. When the counter
 * reaches the list size the notification is re-posted with the loaded images and
 * ServiceCallback.onUpdateFinished is called. updateData only swaps the inputs, which take effect
 * on the next updateNotification call.
 */
package app.solronex

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.feed.AppUtils
import app.image.ImageRequest
import app.lifecycle.NetworkComponent
import app.logging2.RemoteLogger
import app.push2.PushUtils
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.volley.VolleyRequestHelper

import com.ixvevel.np.android.volley.Request
import com.ixvevel.np.data.model.master.TRANSLATIONS
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem
import com.ixvevel.np.data.model.video.VideoListItem
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.solronex.model.SolroNexData

import kotlin.jvm.internal.Ref

/**
 * Holds the notification inputs, the reusable builder and the two RemoteViews trees between calls;
 * the callback receives the completion signal once all image handling for an update has ended.
 */
class SolroNexController(
    private val mContext: Context,
    private var notificationData: SolroNexData?,
    private var notificationStoryItemList: ArrayList<DorlaViaNewsListItem>,
    private val mServiceCallback: ServiceCallback
) {

    /**
     * Both trees are replaced on every showNotification call, so pages from an earlier update are
     * not carried over; populateItems and applyFlipInterval add to whichever trees are current.
     */
    private var collapsedView: RemoteViews? = null
    private var expandedView: RemoteViews? = null
    private val notificationManager: NotificationManager =
        mContext.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Created on the first updateNotification and reused afterwards, so settings made on it, such
     * as ongoing and only-alert-once, persist into later updates unless overwritten.
     */
    private var notification: NotificationCompat.Builder? = null
    private var requestQueue: VolleyRequestHelper? = null
    private var placeholderBitmap: Bitmap? = null

    /**
     * onUpdateFinished is called from populateItems when no image request is outstanding,
     * otherwise from the image callback that handles the last item.
     */
    interface ServiceCallback {
        fun onUpdateFinished()
    }

    private fun setTitleText(title: CharSequence, rvSmall: RemoteViews, rvLarge: RemoteViews) {
        rvSmall.setTextViewText(ViewIds.storyTitle, title)
        rvLarge.setTextViewText(ViewIds.storyTitle, title)
    }

    private fun setFlipperVisibility(visibility: Int, rvSmall: RemoteViews, rvLarge: RemoteViews) {
        rvSmall.setViewVisibility(ViewIds.pageIndicatorContainer, visibility)
        rvLarge.setViewVisibility(ViewIds.pageIndicatorContainer, visibility)
    }

    /**
     * On Android O and later, registers the high-importance, lockscreen-public channel and returns
     * its id, which is the package name plus "_Flash"; below O there are no channels and an empty
     * id is returned.
     */
    private fun createChannelId(): String {
        val channelId: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = mContext.packageName + "_Flash"
            val names: String = "Flash News"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel: NotificationChannel
            notificationChannel = NotificationChannel(channelId, names, importance)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            channelId = ""
        }
        return channelId
    }


    /**
     * The position doubles as the PendingIntent request code, so each story gets its own
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same
     * code.
     */
    private fun createContentIntent(
        deepLink: String?,
        message: String?,
        gaLabel: String,
        position: Int,
        action: String?
    ): PendingIntent {
        val intent = createItemIntent(deepLink, gaLabel, message, position, action)
        return PendingIntent.getActivity(
            mContext, position, intent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Builds the broadcast sent by the dismiss button, carrying the story position and the same
     * notification id 1005 that postNotification uses, with the position also serving as the
     * request code.
     */
    private fun createCloseIntent(action: String, position: Int): PendingIntent {
        val intent = PushUtils.createDismissIntent(mContext)
        intent.action = action
        intent.putExtra("KEY_INTENT_STICKY_ITEM_POS", position)
        intent.putExtra("KEY_INTENT_NOTIFICATION_ID", 1005)
        intent.putExtra("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION", true)
        return PendingIntent.getBroadcast(
            mContext, position, intent, AppUtils.withPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Empty or null deepLink and message values are left out of the extras rather than stored as
     * empty strings. NEW_TASK is needed to start an activity from a notification, and CLEAR_TASK
     * replaces any existing task of that activity.
     */
    private fun createItemIntent(
        deepLink: String?,
        gaLabel: String,
        message: String?,
        position: Int,
        action: String?
    ): Intent {
        val intent = PushUtils.createDeeplinkIntent(mContext)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.action = action
        val safeDeepLink = if (deepLink?.isNotEmpty() == true) deepLink else null
        if (safeDeepLink != null) intent.putExtra("deepLink", safeDeepLink)
        val safeMsg = if (message?.isNotEmpty() == true) message else null
        if (safeMsg != null) intent.putExtra("message", safeMsg)
        intent.putExtra("KEY_INTENT_STICKY_ITEM_POS", position)
        intent.putExtra("flash_news_ga_label", gaLabel)
        intent.putExtra("sectionname", "FlashNews")
        intent.putExtra("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION", true)
        intent.putExtra("flash_news_current_display_index", position)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }

    /**
     * Falls back to the literal "Dismiss" when the translation is null or empty.
     */
    private fun getDismissText(translations: TRANSLATIONS): String =
        if (TextUtils.isEmpty(translations.getFlashTextDismiss())) "Dismiss"
        else translations.getFlashTextDismiss()

    /**
     * Falls back to "FlashNews" when the translation is null or empty; the result is used as the
     * section name in video deep links.
     */
    private fun getFlashTitle(translations: TRANSLATIONS): String =
        if (TextUtils.isEmpty(translations.getFlashTitleShowPage())) "FlashNews"
        else translations.getFlashTitleShowPage()

    /**
     * An item with a code uses its thumbnail URL; otherwise an item with video data uses the code
     * of its first video item as the URL; anything else yields "". A non-empty result gets size
     * parameters appended, so "img.jpg" becomes "img.jpg?width=400&height=200".
     */
    private fun getImageUrl(item: DorlaViaNewsListItem): String? {
        var url = when {
            item.getCode() != null -> item.getThumbnail()?.url
            item.getVideoData()?.getItems()?.size?.let { it > 0 } == true ->
                (item.getVideoData().getItems()[0] as VideoListItem).getCode()
            else -> ""
        }
        if (url?.isNotEmpty() == true) url += "?width=" + 400 + "&height=" + 200
        return url
    }

    /**
     * Decodes the placeholder drawable once and reuses the bitmap for every story, decoding it
     * again only if it has been recycled.
     */
    private fun getPlaceholderBitmap(): Bitmap? {
        if (placeholderBitmap == null || placeholderBitmap?.isRecycled == true) {
            placeholderBitmap = BitmapFactory.decodeResource(
                mContext.resources, DrawableIds.placeholderImage
            )
        }
        return placeholderBitmap
    }

    private fun getIndicatorLayout(isSelected: Boolean): Int =
        if (isSelected) ResourceIds.selectedPageIndicator else ResourceIds.unselectedPageIndicator

    /**
     * The literal segments contain "-$|$-" separators, because the escaped dollar signs are
     * literal text. For position 2 the link ends in "-$|$-sectionType=news-$|$-currentPosition=2",
     * and the defaultUrl segment is apiUrl with its placeholders replaced.
     */
    private fun buildDeepLinkUrl(
        apiUrl: String,
        flashTitle: String,
        position: Int
    ): String = (mContext.resources.getString(StringIds.deepLinkScheme) +
            "://open-\$|\$-pub=" +
            mContext.resources.getString(StringIds.publicationId) +
            "-\$|\$-type=detail" +
            "-\$|\$-defaultUrl=" +
            AppUtils.replaceUrlPlaceholders(mContext, apiUrl) +
            "-\$|\$-sectionName=" + flashTitle +
            "-\$|\$-sectionID=Home-01" +
            "-\$|\$-sectionType=news" +
            "-\$|\$-currentPosition=" + position)

    /**
     * The notification is ongoing and not auto-cancelled by default; showNotification may later
     * override ongoing from swipeCancelable.
     */
    private fun createBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(mContext, createChannelId())
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentTitle("")
            .setContentText("")
            .setSmallIcon(DrawableIds.notificationSmallIcon)
            .setOngoing(true)
            .setAutoCancel(false)
            .setColor(
                AppUtils.getColorCompat(
                    mContext,
                    ColorIds.notificationAccent
                )
            )
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Before O, priority and lights are set on the notification itself, because those versions
        // have no channel to carry the importance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        }
        return builder
    }

    /**
     * Runs on the main thread from the success callback and sets the downloaded bitmap on the
     * story view it is given. It counts the item as done, and the last item to finish re-posts
     * with only-alert-once so the image update does not alert again. A null bitmap still counts as
     * done, and exceptions are logged rather than thrown.
     */
    private fun applyImageAndFinish(
        bitmap: Bitmap?, rvSmallImg: RemoteViews, placeholderIndex: Ref.IntRef,
        notificationListSize: Int, builtNotification: NotificationCompat.Builder
    ) {
        try {
            if (bitmap != null) {
                RemoteLogger.debug("StickyNotiController", "update notification content with image")
                rvSmallImg.setImageViewBitmap(ViewIds.storyImage, bitmap)
            }
            placeholderIndex.element++
            if (placeholderIndex.element == notificationListSize) {
                postNotification(builtNotification, true)
                mServiceCallback.onUpdateFinished()
            }
        } catch (ex: Exception) {
            RemoteLogger.printException(ex)
        }
    }

    /**
     * Counts a failed download as done without changing the placeholder. The increment is posted
     * to the main looper so it is serialized with the success path, which also touches the shared
     * counter.
     */
    private fun onImageLoadFailed(
        placeholderIndex: Ref.IntRef, notificationListSize: Int,
        builtNotification: NotificationCompat.Builder
    ) {
        RemoteLogger.debug("StickyNotiController", "update notification content without image")
        Handler(Looper.getMainLooper()).post {
            placeholderIndex.element++
            if (placeholderIndex.element == notificationListSize) {
                postNotification(builtNotification, true)
                mServiceCallback.onUpdateFinished()
            }
        }
    }

    /**
     * Created lazily and cached for the life of the controller; the controller's toString() is
     * passed as the loader's name.
     */
    private fun getRequestQueue(): VolleyRequestHelper? {
        if (requestQueue == null) {
            requestQueue = NetworkComponent.networkFactoryFor(mContext.applicationContext)
                .createMainLoader(toString())
        }
        return requestQueue
    }

    /**
     * Adds one dot per story to this page's indicator row, with only the dot at the page's own
     * index selected; for 3 stories on page 1 the row is unselected, selected, unselected. The
     * same indicator RemoteViews is added to both the collapsed and expanded page.
     */
    private fun addPageIndicators(
        notificationListSize: Int,
        currentItemPos: Int,
        packageName: String,
        rvSmallImg: RemoteViews,
        rvLargeImg: RemoteViews
    ) {
        for (i in 0 until notificationListSize) {
            val rvIndicator = RemoteViews(
                packageName,
                getIndicatorLayout(currentItemPos == i)
            )
            rvSmallImg.addView(ViewIds.pageIndicatorContainer, rvIndicator)
            rvLargeImg.addView(ViewIds.pageIndicatorContainer, rvIndicator)
        }
    }

    /**
     * The story title is passed as the message extra, and one PendingIntent is shared by the
     * collapsed and expanded item containers.
     */
    private fun setItemClick(
        storyItem: DorlaViaNewsListItem, gaLabel: String, position: Int, rvSmallImg: RemoteViews,
        rvLargeImg: RemoteViews
    ) {
        val itemIntent = createContentIntent(
            storyItem.getDeepLink(),
            storyItem.getTitle().toString(),
            gaLabel,
            position,
            "ACTION_STICKY_ITEM_CLICK"
        )
        rvSmallImg.setOnClickPendingIntent(ViewIds.collapsedItemContainer, itemIntent)
        rvLargeImg.setOnClickPendingIntent(ViewIds.expandedItemContainer, itemIntent)
    }

    /**
     * Every page's dismiss button sends the same broadcast action, differing only in the position
     * extra and request code.
     */
    private fun setCloseAction(position: Int, rvSmallImg: RemoteViews, rvLargeImg: RemoteViews) {
        val closeIntent =
            createCloseIntent("com.ixvevel.timesnews.ACTION_CLOSE_STICKY_NOTIFICATIONS", position)
        rvSmallImg.setOnClickPendingIntent(ViewIds.dismissButton, closeIntent)
        rvLargeImg.setOnClickPendingIntent(ViewIds.dismissButton, closeIntent)
    }

    private fun setHeaderText(dismissText: CharSequence, rvSmallImg: RemoteViews, rvLargeImg: RemoteViews) {
        rvSmallImg.setTextViewText(ViewIds.dismissButton, dismissText)
        rvLargeImg.setTextViewText(ViewIds.dismissButton, dismissText)
    }

    /**
     * swipeTime is in seconds and converted to milliseconds for the flippers, falling back to 7
     * when no value is available; a swipeTime of 5 gives a 5000 ms interval.
     */
    private fun applyFlipInterval() {
        collapsedView?.setInt(
            ViewIds.collapsedFlipper,
            "setFlipInterval",
            (notificationData?.swipeTime ?: 7) * 1000
        )
        expandedView?.setInt(
            ViewIds.expandedFlipper,
            "setFlipInterval",
            (notificationData?.swipeTime ?: 7) * 1000
        )
    }

    /**
     * Requires showNotification to have assigned collapsedView and expandedView first, since pages
     * are added to them. Each story increments the counter exactly once: right away when there is
     * no queue or no image URL, otherwise from the success or failure callback.
     */
    private fun populateItems(packageName: String, builtNotification: NotificationCompat.Builder) {
        // Counts items whose image handling is done; the notification is re-posted once all are done
        val placeholderIndex = Ref.IntRef()
        placeholderIndex.element = 0
        val notificationListSize = notificationStoryItemList.size
        if (notificationListSize > 0) {
            applyFlipInterval()
        }
        // Looks up the translations for the language saved in preferences, then resolves the
        // dismiss text and flash title once for all pages.
        val translations = ManagersHub.getInstance(mContext).getTranslationsById(
            PublicationsManager.PubLang.fromPreferences(mContext).languageId)
        val dismissText = getDismissText(translations)
        val flashTitle = getFlashTitle(translations)
        val apiUrl = notificationData?.apiUrl ?: ""

        for (i in notificationStoryItemList.indices) {
            val storyItem = notificationStoryItemList[i]
            val rvSmallImg = RemoteViews(
                packageName,
                ResourceIds.collapsedStoryItem
            )
            val rvLargeImg = RemoteViews(
                packageName,
                ResourceIds.expandedStoryItem
            )
            // Type codes 8 and 19 take the photo label and 4 and 23 the video label; only video
            // items get their deep link replaced by one built from apiUrl and their position.
            val isPhoto = storyItem.getType() == 8 || storyItem.getType() == 19
            val isVideo = storyItem.getType() == 4 || storyItem.getType() == 23
            val gaLabel = if (isVideo) "VideoView" else if (isPhoto) "PhotoView" else "Story"
            if (isVideo) storyItem.setDeepLink(buildDeepLinkUrl(apiUrl,flashTitle, i))
            setItemClick(storyItem, gaLabel, i, rvSmallImg, rvLargeImg)
            val title = storyItem.getTitle()
            setTitleText(title, rvSmallImg, rvLargeImg)
            setHeaderText(dismissText, rvSmallImg, rvLargeImg)
            setCloseAction(i, rvSmallImg, rvLargeImg)
            // A single story, or an empty list, hides the page indicator row; otherwise each page
            // shows a full row of dots.
            if (notificationListSize <= 1) {
                setFlipperVisibility(View.GONE, rvSmallImg, rvLargeImg)
            } else {
                setFlipperVisibility(View.VISIBLE, rvSmallImg, rvLargeImg)
                addPageIndicators(notificationListSize, i, packageName, rvSmallImg, rvLargeImg)
            }
            // Every expanded page starts with the placeholder image, which a later download may
            // replace; only video items show the play icon.
            rvLargeImg.setImageViewBitmap(ViewIds.storyImage, getPlaceholderBitmap())
            if (isVideo) rvLargeImg.setViewVisibility(ViewIds.videoPlayIcon, View.VISIBLE)
            else rvLargeImg.setViewVisibility(ViewIds.videoPlayIcon, View.GONE)

            collapsedView?.addView(ViewIds.collapsedFlipper, rvSmallImg)
            expandedView?.addView(ViewIds.expandedFlipper, rvLargeImg)

            val queue = getRequestQueue()
            if (queue != null) {
                potentialImageUrl(queue, storyItem, rvLargeImg, placeholderIndex, notificationListSize, builtNotification)
            } else {
                placeholderIndex.element++
            }
        }
        // When no item started a request, or the list is empty, nothing else reports completion.
        if (placeholderIndex.element == notificationListSize) {
            mServiceCallback.onUpdateFinished()
        }
    }

    /**
     * Without a usable URL the item is counted as done at once. Otherwise a cached,
     * immediate-priority bitmap request is sent to the queue, and its success result is handed to
     * the main thread before the counter is touched.
     */
    private fun potentialImageUrl(
        queue: VolleyRequestHelper,
        storyItem: DorlaViaNewsListItem,
        rvLargeImg: RemoteViews,
        placeholderIndex: Ref.IntRef,
        notificationListSize: Int,
        builtNotification: NotificationCompat.Builder
    ) {
        val url = getImageUrl(storyItem)
        if (url?.isNotEmpty() == true) {
            val imageReq: Request<Bitmap> =
                ImageRequest(
                    url,
                    { response, bitmap ->
                        Handler(Looper.getMainLooper()).post {
                            applyImageAndFinish(
                                bitmap, rvLargeImg, placeholderIndex,
                                notificationListSize, builtNotification
                            )
                        }
                    },
                    200,
                    100,
                    ImageView.ScaleType.FIT_XY,
                    Bitmap.Config.RGB_565,
                    { volleyError ->
                        onImageLoadFailed(
                            placeholderIndex, notificationListSize,
                            builtNotification
                        )
                    },
                    false,
                    Color.BLACK
                )
            imageReq.setCacheType(4)
            imageReq.setShouldCache(true)
            imageReq.setPriority(Request.Priority.IMMEDIATE)
            queue.submit(imageReq)
        } else {
            placeholderIndex.element++
        }
    }

    /**
     * Builds the current builder state and posts it under id 1005, replacing any earlier
     * notification with that id; exceptions are logged and not thrown.
     */
    private fun postNotification(

        builtNotification: NotificationCompat.Builder,
        isNewNotificationAlertOnce: Boolean

    ) {
        try {
            builtNotification.setOnlyAlertOnce(isNewNotificationAlertOnce)
            notificationManager.notify(
                1005,
                builtNotification.build()
            )
        } catch (ex: Exception) {
            RemoteLogger.printException(ex)
        }
    }

    /**
     * Builds new parent layouts with their flippers emptied, and uses the collapsed layout for
     * both the normal and heads-up views. When data is present, the notification is ongoing only
     * if it is not swipe-cancelable. Pages are then added and the notification is posted at once
     * with placeholders, before any image arrives.
     */
    private fun showNotification(
        packageName: String,
        builtNotification: NotificationCompat.Builder,
        isNewNotificationAlertOnce: Boolean
    ) {
        collapsedView = RemoteViews(packageName, ResourceIds.collapsedNotification)
        collapsedView!!.removeAllViews(ViewIds.collapsedFlipper)
        expandedView = RemoteViews(packageName, ResourceIds.expandedNotification)
        expandedView!!.removeAllViews(ViewIds.expandedFlipper)
        builtNotification.setCustomContentView(collapsedView)
        builtNotification.setCustomHeadsUpContentView(collapsedView)
        builtNotification.setCustomBigContentView(expandedView)
        builtNotification.setOnlyAlertOnce(isNewNotificationAlertOnce)
        notificationData?.let { builtNotification.setOngoing(!it.swipeCancelable) }
        populateItems(packageName, builtNotification)
        postNotification(builtNotification, isNewNotificationAlertOnce)
    }

    /**
     * This is the entry point for showing or refreshing the notification, and it can be called
     * again after updateData to display new stories.
     */
    fun updateNotification(isNewNotifOnce: Boolean) {
        if (notification == null) {
            notification = createBuilder()
        }
        val builtNotification = notification
        if (builtNotification != null) {
            val packageName = mContext.packageName
            showNotification(packageName, builtNotification, isNewNotifOnce)
        }
    }

    /**
     * Only replaces the inputs; nothing is redrawn until updateNotification is called.
     */
    fun updateData(
        notificationData: SolroNexData?,
        storyItemList: ArrayList<DorlaViaNewsListItem>
    ) {
        this.notificationData = notificationData
        this.notificationStoryItemList = storyItemList
    }
}
