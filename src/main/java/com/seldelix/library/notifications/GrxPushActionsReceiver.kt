package com.seldelix.library.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.factory.SeldeLixTracker
import app.injection2.TrackerListener
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.library.SeldeLix
import push.MessageSerializer
import push.PushEventHandler

/**
 * Receives a push notification's intents of PushIntents (opened, delivered, closed, permission
 * denied) and hands each to the push event handler of the message's project, once its tracker is
 * ready.
 */
class GrxPushActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = MessageSerializer().deserialize(intent.getStringExtra("message")) as? GrxPushMessage
            ?: return
        val action = intent.action
        val appContext = context.applicationContext
        SeldeLix.getTracker(message.projectId, object : TrackerListener {
            override fun onTrackerReady(tracker: SeldeLixTracker) {
                val options = SeldeLix.grxPushProcessor.getPushConfig(message.projectId)
                PushEventHandler(tracker, options).onPushAction(appContext, message, action)
            }
        })
    }
}
