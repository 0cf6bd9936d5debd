package push.options

import app.push.PushDataMapper
import app.push.PushMessageHandler

/**
 * How the pushes of one project are shown: the notification icons, the mapper that builds the
 * notification, the handler told of delivered, opened and dismissed pushes, and the opt-outs.
 */
data class PushConfigOptions(
    val smallIcon: Int,
    val smallIconAccentColor: Int,
    val largeIcon: Int,
    val customNotificationProvider: PushDataMapper?,
    val pushMessageHandler: PushMessageHandler?,
    val optedOut: Boolean,
    val popupEnabled: Boolean? = null,
)
