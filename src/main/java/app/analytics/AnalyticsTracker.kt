/*
 * Declares the contract for sending events, screen views and named string properties to analytics.
 */
package app.analytics

import com.ixvevel.np.data.model.analytics.FirebaseGAEvent
import com.ixvevel.np.data.model.analytics.GRXEvent

interface AnalyticsTracker {
    fun trackEvent(event: GRXEvent)
    fun trackScreen(event: FirebaseGAEvent)
    fun setProperty(name: String, value: String)
}
