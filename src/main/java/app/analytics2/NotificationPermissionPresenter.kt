/*
 * Connects a notification-permission popup with the app-wide notification toggle in ToggleSubject.
 * On Android 13 (TIRAMISU) and later, permission requests go through the push manager with this
 * presenter as listener, and popup visibility is sent on popupSubject, which permissionFlow
 * exposes. On older versions, permissionFlow emits one false and updateRedirect opens the system
 * notification settings instead. After settings are opened or the screen resumes, a subscription
 * to the application lifecycle signal re-checks the state once and pushes true or false into
 * ToggleSubject. The disposable field is the shared state: each subscribe disposes the previous
 * subscription, and the handler disposes it when the signal arrives.
 */
package app.analytics2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import android.content.Intent
import analytics.AnalyticsEvents
import app.analytics.PermissionController
import app.feed.ToggleSubject
import app.notification4.NotificationEnabledManager
import app.popup.PopupListener
import app.push.notifications.SeldeLixManager
import permission.PermissionListener
import com.ixvevel.np.core.application.NPApplicationLifecycle
import com.ixvevel.np.shared.manager.PublicationsManager
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class NotificationPermissionPresenter(
    private val context: Context,
    private val backgroundScheduler: Scheduler
) : PermissionController, PopupListener, PermissionListener {

    /**
     * Current lifecycle subscription; replaced in subscribeLifecycle and disposed in
     * onLifecycleEvent, so each subscribe leads to at most one state re-check.
     */
    private var disposable: Disposable? = null

    /**
     * Tells permissionFlow observers that the popup is no longer on screen.
     */
    override fun onDismissed() {
        popupSubject.onNext(false)
    }

    /**
     * Below Android 13 a resume re-checks nothing; from 13 up, the next lifecycle signal re-reads
     * the permission.
     */
    override fun onResume() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            subscribeLifecycle()
        }
    }

    /**
     * Declining still refreshes the push token, turns the toggle off and logs the choice with an
     * empty label.
     */
    override fun onNotNowClicked() {
        pushManager.refreshPushToken()
        ToggleSubject.emitFalse()
        trackEvent("Native_Popup_Not_Allowed_Clicked", "")
    }


    /**
     * On Android 13 and up, dismissal goes back through the push manager without a settings
     * redirect, and results come back through this presenter's listener callbacks; older versions
     * just end the popup flow.
     */
    override fun dismiss() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermission(false)
        } else {
            popupSubject.onNext(false)
        }
    }

    override fun onCancelled() {
        popupSubject.onNext(false)
    }

    /**
     * Both branches use ACTION_APP_NOTIFICATION_SETTINGS; Android O and up pass the package
     * through EXTRA_APP_PACKAGE, older versions through the "app_package" and "app_uid" extras.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
     */
    private fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
            // Subscribing right after launch means the next lifecycle signal, such as a return
            // from settings, re-reads whether notifications are enabled.
            subscribeLifecycle()
        } catch (e: Exception) {
            // If the settings screen cannot be started, the toggle is forced off.
            e.printStackTrace()
            ToggleSubject.emitFalse()
        }
    }

    private fun requestPermission(redirectToSetting: Boolean) {
        pushManager.requestPermission(this, redirectToSetting)
    }

    private fun sendAnalyticsEvent(action: String, label: String) {
        AnalyticsEvents.trackNotificationOptin(
            context,
            PublicationsManager.PubLang.fromPreferences(context),
            action,
            label
        )
    }

    /**
     * The second argument becomes the analytics label; every caller here passes an empty string.
     */
    private fun trackEvent(action: String, sessionCount: String) {
        sendAnalyticsEvent(
            action,
            sessionCount
        );
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13, so this check is reached
     * only on that branch.
     */
    private fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Used below Android 13, where the app-level notification switch alone decides the toggle.
     */
    private fun logPermissionState() {
        if (compatManager.areNotificationsEnabled()) {
            ToggleSubject.emitTrue()
        } else {
            ToggleSubject.emitFalse()
        }
    }

    /**
     * A granted permission also resets the push manager session, as onAllowClicked does.
     */
    private fun handlePermissionResult() {
        if (isPermissionGranted()) {
            pushManager.resetSession()
            ToggleSubject.emitTrue()
        } else {
            ToggleSubject.emitFalse()
        }
    }

    // Checks the notification state again on the next lifecycle signal.
    private fun subscribeLifecycle() {
        disposable?.dispose()
        disposable = NPApplicationLifecycle.signalSubject
            .observeOn(backgroundScheduler)
            .subscribe {
                onLifecycleEvent(it)
            }
    }

    /**
     * The event value is ignored; disposing first makes this a one-shot check.
     */
    private fun onLifecycleEvent(lifecycleEvents: Any?) {
        disposable?.dispose()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            handlePermissionResult()
        } else {
            logPermissionState()
        }
    }

    /**
     * Does nothing below Android 13.
     */
    override fun openSettings(redirectToSetting: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermission(redirectToSetting)
        }
    }

    override fun onPopupShown() {
        trackEvent("Native_Popup_Shown", "")
        popupSubject.onNext(true)
    }

    override fun onPermissionGranted() {
        // The push manager reports the permission as held, so the notification toggle shows on;
        // no popup is due, so the permission flow ends there.
        ToggleSubject.emitTrue()
        onCancelled()
    }

    override fun onAllowClicked() {
        pushManager.resetSession()
        trackEvent("Native_Popup_Allow_Clicked", "")
        ToggleSubject.emitTrue()
        preferences.showDialog(context)
    }


    /**
     * From Android 13, callers get live popup visibility; older versions get a single false and
     * then completion.
     */
    override val permissionFlow: Observable<Boolean>
        get() = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) popupSubject
        else Observable.just(false)

    override fun updateRedirect(redirectToSetting: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermission(redirectToSetting)
        } else {
            openNotificationSettings(context)
        }
    }

    private val pushManager by lazy {
        SeldeLixManager.getInstance(this.context)
    }

    private val preferences by lazy { NotificationEnabledManager.getInstance(this.context).worker }

    private val compatManager by lazy { NotificationManagerCompat.from(this.context) }

    /**
     * A PublishSubject replays nothing, so a subscriber that arrives after onPopupShown misses
     * that true.
     */
    private val popupSubject: PublishSubject<Boolean> = PublishSubject.create()

}
