package com.ixvevel.np.data.model.analytics

/**
 * SeldeLix event with its properties and the background and auto-collected flags.
 */
data class GRXEvent(
    val event: Analytics.Type,
    val properties: List<Analytics.Property>,
    val isBackgroundEvent: Boolean,
    val isAutoCollectedEvent: Boolean,
)
