/*
 * Routes attribution callbacks into app utilities and passes tracking calls through to one
 * SingularManager, which the constructor creates with this object as its handler. An attribution
 * source becomes the stored install referrer, and a deep link is opened. Customer id, install
 * referrer intents, events and the FCM token are forwarded unchanged. getInstance builds nothing;
 * it returns the bridge held by the shared application.
 */
package app.attribution

import android.content.Context
import android.content.Intent
import app.feed.AppUtils
import app.tracking.SingularManager
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.shared.manager.SharedApplication

class AnalyticsBridge(context: Context) : SingularManager.AttributionHandler {
    private val appContext: Context = context.applicationContext
    private val tracker: SingularManager

    init {
        tracker = SingularManager.withHandler(appContext, this)
    }

    override fun onAttributionSource(source: String?) {
        AppUtils.setInstallReferrer(appContext, source)
    }

    override fun onDeeplink(deeplink: String?) {
        AppUtils.openDeepLink(appContext, deeplink)
    }

    fun setCustomerId(customerId: String) {
        tracker.setCustomUserId(customerId)
    }

    fun handleInstallReferrer(context: Context, installReferrerIntent: Intent?) {
        tracker.onInstallReferrer(context, installReferrerIntent)
    }

    fun trackEvent(eventName: String?) {
        trackEventWithValues(eventName, null)
    }

    fun trackEventWithValues(eventName: String?, eventValues: Map<String, Any>?) {
        tracker.trackEventWithValues(eventName, eventValues)
    }

    fun setFcmToken(fcmToken: String) {
        tracker.setFcmToken(fcmToken)
    }

    companion object {
        fun getInstance(context: Context): AnalyticsBridge? {
            // Yields null when the component manager returns null; the cast throws if it returns a
            // non-null object of another type.
            val instance =
                AppComponentManager.getInstance(context) as SharedApplication?
            return instance?.trackingManager
        }
    }
}
