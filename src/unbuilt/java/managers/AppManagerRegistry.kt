package managers

import android.content.Context
import app.notification4.NotificationPermissionPopupManager

/**
 * The app's managers that a deep link reaches from a context.
 */
class AppManagerRegistry private constructor(private val context: Context) {

    val popupManager = PopupManager()

    /**
     * Shows the popup of a popup deep link: the notification permission request, or the app's
     * notification settings when its query has redirectToSetting=true.
     */
    inner class PopupManager {
        fun show(data: Map<String, String>?) {
            val redirectToSetting = "true".equals(data?.get("redirectToSetting"), ignoreCase = true)
            NotificationPermissionPopupManager.getInstance(context).getHelper().updateRedirect(redirectToSetting)
        }
    }

    companion object {
        fun get(context: Context): AppManagerRegistry {
            return AppManagerRegistry(context)
        }
    }
}
