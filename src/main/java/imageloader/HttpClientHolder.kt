package imageloader

import okhttp3.OkHttpClient
import android.content.Context
import okhttp3.Cache
import java.util.concurrent.TimeUnit

/**
 * Cache filesystem size to use as OkHttp client cache, default is 10mb.
 * HTTP timeouts values, default is 10 sec.
 */
class HttpClientHolder(context: Context) {

    val client: OkHttpClient

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache under context.cacheDir.
     */
    private val cacheSize = 10 * 1024 * 1024L
    /**
     * Both timeouts are in milliseconds, so 10000 is 10 seconds.
     */
    private var connectTimeout = 10000L
    private var readTimeout = 10000L

    init {
        client = OkHttpClient.Builder()
                .cache(Cache(context.cacheDir, cacheSize))
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build()
    }
}
