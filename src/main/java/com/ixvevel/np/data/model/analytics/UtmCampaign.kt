/*
 * Holds nullable UTM campaign fields.
 */
package com.ixvevel.np.data.model.analytics

data class UtmCampaign(
    val utmCampaign: String?,
    val utmSource: String?,
    val utmMedium: String?,
) {
    /**
     * True if any one field is non-null and non-empty.
     */
    fun isPresent(): Boolean =
        !(utmCampaign.isNullOrEmpty() && utmMedium.isNullOrEmpty() && utmSource.isNullOrEmpty())
}
