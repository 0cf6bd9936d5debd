package app.seldelix.messaging

import gateway.InappCampaignHelperGateway

/**
 * Holds the in-app campaign helper gateway for the push message processor.
 */
class InappCampaignHolder(
    private val inappCampaignHelperGateway: InappCampaignHelperGateway
)
