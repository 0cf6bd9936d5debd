package app.analytics

/**
 * Exposes permission state as Booleans, with dismiss and settings actions.
 */
interface PermissionController {

    val permissionFlow: Lc.e_2<Boolean>

    fun dismiss()

    fun updateRedirect(redirectToSetting: Boolean)

    fun openSettings(redirectToSetting: Boolean)
}
