package com.seldelix.library.notifications.processors

import android.app.Activity
import android.os.Bundle
import com.seldelix.library.notifications.GrxPushActionsReceiver
import push.ShareActionReceiver

/**
 * Receives the taps on a push notification: its share button goes to the share chooser, an open
 * goes to the push event handler like the other actions. The activity shows nothing and finishes.
 */
class NotificationProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.action == "com.seldelix.library.NOTIFICATION_ACTION_SHARE") {
            ShareActionReceiver.dispatch(this, intent)
        } else {
            GrxPushActionsReceiver().onReceive(this, intent)
        }
        finish()
    }
}
