/*
 * Analytics destinations, with All kept as its own constant beside the two named platforms.
 */
package com.ixvevel.np.data.model.analytics

enum class AnalyticsPlatform {
    All,
    FIREBASE,
    GROWTH_RX;
}
