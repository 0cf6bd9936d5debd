/*
 * Declares Bitmap loading by URL and requested size, returning a Glide FutureTarget.
 */
package app.remote

import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget

interface ImageFetcher {
    fun fetchBitmap(url: String, reqWidth: Int, reqHeight: Int): FutureTarget<Bitmap>
}
