package app.analytics

import android.content.Context
import app.analytics2.NotificationAnalyticsData
import app.analytics2.NotificationEnabledData

/**
 * fetchDialogFlow is told whether the toolbar notification icon triggered it.
 */
interface NotificationDialogController {

    fun fetchDialogFlow(
        context: Context,
        isCallingFromNotificationIconToolbar: Boolean,
    ): Lc.e_2<NotificationEnabledData>

    val statusFlow: Lc.e_2<NotificationAnalyticsData>

    fun showDialog(context: Context)
}
