/*
 * Sends a batch of event byte arrays in one request and reports success as a Boolean. sendEvents
 * reads the url from resources on each call, builds the body through buildBody, and returns
 * whatever the client's post returns. Any exception becomes false, after it is passed to the crash
 * listener if one was supplied.
 */
package com.seldelix.gatewayimpl

import android.content.Context
import android.util.Base64
import app.growth.network.HttpClient
import app.growth.network.OkHttpNetworkClient
import gateway.CrashlyticsListener
import gateway.EventNetworkGateway
import gateway.ResourceGateway
import io.reactivex.Scheduler
import org.json.JSONArray
import org.json.JSONObject
import util.logging.Logger

/**
 * Posts queued events to the SDK's event url (the string resource seldelix_events_url) as
 * {"events": [...]}, each encoded event in Base64. Callers run it off the main thread.
 */
class EventNetworkGatewayImpl(
    private val resourceGateway: ResourceGateway,
    private val networkScheduler: Scheduler,
    private val grxCrashlyticsListener: CrashlyticsListener?,
    private val context: Context
) : EventNetworkGateway {

    private val networkClient: HttpClient = OkHttpNetworkClient()

    private fun buildBody(events: List<ByteArray>): String {
        val array = JSONArray()
        for (event in events) {
            // NO_WRAP keeps each encoded event on a single line inside its JSON string.
            array.put(Base64.encodeToString(event, Base64.NO_WRAP))
        }
        return JSONObject().put("events", array).toString()
    }

    override fun sendEvents(events: List<ByteArray>): Boolean {
        // An empty batch returns true and makes no request.
        if (events.isEmpty()) return true
        return try {
            val url = context.getString(R.string.seldelix_events_url)
            Logger.debug("SeldeLixEvent", "networkLayer: sending ${events.size} events to $url")
            networkClient.post(url, buildBody(events), context)
        } catch (e: Exception) {
            grxCrashlyticsListener?.onException(e, "Exception while sending events")
            false
        }
    }
}
