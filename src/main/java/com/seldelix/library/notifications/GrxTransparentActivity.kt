package com.seldelix.library.notifications

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.popup.PopupListener
import gateway.PreferenceGateway
import permission.PermissionListener

/**
 * Invisible activity that asks for the notification permission and tells the listener when it is
 * granted. Once the user has refused, a request with "redirect_to_settings" opens the app's
 * notification settings instead. A listener that is also a PopupListener hears the system popup
 * shown, its answer (allow / not now) and its end.
 */
class GrxTransparentActivity : Activity() {

    companion object {
        private const val REQUEST_CODE = 7001

        /**
         * True from the launch until this activity finishes.
         */
        var active = false
        private var listener: PermissionListener? = null
        private var preferenceGateway: PreferenceGateway? = null

        fun setListener(listener: PermissionListener) {
            this.listener = listener
        }

        fun setPermissionHelper(preferenceGateway: PreferenceGateway) {
            this.preferenceGateway = preferenceGateway
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val redirect = intent.getBooleanExtra("redirect_to_settings", false)
        val refusedBefore = preferenceGateway?.shouldShowNotificationRationale() == true
        when {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) -> {
                listener?.onPermissionGranted()
                finish()
            }
            redirect && (refusedBefore || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) -> {
                openNotificationSettings()
                finish()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                popupListener()?.onPopupShown()
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
            }
            else -> finish()
        }
    }

    private fun popupListener(): PopupListener? = listener as? PopupListener

    private fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val popup = popupListener()
                if (popup != null) popup.onAllowClicked() else listener?.onPermissionGranted()
            } else {
                // Remembered, so that a later request can send the user to the settings.
                preferenceGateway?.setNotificationRationale(true)
                popupListener()?.onNotNowClicked()
            }
        }
        finish()
    }

    override fun finish() {
        super.finish()
        active = false
        // The popup is answered (or none was due): the listener's permission flow ends.
        popupListener()?.onDismissed()
        listener = null
    }
}
