/*
 * Declares a Boolean RxJava stream plus dismiss, redirect-flag update and settings-opening calls.
 */
package app.analytics

interface PermissionController {

    val permissionFlow: io.reactivex.Observable<Boolean>

    fun dismiss()

    fun updateRedirect(redirectToSetting: Boolean)

    fun openSettings(redirectToSetting: Boolean)
}
