package gateway

/**
 * Texts of the permission prompt and notification channel, the push share button, and the SDK's request URL templates.
 */
interface ResourceGateway {
    fun getTitleString(): String
    fun getMessageString(): String
    fun getButtonString(): String
    fun getChannelName(): String
    fun getDefaultString(): String
    fun getRequestUrlTemplate(): String
    fun getNotificationUrlTemplate(): String
    fun shareButtonTitle(): String
}
