package app.growth.network

import app.info.NetworkResponse

import app.info2.AppInfoUtils

import android.content.Context

import util.logging.Logger

import java.io.IOException
import java.util.concurrent.TimeUnit

import http.HttpCallClient

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

class OkHttpNetworkClient : HttpClient {

    /**
     * One client, with a 30-second timeout, is built per instance and reused for every request.
     */
    private val client: HttpCallClient = HttpCallClient.Builder()
        .timeout(30L, TimeUnit.SECONDS)
        .build()
    private val jsonMediaType: MediaType = MediaType.e.a("application/json")

    @Throws(IOException::class)
    override fun get(url: String, context: Context?): NetworkResponse {
        Logger.debug("SeldeLixEvent", "Execute get: $url")
        val request = Request.a_2()
            .h("sentAt", System.currentTimeMillis().toString())
            .h("user-agent", AppInfoUtils.buildUserAgent(context))
            .q(url)
            .f()
            .b()
        // Exceptions from the call are not caught here; they reach the caller as declared.
        val response = client.newCall(request).execute()
        Logger.debug("SeldeLixEvent", "Get Network Request Url: $url")
        Logger.debug(
            "SeldeLixEvent", "Get Network Response code: " + response.h()
        )
        // Captured once so the same value serves both the debug log and the returned response.
        val responseBodyString = response.a()?.l()
        if (Logger.isEnabled()) {
            Logger.debug(
                "SeldeLixEvent", "Get Network Response Body: $responseBodyString"
            )
        }
        // Both conditions must hold; the range is inclusive, so 204 passes and 300 fails.
        if (response.B() && response.h() in 200..299) {
            return NetworkResponse.createResponse(true, responseBodyString, -1)
        }
        Logger.debug("SeldeLixEvent", "Okhttp Get networkLayer : failed")
        return NetworkResponse.createResponse(false, -1)
    }

    @Throws(IOException::class)
    override fun post(url: String, body: String, context: Context?): Boolean {
        // The body is sent with the JSON media type, so callers must pass JSON text.
        val requestBody = RequestBody.a.b(jsonMediaType, body)
        val request = Request.a_2()
            .h("sentAt", System.currentTimeMillis().toString())
            .h("user-agent", AppInfoUtils.buildUserAgent(context))
            .q(url)
            .l(requestBody)
            .b()
        Logger.debug("SeldeLixEvent", "Okhttp networkLayer url: $url}")
        val response = client.newCall(request).execute()
        if (Logger.isEnabled()) {
            Logger.debug(
                "SeldeLixEvent", "Okhttp networkLayer response code: " + response.h()
            )
            Logger.debug(
                "SeldeLixEvent",
                "Okhttp networkLayer response body: " + response.a()
            )
        }
        // Same two-part success rule as get; any other outcome returns false.
        if (response.B() && response.h() in 200..299) {
            if (Logger.enabled) {
                Logger.debug("SeldeLixEvent", "Url: $url")
                val responseBody = response.a()
                Logger.debug(
                    "SeldeLixEvent", "Okhttp Get networkLayer: response :" + responseBody?.l()
                )
            }
            return true
        }
        Logger.debug("SeldeLixEvent", "Okhttp networkLayer : failed")
        return false
    }
}
