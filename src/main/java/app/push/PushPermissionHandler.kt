/*
 * Requests notification permission the first time the app reaches the foreground after initialize.
 * initialize stores the project id and subscribes to app-state changes on the given scheduler; the
 * first FOREGROUND state triggers the check and ends the subscription. On API 33 and later, if
 * POST_NOTIFICATIONS is not granted, the notification gateway is initialized with the stored
 * project id. trackEvent separately publishes a named event on the internal event bus.
 */
package app.push

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.seldelix.entity.tracker.SeldeLixEvent
import gateway.ApplicationLifecycleGateway
import gateway.EventBusGateway
import app.gateway.SeldeLixEventSink
import gateway.NotificationGateway
import observer.EventObserver
import dagger.Lazy
import io.reactivex.Scheduler
import com.seldelix.entity.keys.GrxAppState

class PushPermissionHandler (private val permissionNetworkGateway: Lazy<NotificationGateway>,
                             private val appContext: Context,
                             private val grxInternalEventTrackingGateway: Lazy<EventBusGateway>,
                             private val grxApplicationLifecycleGateway: Lazy<ApplicationLifecycleGateway>,
                             private val scheduler: Scheduler):
    SeldeLixEventSink {
    /**
     * Set by initialize and read when the permission request runs.
     */
    private var projectId: String = ""
    /**
     * Set before the grant check, so the check and request run at most once per instance even when
     * permission is already granted.
     */
    private var permissionRequested = false

    override fun trackEvent(eventName: String) {
        val event = SeldeLixEvent.builder()
            .setEventName(eventName)
            .build()
        // The gateways are Lazy, so each one is created on its first get().
        grxInternalEventTrackingGateway.get().publishEvent(event)
    }

    override fun initialize(projectId: String) {
        this.projectId = projectId
        grxApplicationLifecycleGateway.get().getAppStateStream()
            .observeOn(scheduler)
            .subscribe(object : EventObserver<GrxAppState>() {
                override fun onNext(t: GrxAppState) {
                    // Only the foreground state acts; background states are ignored and the
                    // subscription stays open.
                    if (t == GrxAppState.FOREGROUND) {
                        requestPermissionIfNeeded()
                        // After the first foreground state the observer is disposed, so later
                        // returns to the foreground never re-check.
                        dispose()
                    }
                }
            })
    }

    private fun requestPermissionIfNeeded() {
        if (!permissionRequested) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33; on older levels nothing
            // happens and the flag stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionRequested = true
                if (!hasNotificationPermission()) {
                    requestPermission()
                }
            }
        }
    }

    private fun requestPermission() {
        permissionNetworkGateway.get().initialize(projectId)
    }

    fun hasNotificationPermission() =
        ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
}
