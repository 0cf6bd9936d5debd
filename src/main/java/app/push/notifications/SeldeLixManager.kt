/*
 * An app component that wraps one lazily created `MessagingRepository` (a `SeldeLixGateway`). It
 * forwards push token, user property, session, permission, remote message and analytics calls to
 * that gateway. `onPrepare` fills the gateway field, but every public call goes through
 * `getSeldeLixGateway`, so a call made before `onPrepare` still gets a gateway. Callers get the
 * instance from the application's component manager through `getInstance`.
 */
package app.push.notifications

import android.content.Context
import app.analytics2.NotificationEnabledData
import app.dialog.SubscribeConfirmDialog
import app.seldelix.SeldeLixGateway
import app.lifecycle.BaseComponent
import app.messaging.MessagingRepository
import app.notification4.NotificationEnabledManager
import permission.PermissionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import com.google.firebase.messaging.RemoteMessage
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.SharedApplication
import java.util.HashMap

class SeldeLixManager(context: Context) : BaseComponent<Any?>(context) {
    private var seldeLixGateway: MessagingRepository? = null
    override fun onPrepare() {
        super.onPrepare()
        this.seldeLixGateway = getSeldeLixGateway()
    }

    override fun getLevel(): Int {
        return 0
    }

    override fun isAutoStart(): Boolean {
        return false
    }

    /**
     * Creates the gateway on first use and then returns that same instance for as long as this
     * component lives.
     */
    private fun getSeldeLixGateway(): MessagingRepository {
        if (this.seldeLixGateway == null) {
            this.seldeLixGateway = SeldeLixGateway(context)
        }
        return this.seldeLixGateway!!
    }

    fun checkNotificationPermission(context: Context, pubLang: PublicationsManager.PubLang) {
        NotificationEnabledManager.getInstance(context)
            .worker
            .fetchDialogFlow(context, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableOnNextObserver<NotificationEnabledData>() {
                public override fun onNext(notificationEnabledData: NotificationEnabledData) {
                    // Disposing on the first emission means only the first value from the dialog
                    // flow is acted on.
                    dispose()
                    // The confirm dialog is shown only when notifications are reported as
                    // disabled.
                    if(!notificationEnabledData.enabled) {
                        showPermissionPrompt(context, pubLang)
                    }
                }
            })
    }

    private fun showPermissionPrompt(context: Context, pubLang: PublicationsManager.PubLang) {
        // Both listener callbacks are empty, so tapping or closing the dialog triggers nothing
        // here.
        SubscribeConfirmDialog.showConfirmDialog(context, pubLang, "Check Notification Permission",
            object : SubscribeConfirmDialog.ConfirmListener {
                override fun onTap() {
                }

                override fun onClose() {
                }
            })
    }

    fun registerFcmToken(fcmToken: String) {
        getSeldeLixGateway().onTokenRefreshed(fcmToken)
    }

    fun updateUserProperties(properties: HashMap<String, Any?>) {
        getSeldeLixGateway().sendUserProperties(properties)
    }

    /**
     * The "user id" is the gateway's device id.
     */
    fun getUserId(): String? {
        return getSeldeLixGateway().getDeviceId()
    }

    /**
     * The "session id" is the FCM token stored by the gateway.
     */
    fun getSessionId(): String? {
        return getSeldeLixGateway().getFcmToken()
    }

    fun setPushToken(token: String) {
        getSeldeLixGateway().saveToken(token)

    }

    /**
     * Returns the gateway's message-text stream, despite this method's name.
     */
    fun observeFcmToken(): Observable<String> {
        return getSeldeLixGateway().observeMessageText()
    }

    fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        getSeldeLixGateway().handleRemoteMessage(remoteMessage)
    }

    fun requestPermission(listener: PermissionListener, redirectToSetting: Boolean) {
        getSeldeLixGateway().checkNotificationPermission(listener, redirectToSetting)
    }

    /**
     * Delegates to the gateway's notification-permission request, despite this method's name.
     */
    fun refreshPushToken() {
        getSeldeLixGateway().requestNotificationPermission()
    }

    fun resetSession() {
        getSeldeLixGateway().clearSessionData()
    }

    fun trackEvent(eventName: String, analyticsMap: HashMap<String, Any?>) {
        // Copies the map into the nullable-key type the gateway expects. The gateway therefore
        // receives a separate map, and later changes to `analyticsMap` do not reach it.
        getSeldeLixGateway().logAnalyticsEvent(eventName, HashMap<String?, Any?>(analyticsMap))
    }

    override fun getOrder(): Int {
        return 0
    }

    companion object {
        /**
         * Expects the component manager to be a `SharedApplication`. If it is anything else, the
         * cast throws a ClassCastException.
         */
        fun getInstance(context: Context): SeldeLixManager {
            return (AppComponentManager.getInstance(context) as SharedApplication).getSeldeLixComponentManager()
        }
    }
}
