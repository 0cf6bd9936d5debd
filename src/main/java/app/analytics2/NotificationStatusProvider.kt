package app.analytics2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics.NotificationDialogController
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

/**
 * Reads whether notifications are enabled from the system (on API 33+ this is false until the
 * POST_NOTIFICATIONS permission is granted). showDialog re-reads the state and publishes it on
 * statusFlow, which replays the latest state to new subscribers.
 */
class NotificationStatusProvider(private val backgroundScheduler: Scheduler) : NotificationDialogController {

    private val statusSubject: BehaviorSubject<NotificationAnalyticsData> = BehaviorSubject.create()

    override val statusFlow: Observable<NotificationAnalyticsData>
        get() = statusSubject

    override fun fetchDialogFlow(
        context: Context,
        isCallingFromNotificationIconToolbar: Boolean,
    ): Observable<NotificationEnabledData> {
        val appContext = context.applicationContext
        return Observable.fromCallable { NotificationEnabledData(isEnabled(appContext)) }
            .subscribeOn(backgroundScheduler)
    }

    override fun showDialog(context: Context) {
        statusSubject.onNext(NotificationAnalyticsData.of(isEnabled(context.applicationContext)))
    }

    private fun isEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
