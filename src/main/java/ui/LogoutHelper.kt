/*
 * Runs a two-step sign-out. showLogoutConfirm shows a confirmation dialog, and its positive button
 * calls logOut, which asks the SSO manager to log out from the device. On success, local caches
 * are cleared and a success dialog is shown. Each outcome of the SSO request gets its local
 * reaction first (an error message, or the success dialog) and is then passed to the optional
 * logOutCB. All visible text comes from the translation set for the current language code, wrapped
 * by TextStyles.buildTypefaceSpannable.
 */
package ui

import app.auth.RequestCallback
import app.user.ApiError
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import app.analytics3.OffensiveContentCache
import app.feed.AppUtils
import app.feed.TextStyles
import app.push2.PubsTagProvider
import app.sms.SsoManager
import com.ixvevel.np.shared.manager.ManagersHub
import `in`.til.core.integrations.TILSDKExceptionDto
import news.app.SharedCacheHolder

/**
 * logOutCB may be null; every forward uses a safe call, so without a callback the caller is simply
 * not notified.
 */
class LogoutHelper(private val logOutCB: RequestCallback?) {

    /**
     * Called only from the success path: it clears the offensive-content cache file and the stored
     * SSO login type, shows the success dialog, then replaces the channel tags with an empty set.
     */
    private fun showLogoutDialog(context: Context) {
        OffensiveContentCache.getInstance(context).clearFile()
        val languageCode = AppUtils.getLanguageCode(context)
        val newsTranslation = ManagersHub.getInstance(context).getTranslationsById(languageCode)
        val positiveButton = TextStyles.buildTypefaceSpannable(context, newsTranslation.dialogOk, languageCode)
        val message = TextStyles.buildTypefaceSpannable(context, newsTranslation.logoutSuccessful, languageCode)
        SharedCacheHolder.createTracker(context).remove("key_sso_login_type")
        AlertDialog.Builder(context).apply {
            setMessage(message)
            setCancelable(true)
            setPositiveButton(positiveButton, DismissListener())
        }.create().show()

        // getInstance may return null here, and then tag clearing is skipped.
        val pubsTagProvider: PubsTagProvider? = PubsTagProvider.getInstance(context)
        pubsTagProvider?.applyChannelTags(HashSet())
    }

    private fun logOut(context: Context) {
        val ssoManager = SsoManager.getInstance(context)
        ssoManager.logoutFromDevice(context, object : RequestCallback {
            // onError and onFailure differ only in the DTO type; both show an error message chosen
            // by the DTO's error code in the current language.
            override fun onError(dto: TILSDKExceptionDto) {
                val lCode = AppUtils.getLanguageCode(context)
                AppUtils.showErrorMessage(context, lCode, dto.errorCode)
                logOutCB?.onError(dto)
            }

            override fun onSuccess() {
                // The success dialog is shown before the caller's onSuccess runs.
                showLogoutDialog(context)
                logOutCB?.onSuccess()
            }

            override fun onFailure(dto: ApiError) {
                val lCode = AppUtils.getLanguageCode(context)
                AppUtils.showErrorMessage(context, lCode, dto.errorCode)
                logOutCB?.onFailure(dto)
            }
        }
        )
    }

    fun showLogoutConfirm(context: Context) {
        val languageCode = AppUtils.getLanguageCode(context)
        val newsTranslation = ManagersHub.getInstance(context).getTranslationsById(languageCode)
        val title = TextStyles.buildTypefaceSpannable(context, newsTranslation.settingsLogout, languageCode)
        val message = TextStyles.buildTypefaceSpannable(context, newsTranslation.textLogoutSure, languageCode)
        // The title and the positive button both use the settingsLogout text.
        val logoutName = TextStyles.buildTypefaceSpannable(context, newsTranslation.settingsLogout, languageCode)
        val cancel = TextStyles.buildTypefaceSpannable(context, newsTranslation.dialogCancel, languageCode)

        val dialog = AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(true)
            // Dismisses the confirmation first, then starts the logout request.
            setPositiveButton(logoutName) { dialog, _ ->
                dialog.dismiss()
                logOut(context)
            }
            setNegativeButton(cancel, CancelListener())
        }.create()

        // getButton returns the buttons only after the dialog has been shown, so the styling below
        // must come after show().
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            isAllCaps = false
            textSize = 16f
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            isAllCaps = false
            textSize = 16f
        }
    }

    class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    class CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.cancel()
    }
}
