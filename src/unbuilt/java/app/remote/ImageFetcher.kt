package app.remote

import android.graphics.Bitmap
import com.bumptech.glide.request.d_2

/**
 * Requests a bitmap from url sized to reqWidth by reqHeight.
 */
interface ImageFetcher {
    fun fetchBitmap(url: String, reqWidth: Int, reqHeight: Int): d_2<Bitmap>
}
