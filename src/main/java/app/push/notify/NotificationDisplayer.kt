/*
 * Turns a parsed push message into a posted Android notification. createAndDisplay first makes
 * sure a notification channel exists on API 26+, then asks a PushDataMapper to build the
 * notification, picking the builder method by the message's sticky flag. The mapper is the one
 * from PushConfigOptions if set, otherwise the injected one. Before posting, it attaches
 * PendingIntents from PushIntents for tap, dismiss and, for sticky messages, the close view, and
 * sends a delivered broadcast. cancel removes a posted notification by the same integer id used in
 * notify.
 */
package app.push.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.library.notifications.entities.GrxNotificationResultType
import app.push.PushDataMapper
import seldelix.ViewIds
import kotlin.random.Random
import push.options.PushConfigOptions
import push.PushIntents
import util.logging.Logger

class NotificationDisplayer(
    private val notificationProvider: PushDataMapper,
    private val grxPushConfigOptions: PushConfigOptions,
    private val appContext: Context,
) {

    /**
     * Looked up once at construction and shared by channel creation, notify and cancel.
     */
    private val notificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Used for non-sticky notifications only: tapping opens the openedIntent activity, and
     * dismissing sends the closedIntent broadcast.
     */
    private fun applyIntents(
        grxPushMessage: GrxPushMessage,
        notificationBuilder: NotificationCompat.Builder,
    ) {
        notificationBuilder.setContentIntent(buildContentIntent(grxPushMessage))
        notificationBuilder.setDeleteIntent(buildDeleteIntent(grxPushMessage))
    }

    /**
     * Used for sticky notifications only. A closebutton that is null or starts with "0" makes the
     * close view send the stickyClosed broadcast. One starting with "1" makes it open the
     * stickyOpened activity instead. Any other value leaves the close view without a click
     * handler. The collapsed and expanded views each get their own PendingIntent.
     */
    private fun applyCloseButton(
        grxPushMessage: GrxPushMessage,
        notificationBuilder: NotificationCompat.Builder,
    ) {
        if (grxPushMessage.closebutton == null || grxPushMessage.closebutton!!.startsWith("0")) {
            Logger.debug("SeldeLixPush", "closebutton null")
            notificationBuilder.getContentView().setOnClickPendingIntent(
                ViewIds.close,
                buildCloseBroadcast(
                    grxPushMessage
                )
            )
            notificationBuilder.getBigContentView().setOnClickPendingIntent(
                ViewIds.close,
                buildCloseBroadcast(
                    grxPushMessage
                )
            )
        } else if (grxPushMessage.closebutton != null && grxPushMessage.closebutton!!.startsWith("1")) {
            Logger.debug("SeldeLixPush", "closebutton: 1")
            notificationBuilder.getContentView().setOnClickPendingIntent(
                ViewIds.close,
                buildCloseIntent(
                    grxPushMessage
                )
            )
            notificationBuilder.getBigContentView().setOnClickPendingIntent(
                ViewIds.close,
                buildCloseIntent(
                    grxPushMessage
                )
            )
        }
        // Runs for every closebutton value, so tapping the body of a sticky notification always
        // opens the stickyOpened activity.
        notificationBuilder.setContentIntent(buildCloseIntent(grxPushMessage))
    }

    /**
     * The request code is random in 0..999, so broadcasts for different messages usually get
     * distinct PendingIntents. FLAG_IMMUTABLE states mutability, which API 31+ requires.
     */
    private fun buildCloseBroadcast(
        grxPushMessage: GrxPushMessage,
    ): PendingIntent {
        return PendingIntent.getBroadcast(
            appContext,
            Random.nextInt(1000),
            PushIntents.stickyClosedIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Opens the stickyOpenedIntent activity. It serves both the close view when closebutton starts
     * with "1" and the sticky content intent.
     */
    private fun buildCloseIntent(
        grxPushMessage: GrxPushMessage
    ):
            PendingIntent {
        return PendingIntent.getActivity(
            appContext,
            0,
            PushIntents.stickyOpenedIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Fires when the user dismisses a non-sticky notification; the request code is random, as in
     * buildCloseBroadcast.
     */
    private fun buildDeleteIntent(grxPushMessage: GrxPushMessage): PendingIntent {
        return PendingIntent.getBroadcast(
            appContext,
            Random.nextInt(1000),
            PushIntents.closedIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun buildContentIntent(grxPushMessage: GrxPushMessage): PendingIntent {
        return PendingIntent.getActivity(
            appContext,
            0,
            PushIntents.openedIntent(appContext, grxPushMessage),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Sent just before notify on RESULT_OK, and on its own when the app handled the message
     * itself.
     */
    private fun broadcastShown(grxPushMessage: GrxPushMessage) {
        appContext.sendBroadcast(PushIntents.deliveredIntent(appContext, grxPushMessage))
    }

    /**
     * Does nothing below API 26. A blank channelId, or the library's own id, falls back to the
     * default channel. Otherwise the name is channelName, or channelId when that is blank.
     * Example: trayPriority "HIGH" maps through priorityToImportance to IMPORTANCE_HIGH, while
     * "Default" in any case goes straight to IMPORTANCE_DEFAULT.
     */
    private fun createChannel(grxPushMessage: GrxPushMessage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (grxPushMessage.channelId.isBlank() || grxPushMessage.channelId == "com.seldelix.library.notifications") {
                createDefaultChannel()
            } else {
                var name: CharSequence? = grxPushMessage.channelName
                if (name.isNullOrBlank()) {
                    name = grxPushMessage.channelId
                }
                if (!grxPushMessage.trayPriority.equals("default", ignoreCase = true)) {
                    val notificationChannel = NotificationChannel(
                        grxPushMessage.channelId,
                        name,
                        priorityToImportance(grxPushMessage.trayPriority)
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                } else {
                    val notificationChannel =
                        NotificationChannel(grxPushMessage.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }

    /**
     * Uses a fixed id and name at default importance. Creating a channel whose id already exists
     * does not make a duplicate, so repeated calls are harmless.
     */
    private fun createDefaultChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "com.seldelix.library.notifications",
                "seldelixNotifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The channel is created before posting, because on API 26+ a notification whose channel does
     * not exist is not shown.
     */
    fun createAndDisplay(grxPushMessage: GrxPushMessage) {
        Logger.debug("SeldeLixPush", "createAndDisplayNotification:")
        createChannel(grxPushMessage)
        displayNotification(grxPushMessage)
    }

    /**
     * A null isstickynotification, or one starting with "0", takes the non-sticky path through
     * buildSilentNotification. One starting with "1" takes the sticky path through
     * buildNotification, and any other value posts nothing. Both paths notify with
     * notificationbindingid when set, else notificationIdInt, so a later message with the same id
     * replaces the earlier notification.
     */
    private fun displayNotification(grxPushMessage: GrxPushMessage) {
        if (grxPushMessage.isstickynotification == null || grxPushMessage.isstickynotification!!.startsWith(
                "0"
            )
        ) {
            Logger.debug("SeldeLixPush", "Hello isstickynotification -no")
            val resultObj = resolveProvider().buildSilentNotification(grxPushMessage);
            if (resultObj.getResultType() == GrxNotificationResultType.RESULT_OK) {
                applyIntents(grxPushMessage, resultObj.getBuilder());

                broadcastShown(grxPushMessage);
                if (grxPushMessage.notificationbindingid != null) {
                    notificationManager.notify(
                        grxPushMessage.notificationbindingid!!,
                        resultObj.getBuilder().build()
                    );
                } else {
                    notificationManager.notify(grxPushMessage.notificationIdInt,
                        resultObj.getBuilder().build());
                }

            } else if (resultObj.getResultType() == GrxNotificationResultType.RESULT_NOTI_HANDLED_BY_APP) {
                // The app displayed or consumed the message itself, so only the delivered
                // broadcast is sent and nothing is posted.
                broadcastShown(grxPushMessage);
            } else {
                Logger.debug("SeldeLixPush", "notification cancelled");
            }


        } else if (grxPushMessage.isstickynotification != null && grxPushMessage.isstickynotification!!.startsWith(
                "1"
            )
        ) {
            Logger.debug("SeldeLixPush", "Hello isstickynotification -yes")
            val resultObj = resolveProvider().buildNotification(grxPushMessage);
            if (resultObj.getResultType() == GrxNotificationResultType.RESULT_OK) {

                Logger.debug("SeldeLixPush", "Hello isstickynotification -RESULT_OK")
                // Handlers go onto the builder before build(), since the built Notification
                // reflects only the builder state at that moment.
                applyCloseButton(grxPushMessage, resultObj.getBuilder());
                broadcastShown(grxPushMessage);
                if (grxPushMessage.notificationbindingid != null) {
                    notificationManager.notify(
                        grxPushMessage.notificationbindingid!!,
                        resultObj.getBuilder().build()
                    );
                } else {
                    notificationManager.notify(grxPushMessage.notificationIdInt,
                        resultObj.getBuilder().build())
                }

            } else {
                Logger.debug("SeldeLixPush", "Hello isstickynotification -RESULT_CANCELLED")
                Logger.debug("SeldeLixPush", "sticky notification cancelled")
            }
        }
    }

    /**
     * notificationId must match the id passed to notify, that is notificationbindingid or
     * notificationIdInt.
     */
    fun cancel(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    /**
     * Read on every call, so a customNotificationProvider set in the options takes precedence over
     * the injected provider.
     */
    private fun resolveProvider(): PushDataMapper {
        return if (grxPushConfigOptions.customNotificationProvider != null) {
            grxPushConfigOptions.customNotificationProvider!!
        } else {
            notificationProvider
        }
    }

    /**
     * Case-insensitive: "Max" gives IMPORTANCE_MAX and "high" gives IMPORTANCE_HIGH, while null,
     * "low" or any other text gives IMPORTANCE_DEFAULT.
     */
    fun priorityToImportance(priority: String?): Int {
        return when {
            "high".equals(priority, ignoreCase = true) -> {
                NotificationManager.IMPORTANCE_HIGH
            }
            "max".equals(priority, ignoreCase = true) -> {
                NotificationManager.IMPORTANCE_MAX
            }
            else -> {
                NotificationManager.IMPORTANCE_DEFAULT
            }
        }
    }
}
