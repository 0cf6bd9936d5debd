package analytics

import com.ixvevel.np.data.model.analytics.Analytics
import com.ixvevel.np.data.model.analytics.AnalyticsEvent

fun CommonEventAnalyticsData.toAnalyticsEvent(): AnalyticsEvent {
    // The same list backs GA and SeldeLix, so both get identical properties.
    val properties = buildProperties(this)
    return AnalyticsEvent(
        eventType = eventType,
        gaProps = properties,
        seldeLixProps = properties,
        false,
        false
    )
}

// Builds the property list used for both the GA and the SeldeLix properties; a blank publication name is skipped
private fun buildProperties(eventData: CommonEventAnalyticsData): MutableList<Analytics.Property> {
    val properties = mutableListOf<Analytics.Property>()
    properties.apply {
        // Category, action and label are always added, in this order.
        add(Analytics.Property.StringVal(Analytics.Property.Key.EVENT_CATEGORY, eventData.category))
        add(Analytics.Property.StringVal(Analytics.Property.Key.EVENT_ACTION, eventData.action))
        add(Analytics.Property.StringVal(Analytics.Property.Key.EVENT_LABEL, eventData.label))
        // A null pubName is skipped too: "  " yields three properties, "X" yields four.
        eventData.pubName?.takeIf { it.isNotBlank() }?.let { publication ->
            add(Analytics.Property.StringVal(Analytics.Property.Key.PUBLICATION_NAME, publication))
        }
    }
    return properties
}
