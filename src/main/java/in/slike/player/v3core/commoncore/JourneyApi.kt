/*
 * Builds tracking URLs from JourneyData and sends each one as a GET request on TaskScheduler's
 * dispatcher. sendJourneyCode and sendStaticData assemble the query string using buildQueryString,
 * then pass the URL to fetchData. Each returns fetchData's result, an early "Url empty", or an
 * exception's message when building or sending throws.
 */
package `in`.slike.player.v3core.commoncore

import android.text.TextUtils
import response.HttpResponse
import response.ResponseListener
import com.dravenix.netkit.entity.HttpMethod
import com.dravenix.netkit.exception.HttpException
import app.journey.JourneyData
import kotlinx.coroutines.withContext
import request.HttpRequest
import tasks.TaskScheduler
import tracking.EventTracker
import app.util.AppUtils

class JourneyApi {

    private val tag = "JourneyApi"

    /**
     * Sends a GET request to the provided URL; the response is not returned.
     */
    private suspend fun fetchData(url: String): String {
        // After handing the request to execute, the block returns an empty string, so callers
        // receive "" rather than the response body.
        return withContext(TaskScheduler.dispatcher()) {

                val strategy = HttpRequest(url, HttpMethod.GET)
                // The request id is passed to EventTracker before the request is executed.
                EventTracker.getInstance().track(strategy.requestId, 2)
                strategy.execute(object : ResponseListener {
                    override fun onSuccess(response: HttpResponse) {
                        val result = response.getBody()

                    }

                    override fun onError(e: HttpException) {

                    }
                })
                ""
        }
    }

    /**
     * Build query parameters from the hashMap.
     */
    private fun buildQueryString(hashMap: HashMap<String, String>): StringBuilder {
        // Each entry gets a leading '&' so the result can follow existing parameters directly, and
        // values are not URL-encoded. For example, {a=1, b=2} gives "&a=1&b=2" in HashMap
        // iteration order, and an empty map gives "".
        val queryBuilder = StringBuilder()
        for ((key, value) in hashMap) {
            queryBuilder.append("&$key=$value")
        }
        return queryBuilder
    }

    /**
     * Send journey code to the server using Coroutines.
     */
    suspend fun sendJourneyCode(
        jData: JourneyData,
        jType: String,
        staticData: String,
        providedUrl: String?
    ): String {
        return try {
            // Determine the URL to use
            val baseUrl = when {
                // A non-empty providedUrl takes precedence over the app's track URL. If both are
                // empty, the function returns "Url empty" and sends no request.
                !TextUtils.isEmpty(providedUrl) -> providedUrl
                TextUtils.isEmpty(AppUtils.getTrackUrl()) -> return "Url empty"
                else -> AppUtils.getTrackUrl()
            }

            // Build query parameters
            val finalUrl = if (jData.hashMap != null && jData.hashMap!!.isNotEmpty()) {
                val queryParams = jData.hashMap?.let { buildQueryString(it) }
                "$baseUrl?$jType=${jData.jCode}&mstime=${System.currentTimeMillis()}${
                    buildQueryString(
                        jData.initialData
                    )
                }$staticData$queryParams"
            } else {
                "$baseUrl?$jType=${jData.jCode}&mstime=${System.currentTimeMillis()}${
                    buildQueryString(
                        jData.initialData
                    )
                }$staticData"
            }

            val isAjType = jType == "aj"

            // Fetch data from the URL
            fetchData(finalUrl)

        } catch (e: Exception) {
            // Any exception is turned into its message text, and a null message yields the string
            // "null".
            e.message.toString()
        }
    }

    /**
     * Send static data to the server using Coroutines.
     */
    suspend fun sendStaticData(jData: JourneyData, providedUrl: String): String {
        return try {
            // Build query parameters
            val queryParams = jData.hashMap?.let { buildQueryString(it) }
            // When hashMap is null, nothing extra is appended. For example, providedUrl U with
            // initialData {p=1} gives "U?mstime=<now>&p=1".
            val finalUrl =
                "$providedUrl?mstime=${System.currentTimeMillis()}${buildQueryString(jData.initialData)}${queryParams ?: ""}"

            // Fetch data from the URL
            fetchData(finalUrl)

        } catch (e: Exception) {
            e.message.toString()
        }
    }
}
