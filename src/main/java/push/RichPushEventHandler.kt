/*
 * Handles rich push actions carried on an Intent: delivered, opened and closed actions each track
 * an auto-collected event whose only property is the notification id. Opening also starts the rich
 * view activity with the message and any index or buttonIndex extras copied from the incoming
 * intent. It then opens the app unless the message has a non-blank deep link. Unlike the plain
 * push handler, no listener is called here and no UTM or content fields are attached. Actions
 * other than these three have no effect.
 */
package push

import com.seldelix.entity.tracker.SeldeLixEvent as GrowthRxEvent
import android.content.Context
import android.content.Intent
import app.factory.SeldeLixTracker
import com.seldelix.entity.notifications.GrxRichPushMessage
import push.options.PushConfigOptions
import util.logging.Logger

class RichPushEventHandler(tracker: SeldeLixTracker, pushConfigOptions: PushConfigOptions?) {

    private val tracker: SeldeLixTracker = tracker

    /**
     * The action is read from the intent rather than passed in, and an unmatched action falls
     * through the when without effect.
     */
    fun push(context: Context, grxPushMessage: GrxRichPushMessage, intent: Intent?) {
        if (Logger.isEnabled()) {
            Logger.verbose("SeldeLixPush", "Processing push action :" + intent!!.action)
        }
        when (intent!!.action) {
            "com.seldelix.library.NOTIFICATION_OPENED" -> handleOpened(context, grxPushMessage,intent)
            "com.seldelix.library.NOTIFICATION_DELIVERED" -> trackDelivered(grxPushMessage, intent)
            "com.seldelix.library.NOTIFICATION_CLOSED" -> trackClosed(grxPushMessage,intent)
        }
    }

    private fun handleOpened(context: Context, pushMessage: GrxRichPushMessage, intent: Intent) {
        trackEventLog("NOTI_OPENED", intent, pushMessage)
        val event = createNotificationEvent("NOTI_OPENED", pushMessage.notificationId)
        trackEvent(event)
        openRichView(context, pushMessage, intent)
    }

    /**
     * The rich view is started by implicit action and carries the whole message under the data
     * extra.
     */
    private fun openRichView(context: Context, pushMessage: GrxRichPushMessage, intent: Intent) {
        Logger.debug("SeldeLixPush", "Bundle->: " + intent.extras)
        val richView = Intent()
        richView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        richView.action = "seldelix.intent.action.GRX_SDK_VIEW"
        richView.putExtra("data", pushMessage)
        // Index extras are copied only when present, so the view can tell an absent index from 0.
        // The 0 default is never used because hasExtra was checked first.
        if (intent.hasExtra("index")) {
            richView.putExtra("index", intent.getIntExtra("index", 0))
        }
        if (intent.hasExtra("buttonIndex")) {
            richView.putExtra("buttonIndex", intent.getIntExtra("buttonIndex", 0))
        }
        Logger.debug("SeldeLixPush", "Bundle-: " + richView.extras)
        // The rich view is started before the deep-link check, so when there is no usable deep
        // link the proxy or launcher activity is started right after it.
        context.startActivity(richView)
        // A missing or blank deep link opens the app; otherwise the application handles the open
        pushMessage.deepLink?.let {
            if (it.isBlank()) {
                resolveActivity(context)
            } else {
                Logger.verbose("SeldeLixPush", "DeepLink exists. Application to handle push open event")
            }


        } ?: resolveActivity(context)
    }

    private fun trackDelivered(pushMessage: GrxRichPushMessage, intent: Intent) {
        trackEventLog("NOTI_DELIVERED", intent, pushMessage)
        val event = createNotificationEvent("NOTI_DELIVERED", pushMessage.notificationId)
        trackEvent(event)
    }

    private fun trackClosed(pushMessage: GrxRichPushMessage, intent: Intent) {
        trackEventLog("NOTI_CLOSED", intent, pushMessage)
        val event = createNotificationEvent("NOTI_CLOSED", pushMessage.notificationId)
        trackEvent(event)
    }

    private fun trackEventLog(action: String?, intent: Intent, pushMessage: GrxRichPushMessage) { }

    fun carousel(eventType: String, index: Int, grxRichPushMessage: GrxRichPushMessage) { }

    fun audio(eventType: String, isPlaying: Boolean, grxRichPushMessage: GrxRichPushMessage) { }

    /**
     * Builds the complete event in one step with the notification id as its only property, passing
     * a null id as is.
     */
    private fun createNotificationEvent(eventName: String, notificationId: String?): GrowthRxEvent {
        return GrowthRxEvent.builder()
            .setEventName(eventName)
            .setAutoCollected(true)
            .putString(GRX_NOTIFICATION_ID_KEY, notificationId)
            .build()
    }

    /**
     * Same fallback as the plain push handler: proxy activity first, then the launcher activity,
     * otherwise nothing.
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
        val intent = Intent("com.seldelix.library.NOTIFICATION_ACTIVITY")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun startLauncherActivity(context: Context, intent: Intent) {
        Logger.verbose("SeldeLixPush", "Starting launcher activity")
        val launcher = Intent.makeRestartActivityTask(intent.component)
        context.startActivity(launcher)
    }

    /**
     * Every event from this class goes to the tracker here as an internal event.
     */
    private fun trackEvent(seldeLixEvent: GrowthRxEvent) {
        Logger.verbose("SeldeLixPush", "Tracking event: ${seldeLixEvent.eventName} ")
        tracker.onInternalEvent(seldeLixEvent)
    }

    private fun logMessage(message: String) {
        Logger.verbose("SeldeLixPush", message)
    }

    companion object {
        const val GRX_NOTIFICATION_ID_KEY = "grx_notificationId"
    }
}
