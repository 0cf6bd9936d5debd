/*
 * Saves campaign attributes, returns the latest, and lists stored ones as strings; results may be
 * null.
 */
package gateway

import com.seldelix.entity.GrxCampaignAttributes

interface CampaignAttributionGateway {
    fun getStringifiedAttributes(): List<String>?
    fun saveAttributes(sessionAttributes: GrxCampaignAttributes)
    fun getLatestAttributes(): GrxCampaignAttributes?
}
