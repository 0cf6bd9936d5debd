/*
 * Builds a PlatformInformation snapshot from the Android platform. It holds the app version, the
 * notification setting, device and OS fields, locale and time zone, fixed SDK values and the first
 * Google account name. Each read of userInfo rebuilds every part, so nothing is cached. The
 * package manager, secure settings, notification manager and account manager are queried again on
 * each access.
 */
package com.seldelix.gatewayimpl

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.info.ApplicationDetail
import app.info.DeviceDetail
import app.info.DeviceSettingDetail
import app.info.PlatformInfo
import app.info.PlatformInformation
import gateway.PlatformInformationGateway
import java.util.Locale
import java.util.TimeZone
import app.info2.AppInfoUtils

class DeviceInfoGatewayImpl constructor(private val context: Context) : PlatformInformationGateway {
    private fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    private fun getAppInfo(): ApplicationDetail {
        var versionName = ""
        var versionCode = 0
        // If the package lookup throws, the snapshot still builds, with an empty version name and
        // version code "0".
        try {
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName ?: ""
            versionCode = packageInfo.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ApplicationDetail.newBuilder().setVersionName(versionName)
            .setVersionCode(versionCode.toString())
            .build()
    }

    private fun getDeviceInfo(): DeviceDetail {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return DeviceDetail.newBuilder().setDeviceManufacturer(Build.MANUFACTURER)
            .setDeviceModel(Build.MODEL)
            .setOsApiLevel(Build.VERSION.SDK_INT)
            .setOsVersion(Build.VERSION.RELEASE)
            .setAndroidId(androidId).build()
    }

    /**
     * Recomputed from the JVM defaults on every read, giving for example the locale string "en_US"
     * and a zone id such as "Europe/Berlin".
     */
    private val localeInfo: DeviceSettingDetail
        get() = DeviceSettingDetail.newBuilder().setDeviceDefaultLocale(Locale.getDefault().toString())
            .setTimeZone(TimeZone.getDefault().id).build()

    @get:SuppressLint("MissingPermission")
    private val accountName: String
        get() {
            // The account lookup runs only when GET_ACCOUNTS is granted, which is the check behind
            // the MissingPermission suppression. The name is an empty string in three cases: the
            // permission is denied, no accounts of type com.google exist, or the lookup throws.
            if (AppInfoUtils.hasPermission(context, Manifest.permission.GET_ACCOUNTS)) {
                try {
                    val accounts = AccountManager.get(context).getAccountsByType("com.google")
                    if (accounts.isNotEmpty()) {
                        // When several matching accounts exist, only the first one the account
                        // manager returns is used.
                        return accounts.get(0).name
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }

    private fun getSdkInfo(): PlatformInfo {
        return PlatformInfo.newBuilder().setPlatform("3.2.5").setVersionCode(79).build()
    }

    override val userInfo: PlatformInformation
        get() = PlatformInformation.newBuilder()
            .setApplicationDetail(getAppInfo())
                .setNotificationsEnabled(areNotificationsEnabled())
                .setDeviceDetail(getDeviceInfo())
                .setDeviceSettingDetail(localeInfo)
                .setSdkDetail(getSdkInfo())
                .setPrimaryEmailId(accountName)
                .build()


}
