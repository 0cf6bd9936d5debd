/*
 * Reports user interactions with a rich push notification to the SeldeLix tracker of the message's
 * project, and clears the shown notification. These interactions are open, delivered, close, audio
 * play/pause and carousel left/right. Each public method logs, then either puts an action string
 * on the intent or builds an event up front, and then asks for the tracker by projectId. The
 * callback does all the tracking and removal. The class keeps no state between calls.
 */
package app.push

import android.content.Context
import android.content.Intent
import app.factory.SeldeLixTracker
import app.injection2.TrackerListener
import com.seldelix.entity.notifications.GrxRichPushMessage
import com.seldelix.library.SeldeLix
import com.seldelix.entity.tracker.SeldeLixEvent as GrowthRxEvent
import push.RichPushEventHandler
import util.logging.Logger

/**
 * Every event here is sent only once SeldeLix.getTracker calls back with a tracker. Inside that callback,
 * removeNotification always runs before RichPushEventHandler.
 */
class PushEventSender {
    fun sendOpenEvent(context: Context, intent: Intent, grxMessage: GrxRichPushMessage) {
        Logger.debug("SeldeLixPush", "sendOpenEvent")
        // The action is set before the tracker is requested, so the intent already carries it when
        // the callback passes it to RichPushEventHandler.push.
        intent.action = "com.seldelix.library.NOTIFICATION_OPENED"

        // projectId!! throws NullPointerException here when the message has no project, so no
        // tracker is requested and the notification is not removed.
        SeldeLix.getTracker(grxMessage.projectId!!, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {
                removeNotification(grxMessage)
                RichPushEventHandler(tracker, null).push(context, grxMessage, intent)
            }
        })
    }

    fun sendDeliveredEvent(context: Context, intent: Intent, grxMessage: GrxRichPushMessage) {
        Logger.debug("SeldeLixPush", "sendDeliveredEvent")
        // The same flow as the open event, with the delivered action on the intent.
        intent.action = "com.seldelix.library.NOTIFICATION_DELIVERED"



        SeldeLix.getTracker(grxMessage.projectId!!, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {

                removeNotification(grxMessage)
                // delivered
                RichPushEventHandler(tracker, null).push(context, grxMessage, intent)
            }
        })

    }

    fun sendCloseEvent(context: Context, intent: Intent, grxMessage: GrxRichPushMessage) {
        Logger.debug("SeldeLixPush", "sendCloseEvent")
        intent.action = "com.seldelix.library.NOTIFICATION_CLOSED"

        SeldeLix.getTracker(grxMessage.projectId!!, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {
                removeNotification(grxMessage)
                RichPushEventHandler(tracker, null).push(context, grxMessage, intent)
            }
        })
    }

    /**
     * Play/pause reports twice: its own NOTI_AUDIO event through trackEvent, then the handler's
     * audio call tagged NOTI_PLAY_PAUSE_CLICKED. It takes no intent or context.
     */
    fun sendPlayPauseEvent(isPlaying: Boolean, grxMessage: GrxRichPushMessage) {
        Logger.debug("SeldeLixPush", "sendPlayPauseEvent: $isPlaying")

        // The event is built now, so isPlaying and notificationId are read at call time rather than when the
        // tracker becomes ready.
        val event = GrowthRxEvent.builder()
            .setEventName("NOTI_AUDIO")
            .setAutoCollected(true)
            .putString("grx_notificationId", grxMessage.notificationId)
            .putBoolean("playing", isPlaying)
            .build()


        SeldeLix.getTracker(grxMessage.projectId!!, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {
                // trackEvent is issued before the removal and the handler call, so NOTI_AUDIO goes
                // out first.
                tracker.trackEvent(event)
                removeNotification(grxMessage)
                RichPushEventHandler(tracker, null).audio("NOTI_PLAY_PAUSE_CLICKED", isPlaying, grxMessage)
            }
        })
    }

    /**
     * The index is recorded in the prebuilt NOTI_CAROUSEL_LEFT event and is also passed to the
     * handler's carousel call.
     */
    fun sendCarouselLeftEvent(
        context: Context,
        index: Int,
        intent: Intent,
        grxMessage: GrxRichPushMessage
    ) {
        Logger.debug("SeldeLixPush", "sendCarouselLeftEvent $index")
        val event = GrowthRxEvent.builder()
            .setEventName("NOTI_CAROUSEL_LEFT")
            .setAutoCollected(true)
            .putString("grx_notificationId", grxMessage.notificationId)
            .putInt("index", index)
            .build()

        // The intent gets the delivered action, but the callback below uses neither the intent nor
        // the context. Only the event and the carousel call reach the tracker.
        intent.action = "com.seldelix.library.NOTIFICATION_DELIVERED"

        SeldeLix.getTracker(grxMessage.projectId!!, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {

                tracker.trackEvent(event)
                removeNotification(grxMessage)
                RichPushEventHandler(tracker, null).carousel("NOTI_LEFT_CLICKED", index, grxMessage)
            }
        })
    }

    /**
     * Works like the left variant but uses NOTI_CAROUSEL_RIGHT and NOTI_RIGHT_CLICKED. The intent
     * is left unchanged here.
     */
    fun sendCarouselRightEvent(
        context: Context,
        index: Int,
        intent: Intent,
        grxMessage: GrxRichPushMessage
    ) {
        Logger.debug("SeldeLixPush", "sendCarouselRightEvent $index")
        val event = GrowthRxEvent.builder()
            .setEventName("NOTI_CAROUSEL_RIGHT")
            .setAutoCollected(true)
            .putString("grx_notificationId", grxMessage.notificationId)
            .putInt("index", index)
            .build()

        SeldeLix.getTracker(grxMessage.projectId!!, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {

                tracker.trackEvent(event)
                removeNotification(grxMessage)
                RichPushEventHandler(tracker, null).carousel("NOTI_RIGHT_CLICKED", index, grxMessage)
            }
        })

    }

    /**
     * The notification is found by notificationbindingid when that is non-null, otherwise by
     * notificationIdInt. For example, a binding id of 42 with int id 7 removes 42, and a null
     * binding id with int id 7 removes 7.
     */
    private fun removeNotification(grxPushMessage: GrxRichPushMessage) {
        // This uses the same projectId that was passed to SeldeLix.getTracker for this message.
        SeldeLix.grxPushProcessor.removeNotification(
            grxPushMessage.projectId!!,
            grxPushMessage.notificationbindingid ?: grxPushMessage.notificationIdInt
        )
    }
}
