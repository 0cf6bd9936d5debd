/*
 * Turns ScreenViewAnalyticsData into a GA4 screen-view AnalyticsEvent. toAnalyticsEvent builds the
 * property list through buildScreenViewProperties and wraps it with createGa4Event. Template and
 * screen name are always included, while publication and section names are added only when
 * present.
 */
@file:JvmName("ScreenViewAnalyticsKt")

package analytics

import com.ixvevel.np.data.model.analytics.Analytics
import com.ixvevel.np.data.model.analytics.AnalyticsEvent

private fun createGa4Event(properties: List<Analytics.Property>): AnalyticsEvent {
    return AnalyticsEvent(
        Analytics.Type.GA4_SCREEN_VIEW,
        properties,
        properties,
        false,
        false,
    )
}

private fun ScreenViewAnalyticsData.buildScreenViewProperties(): List<Analytics.Property> {
    val properties = mutableListOf<Analytics.Property>()

    properties.add(
        Analytics.Property.StringVal(Analytics.Property.Key.SCREEN_TEMPLATE, screenTemplate.value),
    )
    properties.add(
        Analytics.Property.StringVal(Analytics.Property.Key.SCREEN_NAME, screenName),
    )

    // A null, empty or whitespace-only name is left out. For example, pubName "  " with a null
    // sectionName yields just the template and screen name entries, in that order.
    pubName?.takeIf { it.isNotBlank() }?.let {
        properties.add(Analytics.Property.StringVal(Analytics.Property.Key.PUBLICATION_NAME, it))
    }

    sectionName?.takeIf { it.isNotBlank() }?.let {
        properties.add(Analytics.Property.StringVal(Analytics.Property.Key.SECTION_NAME, it))
    }

    return properties
}

fun ScreenViewAnalyticsData.toAnalyticsEvent(): AnalyticsEvent {
    return createGa4Event(buildScreenViewProperties())
}
