package callbacks

/**
 * Told once the SeldeLix SDK has finished its asynchronous initialisation.
 */
interface InitCallback {
    fun onInitialized()
}
