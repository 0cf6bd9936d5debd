package gateway

/**
 * Whether this launch is the first after an install or after an update, and the running version.
 */
interface AppInstallationStatusGateway {
    fun getInstallationStatus(): InstallationStatus
    fun getCurrentVersionName(): String

    enum class InstallationStatus {
        APP_INSTALL,
        APP_UPDATE,
        NONE
    }
}
