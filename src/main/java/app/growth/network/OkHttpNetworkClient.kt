/*
 * Implements the HTTP contract over one shared OkHttp client with a 30-second call timeout,
 * running each request synchronously on the calling thread. Both calls add a sentAt header holding
 * the current epoch milliseconds and a user-agent built from the Context, so a null Context throws
 * before any network I/O. get reads the body once into a string and wraps it with a success flag.
 * post reports only whether the status was 2xx, and closes the response itself.
 */
package app.growth.network

import app.info.NetworkResponse

import app.info2.AppInfoUtils

import android.content.Context

import util.logging.Logger

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OkHttpNetworkClient : HttpClient {

    /**
     * One client is reused for every call, and callTimeout bounds the whole call, from connecting
     * to reading the response.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .callTimeout(30L, TimeUnit.SECONDS)
        .build()
    private val jsonMediaType: MediaType = "application/json".toMediaType()

    @Throws(IOException::class)
    override fun get(url: String, context: Context?): NetworkResponse {
        Logger.debug("SeldeLixEvent", "Execute get: $url")
        val request = Request.Builder()
            .header("sentAt", System.currentTimeMillis().toString())
            .header("user-agent", AppInfoUtils.buildUserAgent(context!!))
            .url(url)
            .get()
            .build()
        // execute() blocks until the response arrives or the timeout expires, so these methods
        // belong off the main thread.
        val response = client.newCall(request).execute()
        Logger.debug("SeldeLixEvent", "Get Network Request Url: $url")
        Logger.debug(
            "SeldeLixEvent", "Get Network Response code: " + response.code
        )
        // string() consumes and closes the body, so it is read once here and the same string
        // serves both the log and the result.
        val responseBodyString = response.body?.string()
        if (Logger.isEnabled()) {
            Logger.debug(
                "SeldeLixEvent", "Get Network Response Body: $responseBodyString"
            )
        }
        // Only 2xx codes count as success; a 304 or 404, for example, returns the failure response
        // with no body.
        if (response.isSuccessful && response.code in 200..299) {
            return NetworkResponse.create(true, responseBodyString, -1)
        }
        Logger.debug("SeldeLixEvent", "Okhttp Get networkLayer : failed")
        return NetworkResponse.create(false, -1)
    }

    @Throws(IOException::class)
    override fun post(url: String, body: String, context: Context?): Boolean {
        val requestBody = body.toRequestBody(jsonMediaType)
        val request = Request.Builder()
            .header("sentAt", System.currentTimeMillis().toString())
            .header("user-agent", AppInfoUtils.buildUserAgent(context!!))
            .url(url)
            .post(requestBody)
            .build()
        Logger.debug("SeldeLixEvent", "Okhttp networkLayer url: $url}")
        val response = client.newCall(request).execute()
        if (Logger.isEnabled()) {
            Logger.debug(
                "SeldeLixEvent", "Okhttp networkLayer response code: " + response.code
            )
            Logger.debug(
                "SeldeLixEvent",
                "Okhttp networkLayer response body: " + response.body
            )
        }
        if (response.isSuccessful && response.code in 200..299) {
            if (Logger.enabled) {
                Logger.debug("SeldeLixEvent", "Url: $url")
                val responseBody = response.body
                // The body is read only when logging is enabled; otherwise it is closed unread.
                Logger.debug(
                    "SeldeLixEvent", "Okhttp Get networkLayer: response :" + responseBody?.string()
                )
            }
            // Closing on both branches releases the connection so the client can reuse it.
            response.close()
            return true
        }
        Logger.debug("SeldeLixEvent", "Okhttp networkLayer : failed")
        response.close()
        return false
    }
}
