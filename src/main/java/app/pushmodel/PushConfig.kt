package app.pushmodel

import app.push.PushDataMapper

/**
 * The push configuration handed to the SeldeLix SDK: the notification icons, the mapper that builds
 * the notification, whether the user opted out, and whether in-app popups are on.
 */
data class PushConfig(
    val smallIcon: Int,
    val smallIconAccentColor: Int,
    val largeIcon: Int,
    val customNotificationProvider: PushDataMapper?,
    val optedOut: Boolean,
    val popupEnabled: Boolean,
)
