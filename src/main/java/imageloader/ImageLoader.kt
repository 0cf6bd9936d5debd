package imageloader

import android.content.Context
import okhttp3.Request

/**
 * Initialize once with a context, then load images:
 *
 * ImageLoader.init(context)
 * ImageLoader.load("http://image-url").into(imageView)
 *
 * or receive the bitmap in a callback:
 *
 * ImageLoader.load("http://image-url").intoCallback(callback)
 */
object ImageLoader {

    /**
     * Stays null until init is called; load then returns a request whose call is null and never
     * runs.
     */
    private var client: HttpClientHolder? = null

    /**
     * Start the image downloading process for the given url.
     * If url is not a valid url, this method will fail.
     * @param url the url of the image to be downloaded
     * @return the ImageRequest for the download, which does nothing if init was not called
     */
    fun load(url: String): ImageRequest {
        val request = Request.Builder()
        // OkHttp's Request.Builder.url throws IllegalArgumentException for a malformed url, even
        // before init.
        request.url(url)
        val call = client?.client?.newCall(request.build())
        return ImageRequest(call)
    }

    /**
     * Create the HTTP client used to download images, if not created yet.
     * @param context used for the cache directory
     * @return imageloader instance for chaining
     */
    fun init(context: Context): ImageLoader {
        // Only the first context is used; later calls keep the existing client and cache
        // directory.
        if (client == null) {
            client = HttpClientHolder(context)
        }

        return this
    }
}
