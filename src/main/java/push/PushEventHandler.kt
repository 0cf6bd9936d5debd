/*
 * Turns a push action string into a tracked notification event and, for delivered, opened and
 * closed actions, a call on the configured push message handler. onPushAction dispatches on the
 * exact action string. Each branch builds an auto-collected event through buildNotificationEvent,
 * which adds the notification id, a PUSH type and any non-empty UTM and content fields, then hands
 * it to the tracker. Opening also stores campaign attributes once per message object, then either
 * leaves navigation to the app when a deep link is set or starts a proxy activity, falling back to
 * the launcher activity. Closing a sticky notification may also cancel it from the notification
 * manager before tracking.
 */
package push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.factory.SeldeLixTracker
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.entity.keys.EventProperties
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.library.SeldeLix
import com.seldelix.entity.tracker.SeldeLixEvent as GrowthRxEvent
import push.options.PushConfigOptions
import util.logging.Logger

/**
 * Maps SeldeLix push action strings to tracked notification events and listener callbacks.
 */
class PushEventHandler(
    private val tracker: SeldeLixTracker,
    private val pushConfigOptions: PushConfigOptions?
) {

    /**
     * Entry point for every push action. The action must equal one of the library constants
     * exactly. A null or unknown action falls into the empty else branch, so apart from the log
     * line above no listener is called and no event is tracked.
     */
    fun onPushAction(context: Context, grxPushMessage: GrxPushMessage, action: String?) {
        logMessage("Processing push action :$action")
        when (action) {
            "com.seldelix.library.NOTIFICATION_OPENED" -> handleOpened(context, grxPushMessage)
            "com.seldelix.library.NOTIFICATION_DELIVERED" -> trackDelivered(grxPushMessage)
            "com.seldelix.library.NOTIFICATION_CLOSED" -> trackClosed(grxPushMessage)
            "com.seldelix.library.STICKY_NOTIFICATION_CLOSED" -> handleStickyClosed(context, grxPushMessage)
            "com.seldelix.library.NOTIFICATION_PERMISSION_DENIED" -> trackPermissionDenied(grxPushMessage)
            else -> { }
        }
    }

    /**
     * Order matters here: campaign attributes are stored before the listener and tracker see the
     * open, and navigation runs last, after the event has been handed to the tracker.
     */
    private fun handleOpened(context: Context, pushMessage: GrxPushMessage) {

        // Attribution is applied at most once per message object because the flag is cleared after
        // storing. A second open of the same instance is still tracked, but the stored attributes
        // are left alone.
        if (pushMessage.isCampaignAttribution) {
            // Null message fields become empty strings, and the timestamp is the wall-clock time
            // in milliseconds at the moment of opening.
            val attributes =
                GrxCampaignAttributes(
                    pushMessage.utmSrc.orEmpty(), pushMessage.utmMedium.orEmpty(),
                    pushMessage.utmCampaign.orEmpty(), pushMessage.variantId.orEmpty(),
                    pushMessage.workflowId.orEmpty(), pushMessage.notificationId.orEmpty(),
                    pushMessage.cohortId.orEmpty(), System.currentTimeMillis()
                )
            SeldeLix.setCampaignAttributes(attributes)
            pushMessage.isCampaignAttribution = false
        }

        notifyListener("NOTI_OPENED", pushMessage)
        val event = buildNotificationEvent("NOTI_OPENED", pushMessage).build()
        trackEvent(event)

        handleDeepLinkOpen(context, pushMessage)
    }

    // A missing or blank deep link opens the app; otherwise the application handles the open
    private fun handleDeepLinkOpen(context: Context, pushMessage: GrxPushMessage) {
        pushMessage.deepLink?.let {
            if (it.isBlank()) {
                resolveActivity(context)
            } else {
                Logger.verbose("SeldeLixPush", "DeepLink exists. Application to handle push open event")
            }


        } ?: resolveActivity(context)
    }

    private fun trackDelivered(pushMessage: GrxPushMessage) {
        notifyListener("NOTI_DELIVERED", pushMessage)
        val event = buildNotificationEvent("NOTI_DELIVERED", pushMessage).build()
        trackEvent(event)
    }

    private fun trackClosed(pushMessage: GrxPushMessage) {
        notifyListener("NOTI_CLOSED", pushMessage)
        val event = buildNotificationEvent("NOTI_CLOSED", pushMessage).build()
        trackEvent(event)
    }

    /**
     * Unlike trackClosed, a sticky close may also remove the notification itself. The listener and
     * tracker calls that follow match a normal close, so both paths report NOTI_CLOSED.
     */
    private fun handleStickyClosed(context: Context, pushMessage: GrxPushMessage) {
        // The notification is removed here only when closebutton is exactly "0". Otherwise the
        // close is only reported.
        if (pushMessage.closebutton != null && "0" == pushMessage.closebutton) {
            Logger.debug("SeldeLixPush", "Hello Push")
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // When a binding id is present it is the id cancelled, taking precedence over the
            // numeric notification id.
            pushMessage.notificationbindingid?.let {
                notificationManager.cancel(it)
            } ?: run {
                notificationManager.cancel(pushMessage.notificationIdInt)
            }
        }

        notifyListener("NOTI_CLOSED", pushMessage)
        val event = buildNotificationEvent("NOTI_CLOSED", pushMessage).build()
        trackEvent(event)
    }

    /**
     * Permission denial is only tracked, because notifyListener has no branch for it.
     */
    private fun trackPermissionDenied(grxPushMessage: GrxPushMessage) {
        val event = buildNotificationEvent("NOTI_PERMISSION_DENIED", grxPushMessage).build()
        trackEvent(event)
    }

    /**
     * Maps event names to handler callbacks: delivered calls handlePush, opened calls
     * handleSilentPush and closed calls handlePushDismissed. Any other name only writes an empty
     * verbose log. Nothing happens when there are no config options or no handler.
     */
    private fun notifyListener(eventName: String, grxPushMessage: GrxPushMessage) {
        pushConfigOptions?.let { pushOptions ->

            when (eventName) {
                "NOTI_DELIVERED" -> pushOptions.pushMessageHandler?.handlePush(
                    grxPushMessage
                )
                "NOTI_OPENED" -> pushOptions.pushMessageHandler?.handleSilentPush(
                    grxPushMessage
                )
                "NOTI_CLOSED" -> pushOptions.pushMessageHandler?.handlePushDismissed(
                    grxPushMessage
                )
                else -> Logger.verbose("SeldeLixPush", "")
            }
        }
    }

    /**
     * Returns the builder unbuilt, and each caller here builds it right away. Every event gets the
     * notification id (possibly null) and the fixed PUSH type, then the UTM and content fields.
     */
    private fun buildNotificationEvent(
        eventName: String,
        pushMessage: GrxPushMessage
    ): GrowthRxEvent.Builder {
        val builder = GrowthRxEvent.builder()
            .setEventName(eventName)
            .setAutoCollected(true)
            .putString(GRX_NOTIFICATION_ID_KEY, pushMessage.notificationId)
            .putString("grx_notificationType", "PUSH")

        addUtmParams(builder, pushMessage)
        addContentParams(builder, pushMessage)

        return builder
    }

    private fun addUtmParams(
        builder: GrowthRxEvent.Builder,
        pushMessage: GrxPushMessage
    ) {
        // Each field is added only when it is non-null and non-empty, so an empty string in the
        // message leaves the key absent rather than present with an empty value. Workflow id is
        // added in addContentParams instead.
        pushMessage.utmSrc?.takeIf { it.isNotEmpty() }?.let { builder.putString(EventProperties.GRX_UTM_SOURCE.key, it) }
        pushMessage.utmMedium?.takeIf { it.isNotEmpty() }?.let { builder.putString(EventProperties.GRX_UTM_MEDIUM.key, it) }
        pushMessage.utmCampaign?.takeIf { it.isNotEmpty() }?.let { builder.putString(EventProperties.GRX_UTM_CAMPAIGN.key, it) }
        pushMessage.cohortId?.takeIf { it.isNotEmpty() }?.let { builder.putString(EventProperties.GRX_COHORT_ID.key, it) }
        pushMessage.variantId?.takeIf { it.isNotEmpty() }?.let { builder.putString(EventProperties.GRX_VARIANT_ID.key, it) }
    }

    private fun addContentParams(builder: GrowthRxEvent.Builder, message: GrxPushMessage) {
        message.contentTitle?.takeIf { it.isNotEmpty() }?.let {
            builder.putString("title", message.contentTitle)
        }
        message.contentText?.takeIf { it.isNotEmpty() }?.let {
            builder.putString("grx_notificationContent", message.contentText)
        }
        // The url key is always written. A non-empty url wins; otherwise the deep link is used,
        // which may itself be null or empty. For example, an empty url with a deep link set
        // records the deep link.
        builder.putString("url", message.url?.takeIf { it.isNotEmpty() } ?: message.deepLink)

        message.stateParams?.takeIf { it.isNotEmpty() }?.let {
            builder.putString("statep", message.stateParams)
        }

        message.workflowId?.takeIf { it.isNotEmpty() }?.let {
            builder.putString("grx_workflowId", message.workflowId)
        }

        message.sentAt?.takeIf { it.isNotEmpty() }?.let {
            builder.putString("notiSentAt", message.sentAt)
        }
    }

    /**
     * Tries the proxy activity first. Any exception from starting it, such as no matching
     * activity, falls through to the app launch intent from the package manager. If that is also
     * missing, nothing is started.
     */
    private fun resolveActivity(context: Context) {
        logMessage("Resolving activity for ${context.packageName}")
        try {
            startProxyActivity(context)
        } catch (e: Exception) {
            logMessage("Proxy activity not found for: ${context.packageName}")
            logMessage("Checking launcher activity for: ${context.packageName}")
            val launcherIntent: Intent? = context.packageManager?.getLaunchIntentForPackage(context.packageName)
            if (null == launcherIntent) {
                Logger.verbose("SeldeLixPush", "Launcher activity not found for: ${context.packageName}")
            }
            if (null != launcherIntent) {
                startLauncherActivity(context, launcherIntent)
            } else {
                Logger.verbose("SeldeLixPush", "Launcher activity not found")
            }
        }
    }

    private fun startProxyActivity(context: Context) {
        Logger.verbose("SeldeLixPush", "Starting proxy activity")
        // The intent resolves by action alone. FLAG_ACTIVITY_NEW_TASK is needed because the
        // context passed in may not be an activity.
        val intent = Intent("com.seldelix.library.NOTIFICATION_ACTIVITY")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun startLauncherActivity(
        context: Context,
        intent: Intent
    ) {
        Logger.verbose("SeldeLixPush", "Starting launcher activity")
        // Only the component of the launch intent is kept. makeRestartActivityTask starts it as
        // the root of a fresh task, clearing any existing task for it.
        val launcher = Intent.makeRestartActivityTask(intent.component)
        context.startActivity(launcher)
    }

    /**
     * Every event in this class reaches the tracker through here as an internal event.
     */
    private fun trackEvent(seldeLixEvent: GrowthRxEvent) {
        Logger.verbose("SeldeLixPush", "Tracking event: " + seldeLixEvent.eventName + " ")
        tracker.onInternalEvent(seldeLixEvent)
    }

    private fun logMessage(message: String) {
        Logger.verbose("SeldeLixPush", message)
    }

    companion object {
        /**
         * Property key for the notification id, put on every event this class builds.
         */
        const val GRX_NOTIFICATION_ID_KEY = "grx_notificationId"
    }
}
