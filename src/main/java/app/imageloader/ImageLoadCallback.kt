/*
 * Callback an image load uses to report failure or the loaded resource.
 */
package app.imageloader

interface ImageLoadCallback {

    fun onImageLoadingFailed()

    fun onImageLoadingSuccess(resource: Any)
}
