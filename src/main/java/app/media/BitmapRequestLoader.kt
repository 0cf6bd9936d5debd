package app.media

import android.content.Context
import android.graphics.Bitmap
import app.remote.ImageFetcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

/**
 * The growth SDK's ImageFetcher: Glide loads the bitmap at url, sized to reqWidth by reqHeight.
 */
class BitmapRequestLoader(private val context: Context) : ImageFetcher {

    override fun fetchBitmap(url: String, reqWidth: Int, reqHeight: Int): FutureTarget<Bitmap> =
        Glide.with(context).asBitmap().load(url).submit(reqWidth, reqHeight)
}
