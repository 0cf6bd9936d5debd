/*
 * Pairs an analytics event type with its list of properties.
 */
package com.ixvevel.np.data.model.analytics

data class FirebaseGAEvent(
    val event: Analytics.Type,
    val properties: List<Analytics.Property>,
)
