/*
 * Holds one screen view's template, name and optional publication and section names.
 */
package analytics

import com.ixvevel.np.data.model.analytics.ScreenTemplate

data class ScreenViewAnalyticsData(
    val screenTemplate: ScreenTemplate,
    val screenName: String,
    val pubName: String?,
    val sectionName: String?,
)
