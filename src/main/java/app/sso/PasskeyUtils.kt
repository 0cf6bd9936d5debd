/*
 * Decides whether passkeys can be offered on this device by combining the Android API level, the
 * availability result from Google Play services, and the installed version code of the
 * com.google.android.gms package. isPasskeySupported calls both private helpers once to log their
 * results, then calls them again inside its checks. The keyguard secure flag is only logged and
 * does not affect the result.
 */
package app.sso

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.sso.Logger.logDebug

object PasskeyUtils {
    private fun getGmsVersionCode(context: Context): Long {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                "com.google.android.gms",
                0
            )
            // longVersionCode exists only from API 28, so older devices fall back to the int
            // versionCode widened to Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is not installed, 0 is returned, which is below any positive
            // threshold, so the version check fails.
            0L
        }
    }

    private fun isGooglePlayServicesMissing(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()

        val result = googleApiAvailability.isGooglePlayServicesAvailable(
            context
        )

        // Any status other than SUCCESS counts as missing, including states where an update would
        // make the services usable.
        return result != ConnectionResult.SUCCESS
    }
    @JvmStatic
    fun isPasskeySupported(context: Context): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val gmsMissing = isGooglePlayServicesMissing(context)
        val isDeviceSecure = getGmsVersionCode(context)
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isDeviceSecure2 = km.isDeviceSecure
        logDebug("SSOPASSKEYUTILS isPasskeySupported :$sdkInt $gmsMissing $isDeviceSecure $isDeviceSecure2")
        return when {
            // Checks run in order, so devices below API 28 return false without the services or
            // version gate deciding anything.
            sdkInt < Build.VERSION_CODES.P -> false
            isGooglePlayServicesMissing(context) -> {
                false
            }

            // minimum Google Play services version code accepted for passkeys
            getGmsVersionCode(context) < 230815045 -> {
                // An installed version below this threshold rejects passkeys even when Play
                // services report SUCCESS.
                false
            }
            else -> true
        }
    }
}
