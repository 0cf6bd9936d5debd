package app.messaging

import io.reactivex.Observable
import com.google.firebase.messaging.RemoteMessage
import permission.PermissionListener

/**
 * Tokens may be null both when read and when saved, so implementations and callers must accept an
 * absent token.
 */
interface MessagingRepository {
    fun requestNotificationPermission()
    fun getFcmToken(): String?
    fun getDeviceId(): String
    fun sendUserProperties(properties: HashMap<String, Any?>)
    fun saveToken(token: String?)
    fun logAnalyticsEvent(eventName: String?, analyticsMap: HashMap<String?, Any?>?)
    fun clearSessionData()
    fun checkNotificationPermission(listener: PermissionListener, redirectToSetting: Boolean)
    fun observeMessageText(): Observable<String>
    fun onTokenRefreshed(fcmToken: String?)
    fun handleRemoteMessage(remoteMessage: RemoteMessage)
}
