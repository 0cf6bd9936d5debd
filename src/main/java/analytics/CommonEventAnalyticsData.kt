/*
 * Carries one event's type, category, action, label and an optional publication name.
 */
package analytics

import com.ixvevel.np.data.model.analytics.Analytics

data class CommonEventAnalyticsData(
    val eventType: Analytics.Type,
    val category: String,
    val action: String,
    val label: String,
    val pubName: String?
)
