package imageloader

import android.graphics.Bitmap

/**
 * Results are delivered on the main thread by ImageRequest.intoCallback.
 */
interface BitmapCallback {
    // When the bitmap is successfully downloaded
    fun onBitmapLoaded(bitmap: Bitmap)

    // If an error occurred during the download.
    // * If the response is unsuccessful or the body is null
    // * If the bitmap decode failed
    // * If the HTTP request failed
    fun onError(e: Exception)
}
