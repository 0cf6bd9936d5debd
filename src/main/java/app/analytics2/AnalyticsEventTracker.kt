package app.analytics2

import analytics.firebase.FirebaseAnalyticsManager
import android.content.Context
import app.analytics.AnalyticsTracker
import app.push.notifications.SeldeLixManager
import com.ixvevel.np.data.model.analytics.Analytics
import com.ixvevel.np.data.model.analytics.FirebaseGAEvent
import com.ixvevel.np.data.model.analytics.GRXEvent
import java.util.Locale

/**
 * Screen views and user properties go to Firebase Analytics; events go to SeldeLix (Growth RX)
 * under the event type's name, with each property under its key's name in lower case.
 */
class AnalyticsEventTracker(context: Context) : AnalyticsTracker {

    private val appContext: Context = context.applicationContext

    override fun trackEvent(event: GRXEvent) {
        val properties = HashMap<String, Any?>()
        for (property in event.properties) {
            properties[property.key.name.lowercase(Locale.ROOT)] = valueOf(property)
        }
        SeldeLixManager.getInstance(appContext).trackEvent(eventName(event.event), properties)
    }

    override fun trackScreen(event: FirebaseGAEvent) {
        FirebaseAnalyticsManager.getInstance(appContext).sendEvent(event)
    }

    override fun setProperty(name: String, value: String) {
        FirebaseAnalyticsManager.getInstance(appContext).setUserProperty(name, value)
    }

    /**
     * A custom type carries its own name; every other type is sent under its constant's name.
     */
    private fun eventName(type: Analytics.Type): String =
        if (type.value.isNotEmpty()) type.value else type.name

    private fun valueOf(property: Analytics.Property): Any? = when (property) {
        is Analytics.Property.StringVal -> property.value
        is Analytics.Property.IntVal -> property.value
        is Analytics.Property.DoubleVal -> property.value
        is Analytics.Property.BooleanVal -> property.value
        is Analytics.Property.DateVal -> property.value
    }
}
