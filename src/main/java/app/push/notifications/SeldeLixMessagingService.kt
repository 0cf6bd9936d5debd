package app.push.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Firebase's entry for pushes: each received message, and each new token, goes to the push SDK
 * through SeldeLixManager.
 */
class SeldeLixMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        SeldeLixManager.getInstance(this).handleRemoteMessage(remoteMessage)
    }

    override fun onNewToken(token: String) {
        SeldeLixManager.getInstance(this).setPushToken(token)
    }
}
