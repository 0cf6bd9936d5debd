package imageloader

import okhttp3.Call
import okhttp3.Callback
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.IOException

/**
 * Take care of the image request lifecycle.
 */
class ImageRequest(private val call: Call?) {

    /**
     * Width and height are fixed at 0, so applyBitmap always skips the layout-size branch.
     */
    private val width: Int = 0
    private val height: Int = 0
    private var scaleType: ImageView.ScaleType? = null

    fun getHeight(): Int {
        return height
    }

    fun getScaleType(): ImageView.ScaleType? {
        return scaleType
    }

    fun getWidth(): Int {
        return width
    }

    /**
     * Start the image loading process in the background and show the result in the view.
     * @param imageView the imageview to be bound to
     */
    fun into(imageView: ImageView?) {
        intoWithFallback(imageView, null)
    }

    /**
     * Start the image loading process in the background and show the result in the view.
     * @param imageView the imageview to be bound to
     * @param errorDrawable optional fallback for errors drawable when the HTTP request fails
     */
    fun intoWithFallback(imageView: ImageView?, errorDrawable: Int?) {
        // With a null call nothing is enqueued and the view is never touched.
        call?.enqueue(FallbackCallback(errorDrawable, imageView, this))
    }

    /**
     * Returns this for chaining; the value is read on the main thread when the bitmap is applied.
     */
    fun setScaleType(scaleType: ImageView.ScaleType): ImageRequest {
        this.scaleType = scaleType
        return this
    }

    /**
     * Execute the bitmap downloading process and return the bitmap in the listener.
     * The listener will be called in the main thread.
     * @param listener the callback that will receive the bitmap object
     */
    fun intoCallback(listener: BitmapCallback?) {
        // A null listener still downloads the image, and the result is dropped.
        call?.enqueue(CallbackAdapter(listener))
    }

    internal class CallbackAdapter(private val callback: BitmapCallback?) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // OkHttp callbacks run on a worker thread, so every result is posted to the main
            // looper.
            Handler(Looper.getMainLooper()).post { notifyFailure(callback, e) }
        }

        override fun onResponse(call: Call, response: Response) {
            // An unsuccessful status or a missing body reports a plain Exception with no message.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                Handler(Looper.getMainLooper()).post { notifyNoData(callback) }
                return
            }

            // Decoding runs on the network thread; decodeStream returns null for undecodable data,
            // which notifySuccess reports as onError.
            val bitmap = BitmapFactory.decodeStream(BufferedInputStream(response.body?.byteStream()))
            response.close()
            Handler(Looper.getMainLooper()).post { notifySuccess(bitmap, callback) }
        }

        private fun notifyFailure(callback: BitmapCallback?, e: IOException) {
            callback?.onError(e)
        }

        private fun notifySuccess(bitmap: Bitmap?, callback: BitmapCallback?) {
            if (bitmap == null) {
                callback?.onError(Exception())
            } else {
                callback?.onBitmapLoaded(bitmap)
            }
        }

        private fun notifyNoData(callback: BitmapCallback?) {
            callback?.onError(Exception())
        }
    }

    /**
     * On success the bitmap goes into the view; only an IOException shows the fallback.
     */
    internal class FallbackCallback(private val fallback: Int?, private val view: ImageView?,
                                    private val request: ImageRequest) : Callback {

        /**
         * Without a fallback drawable, a failure leaves the view unchanged.
         */
        override fun onFailure(call: Call, e: IOException) {
            if (fallback != null) {
                Handler(Looper.getMainLooper()).post { setFallbackImage(view, fallback) }
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // Error responses, like undecodable data below, leave the view unchanged and show no
            // fallback.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                return
            }

            val bitmap = BitmapFactory.decodeStream(BufferedInputStream(response.body?.byteStream()))
            response.close()
            if (bitmap != null) {
                Handler(Looper.getMainLooper()).post { applyBitmap(request, view, bitmap) }
            }
        }

        private fun setFallbackImage(view: ImageView?, errorDrawable: Int) {
            view?.setImageResource(errorDrawable)
        }

        private fun applyBitmap(request: ImageRequest, view: ImageView?, bitmap: Bitmap) {
            // Layout params are overwritten only when both dimensions are positive.
            if (request.getWidth() > 0 && request.getHeight() > 0) {
                val layoutParams = view?.layoutParams
                layoutParams?.height = request.getHeight()
                layoutParams?.width = request.getWidth()
            }

            val type = request.getScaleType()
            if (type != null && view != null) {
                view.scaleType = type
            }
            view?.setImageBitmap(bitmap)
        }
    }
}
