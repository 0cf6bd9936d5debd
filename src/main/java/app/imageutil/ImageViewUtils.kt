/*
 * Provides image-view helpers. clearImage stops a running GIF, removes the drawable and clears
 * Glide's request for the view, but only when the view's context is not a destroyed or finishing
 * activity. Errors are logged through RemoteLogger and not rethrown. The file also converts dp
 * values to pixels using the system display metrics.
 */
package app.imageutil

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.logging2.RemoteLogger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.sybezo.imageloader.imageview.TOIImageView

object ImageViewUtils {

    @JvmStatic
    fun clearImage(image: TOIImageView?) {
        val context = image?.context
        // Glide.with throws for a destroyed activity, so clearing is skipped in that case.
        if (image != null && context != null && context.isActivityAlive()) {
            try {
                stopGifAnimation(image)
                image.setImageDrawable(null)
                Glide.with(image.context).clear(image)
            } catch (e: Exception) {
                RemoteLogger.printException(e)
            }
        }
    }

    private fun stopGifAnimation(image: TOIImageView) {
        try {
            // Only a GIF that is still running is stopped; any other drawable is left as it is.
            if (image.drawable is GifDrawable && (image.drawable as GifDrawable).isRunning) {
                (image.drawable as GifDrawable).stop()
            }
        } catch (e: Exception) {
            RemoteLogger.printException(e)
        }
    }

    @JvmStatic
    fun intDipToPixels(value: Int): Int {
        return dipToPixels(value.toFloat())
    }

    @JvmStatic
    fun dipToPixels(dipValue: Float): Int {
        // The pixel count is density times dp, truncated by toInt: at density 2.0, 10dp gives
        // 20px, and at density 1.5, 3dp gives 4.5, which becomes 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dipValue,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    @JvmStatic
    fun Context.isActivityAlive(): Boolean {
        // Any context that is not an Activity counts as alive.
        return if (this is Activity) (!this.isDestroyed && !this.isFinishing) else true
    }
}
