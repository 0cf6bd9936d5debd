package analytics

import android.content.Context
import app.analytics3.AnalyticsManager
import com.ixvevel.np.data.model.analytics.AnalyticsEvent
import com.ixvevel.np.data.model.analytics.AnalyticsPlatform

/**
 * Every method here does nothing when the context is null.
 */
object AnalyticsSender {

    /**
     * Tracks the default analytics event.
     */
    @JvmStatic
    fun sendDefault(context: Context?) {
        // With a null context the default event is dropped without error.
        context?.let {
            AnalyticsManager.getInstance(it)
                .trackEvent(AnalyticsEvent.create())
        }
    }

    /**
     * Tracks the event unchanged.
     */
    @JvmStatic
    fun send(context: Context?, ev: AnalyticsEvent) {
        // The event is passed through with no platform override.
        context?.let {
            AnalyticsManager.getInstance(it)
                .trackEvent(ev)
        }
    }

    /**
     * Tracks a copy of the event restricted to the Firebase platform.
     */
    @JvmStatic
    fun sendFirebase(context: Context?, ev: AnalyticsEvent) {
        context?.let {
            AnalyticsManager.getInstance(it)
                .trackEvent(ev.copy(analyticsPlatform = AnalyticsPlatform.FIREBASE))
        }
    }

    /**
     * Tracks a copy of the event restricted to the Growth RX platform.
     */
    @JvmStatic
    fun sendSeldeLix(context: Context?, ev: AnalyticsEvent) {
        context?.let {
            AnalyticsManager.getInstance(it)
                .trackEvent(ev.copy(analyticsPlatform = AnalyticsPlatform.GROWTH_RX))
        }
    }

}
