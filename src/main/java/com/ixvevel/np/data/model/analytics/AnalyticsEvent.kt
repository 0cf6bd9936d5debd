/*
 * Holds one analytics event: its type, a property list per destination, background and
 * auto-collected flags, and the target platform.
 */
package com.ixvevel.np.data.model.analytics


/**
 * Carries separate property lists for GA and SeldeLix. analyticsPlatform defaults to All.
 */
data class AnalyticsEvent(
    val eventType: Analytics.Type,
    val gaProps: List<Analytics.Property>,
    val seldeLixProps: List<Analytics.Property>,
    val isBackgroundEvent: Boolean,
    val isAutoCollectedEvent: Boolean,
    val analyticsPlatform: AnalyticsPlatform = AnalyticsPlatform.All,
) {
    companion object {
        /**
         * Builds a GRX_DISPATCH_PROFILE event with both property lists empty and both flags false,
         * aimed at GROWTH_RX instead of the All default.
         */
        fun create(): AnalyticsEvent {
            return AnalyticsEvent(
                eventType = Analytics.Type.GRX_DISPATCH_PROFILE,
                gaProps = emptyList(),
                seldeLixProps = emptyList(),
                isBackgroundEvent = false,
                isAutoCollectedEvent = false,
                analyticsPlatform = AnalyticsPlatform.GROWTH_RX,
            )
        }
    }
}
