/*
 * Sends HttpRequest objects asynchronously through OkHttp and reports results to the request's own
 * callbacks. execute converts the request into an OkHttp Request tagged with a resolved id.
 * sendAsync then enqueues it on a client whose timeouts come from a BackoffPolicy. Error statuses
 * are re-sent after a backoff delay until retries run out; other outcomes go to onError or, parsed
 * into an HttpResponse, to onSuccess. The returned tag lets cancelRequest find and cancel the call
 * later.
 */
package app.network.client

import android.content.Context
import request.HttpRequest
import response.HttpResponse
import app.threading.MainThread
import app.util.AppUtils
import backoff.BackoffPolicy
import backoff.RequestIdGenerator
import com.dravenix.netkit.exception.HttpException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

public open class NetworkClient(public val context: Context) {
    /**
     * Declared before client because client's initializer reads its timeouts; it also supplies the
     * retry delays in sendAsync.
     */
    private var config: BackoffPolicy = BackoffPolicy()
    private var contentType: String = "application/json"
    private var client: OkHttpClient = clientBuilder.applyConfig(config).build()
    private val requestIdGenerator: HeaderResolver = RequestIdGenerator()
    private var builder: OkHttpClient.Builder? = null

    private val clientBuilder: OkHttpClient.Builder
        get() {
            // Yields a new builder on every read while builder is null.
            return builder ?: OkHttpClient.Builder()
        }

    private fun OkHttpClient.Builder.applyConfig(config: BackoffPolicy): OkHttpClient.Builder {
        // Timeouts are read as milliseconds, and caching is off for every client built here.
        retryOnConnectionFailure(true)
        cache(null)
        readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
        connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
        writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
        return this
    }

    private fun clientFor(config: BackoffPolicy?): OkHttpClient {
        // A null policy returns the shared client itself. Clients derived through newBuilder share
        // its dispatcher, which is why cancelRequest can find their calls there.
        return config?.let { client.newBuilder().applyConfig(it).build() } ?: client
    }

    private fun HttpRequest.newRequest(): Request {
        val requestBody = body?.toRequestBody()
        // header() replaces any Content-Type already present in headers. The tag is the resolved
        // request id, and find and sendAsync expect it to be a String.
        return Request.Builder()
                .headers(headers.toHeaders())
                .header("Content-Type", contentType)
                .url(requestUrl)
                .method(method.code, requestBody)
                .tag(requestIdGenerator.resolve(requestId))
                .build()
    }

    private fun List<Call>.find(reqId: String): Call? {
        for (call in this) {
            // Matches by equality, and the first matching call is returned.
            if (reqId == call.request().tag()) {
                return call
            }
        }
        return null
    }

    private fun Response.parseText(): String {
        var raw = ""
        try {
            raw = request.tag().toString()
        } catch (npe: NullPointerException) {
            // the tag stays empty
        }
        return raw
    }

    private fun Response.parseResponse(): HttpResponse {
        val raw = parseText()
        // A failed body read gives null text and success false, while an absent body still counts
        // as success with empty text.
        val text = try {
            body?.string() ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        val isValid = text != null
        return HttpResponse()
                .setRequestId(raw)
                .setBody(text)
                .setCode(code)
                .setSuccess(isValid)
    }

    /**
     *  Enqueues the request, retrying after a delay on error responses, and returns its tag.
     */
    private fun Request.sendAsync(action: HttpRequest, retries: Int): String? {
        try {
            val call = clientFor(action.backoffConfig).newCall(this)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Cancelled calls end silently; the action gets no callback.
                    if (call.isCanceled()) {
                        return
                    }
                    MainThread.post(context) { action.onError(HttpException(action.requestUrl, e)) }
                }

                override fun onResponse(call: Call, response: Response) {
                    if (call.isCanceled()) {
                        return
                    }
                    // use closes the response after the branch, so the body has to be read inside
                    // it.
                    response.use {
                        // Any status of 400 or above is re-sent while retries remain, after a
                        // delay taken from config for the remaining count. For example, a 500 with
                        // retries 2 is resent with 1, then 0, and after that the error reaches
                        // onError.
                        if (response.code >= 400 && retries > 0) {
                            MainThread.postDelayed(context, config.getBackoffDelay(retries)) {
                                sendAsync(action, retries.minus(1))
                            }
                        } else if (!response.isSuccessful) {
                            action.onError(HttpException(response.request.url.toString(),
                                    response.code, response.message))
                        } else {
                            val geo = response.header("geo")
                            // A non-empty geo header updates the app locale before onSuccess runs.
                            if (!geo.isNullOrEmpty()) {
                                AppUtils.setLocale(geo)
                            }
                            action.onSuccess(response.parseResponse())
                        }
                    }
                }
            })
            // Returns the tag set in newRequest, which is the id callers pass to cancelRequest.
            return call.request().tag() as String
        } catch (e: Exception) {
            // Errors thrown while creating or enqueuing the call are reported on the caller's
            // thread, and the method returns null.
            action.onError(HttpException(url.toString(), e.localizedMessage ?: ""))
            return null
        }

    }

    public open fun cancelRequest(reqId: String) {
        // Searches both waiting and in-flight calls; a cancelled call's callbacks then return
        // early.
        clientFor(null).dispatcher.apply {
            queuedCalls().find(reqId)?.let { call -> call.cancel() }
            runningCalls().find(reqId)?.let { call -> call.cancel() }
        }
    }

    public open fun execute(request: HttpRequest, retryCount: Int): String? {
        // retryCount counts extra attempts after error statuses. IOException failures are never
        // retried.
        return request.newRequest().sendAsync(request, retryCount)
    }


    /**
     * Turns a request's id into the string stored as the OkHttp tag.
     */
    public interface HeaderResolver {
        public fun resolve(factor: String?): String
    }
}
