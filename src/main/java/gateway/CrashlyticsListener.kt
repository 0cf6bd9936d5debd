package gateway

/**
 * Handed in by the host app to report exceptions the SDK handles.
 */
interface CrashlyticsListener {
    fun onException(exception: Exception, info: String?)
}
