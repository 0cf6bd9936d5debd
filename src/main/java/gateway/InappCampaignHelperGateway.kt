/*
 * Receives the name of a triggered event for in-app campaign handling.
 */
package gateway

interface InappCampaignHelperGateway {
    fun onEventTriggered(eventName: String)
}
