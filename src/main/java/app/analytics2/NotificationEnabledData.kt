package app.analytics2

/**
 * Whether the app may post notifications at the moment it was read.
 */
data class NotificationEnabledData(val enabled: Boolean)
