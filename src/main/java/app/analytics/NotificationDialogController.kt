/*
 * Declares a dialog controller: fetchDialogFlow returns an RxJava Observable of
 * NotificationEnabledData for a Context, statusFlow emits NotificationAnalyticsData, and
 * showDialog takes a Context.
 */
package app.analytics

import android.content.Context
import app.analytics2.NotificationAnalyticsData
import app.analytics2.NotificationEnabledData

interface NotificationDialogController {

    fun fetchDialogFlow(
        context: Context,
        isCallingFromNotificationIconToolbar: Boolean,
    ): io.reactivex.Observable<NotificationEnabledData>

    val statusFlow: io.reactivex.Observable<NotificationAnalyticsData>

    fun showDialog(context: Context)
}
