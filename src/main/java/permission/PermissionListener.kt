package permission

/**
 * Hears the outcome of a request for the notification permission.
 */
interface PermissionListener {
    fun onPermissionGranted()
}
