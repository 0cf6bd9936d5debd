package com.seldelix.library.notifications

import android.app.Activity
import android.os.Bundle
import app.push.PushEventSender
import com.seldelix.entity.notifications.GrxRichPushMessage

/**
 * Receives the taps on a rich notification (audio, carousel): an "open" is reported and handed on
 * to the app, then this invisible activity finishes.
 */
class RichNotificationProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getSerializableExtra("message") as? GrxRichPushMessage
        if (message != null && intent.getStringExtra("event") == "open") {
            PushEventSender().sendOpenEvent(applicationContext, intent, message)
        }
        finish()
    }
}
