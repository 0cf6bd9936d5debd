/*
 * Requests notification permission through GrxTransparentActivity. On Android 13 and later an
 * already granted POST_NOTIFICATIONS permission is reported to the listener at once; below that
 * version the check is skipped. Otherwise the activity is launched as a new task, with the
 * listener and preference gateway handed over through static setters. The other two methods only
 * record NATIVE_BLOCK or NATIVE_ALLOW through the lazily obtained event sink.
 */
package com.seldelix.library.notifications

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import dagger.Lazy
import app.gateway.SeldeLixEventSink
import gateway.PreferenceGateway
import permission.PermissionListener

import com.seldelix.interactor.PermissionSyncInteractor

import util.logging.Logger

class NotificationPermissionRequester(
    private val preferenceGateway: PreferenceGateway,
    private val customPopupInteractor: Lazy<PermissionSyncInteractor>,
    private val appContext: Context,
    private val customPopupHelperGateway: Lazy<SeldeLixEventSink>
) {

    fun requestPermission(listener: PermissionListener, forceRedirectToSettingsScreen: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((appContext.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED)
            ) {
                listener.onPermissionGranted()
                return
            }
        }
        // The static active flag, set just before launch, stops a second request from stacking
        // another activity. In that case the new listener is never registered or called.
        if (GrxTransparentActivity.active) {
            Logger.debug(
                "NotificationPermission",
                "already showing grxTransparentActivity"
            )
            return
        }
        val intent =
            Intent(appContext, GrxTransparentActivity::class.java)

        intent.putExtra("redirect_to_settings", forceRedirectToSettingsScreen)

        GrxTransparentActivity.setListener(listener)
        GrxTransparentActivity.setPermissionHelper(preferenceGateway)

        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        GrxTransparentActivity.active = true
        appContext.startActivity(intent)
    }

    fun blockNativeNotifications() {
        customPopupHelperGateway.get().trackEvent("NATIVE_BLOCK")
    }

    fun allowNativeNotifications() {
        customPopupHelperGateway.get().trackEvent("NATIVE_ALLOW")
    }
}
