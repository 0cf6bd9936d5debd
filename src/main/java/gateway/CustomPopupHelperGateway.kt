package gateway

/**
 * Tracks the events of the SDK's own notification permission popup.
 */
interface CustomPopupHelperGateway {
    fun trackEvent(eventName: String)
    fun initialize(projectId: String)
}
