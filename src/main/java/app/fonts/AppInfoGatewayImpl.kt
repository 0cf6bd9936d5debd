/*
 * Gives the design library fixed app information: a constant default language value, and a user
 * agent string built from the Android release version. It also sends image load failures to the
 * remote logger when they were caused by an HTTP 404.
 */
package app.fonts

import io.reactivex.Observable
import android.os.Build
import app.logging2.RemoteLogger
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway

class AppInfoGatewayImpl : NpDesignAppInfoGateway {

    /**
     * Emits 1 once and completes, so no later language changes are pushed.
     */
    override fun observeDefaultLanguage(): Observable<Int> = Observable.just(1)

    override fun getUserAgent(): String =
        "NP/5.0.0.5 (Android; AOS ${Build.VERSION.RELEASE})"

    override fun logImageFailedError(url: String, exception: Any) {
        // Only 404 failures are logged; every other exception is dropped silently.
        if (isNotFoundError(exception))
            RemoteLogger.printException(
                createImageError(url)
            )
    }

    private fun createImageError(imgUrl: String): Exception {
        // The status code is written in as 404 because only 404 errors reach this method.
        return Exception("Image failed to load with URL: " + imgUrl + " and statusCode: " + 404)
    }

    private fun isNotFoundError(any: Any?): Boolean {
        var status = false
        if (any != null && any is GlideException) {
            // Only the first root cause is checked: a GlideException with root causes
            // [IOException, HttpException(404)] gives false.
            if (any.rootCauses.isNotEmpty() && any.rootCauses.get(0) is HttpException) {
                val httpMsgException = any.rootCauses.get(0) as HttpException
                if (httpMsgException.statusCode == 404)
                    status = true
            }
        }
        return status
    }

}
