/*
 * Receives boolean replies from WebView JavaScript and hands each one, on the main thread, to the
 * callback stored under its request id.
 */
package app.youtube3

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class JsCallbackBridge {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val callbacks = ConcurrentHashMap<Long, BooleanCallback>()
    private val nextRequestId = AtomicLong(0L)

    @JavascriptInterface
    fun sendBooleanValue(requestId: Long, value: Boolean) {
        mainHandler.post {
            // Removing before invoking means each callback fires at most once; an unknown or
            // repeated id does nothing.
            callbacks.remove(requestId)?.onResult(value)
        }
    }
}
