package app.analytics2

/**
 * The notification state as analytics report it: a status label and whether the user is opted in.
 */
data class NotificationAnalyticsData(val status: String, val optInState: OptInState) {

    data class OptInState(val isOptedIn: Boolean)

    companion object {
        @JvmStatic
        fun of(enabled: Boolean): NotificationAnalyticsData =
            NotificationAnalyticsData(if (enabled) "enabled" else "disabled", OptInState(enabled))
    }
}
