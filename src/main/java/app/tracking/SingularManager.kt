/*
 * Wraps the Singular attribution SDK as a ServiceComponent whose onStart runs initSdk, which
 * builds a SingularConfig from string resources, adds a link listener when an activity is current
 * plus a device-attribution listener, then initialises the SDK. SDK results come back through the
 * two inner listeners, which log them and pass deferred deep links and the install network name to
 * the optional AttributionHandler. Instances come from the Factory companion, and withHandler sets
 * the handler on the instance getInstance returns. Other public methods forward events, user id,
 * FCM token and install referrer to the SDK, and resolveDeeplink unwraps short links.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.lifecycle.ServiceComponent
import app.lifecycle.ServiceTracker
import app.logging2.RemoteLogger
import app.tracking.config.SingularKeys
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.singular.sdk.SingularDeviceAttributionHandler
import com.singular.sdk.SingularInstallReceiver
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams
import com.ixvevel.np.core.application.ActivityTracker
import com.ixvevel.np.core.application.AppComponentManager
import org.json.JSONObject
import java.net.URLDecoder

/**
 * Wraps the Singular SDK: attribution, deep links and event tracking.
 **/

class SingularManager constructor(context: Context) : ServiceComponent(context) {
    override fun getOrder(): Int = 2

    override fun onStart() {
        // The base onStart runs first, then the SDK is initialised, so initSdk runs on every
        // onStart call.
        super.onStart()
        initSdk()
    }

    /**
     * Null until withHandler sets it; the listeners use safe calls, so results arriving before
     * then are only logged.
     */
    private var attributionHandler: AttributionHandler? = null

    interface AttributionHandler {
        fun onAttributionSource(source: String?)
        fun onDeeplink(deeplink: String?)
    }

    companion object Factory {
        @JvmStatic
        fun getInstance(context: Context): SingularManager {
            // The cast to a non-null type throws if the component manager is missing or yields
            // null or another type, instead of returning null.
            return AppComponentManager.getInstance(context)?.createPrimaryExtras() as SingularManager
        }

        fun withHandler(
            context: Context,
            attributionHandler: AttributionHandler
        ): SingularManager {
            val manager = getInstance(context)
            // Replaces any handler set earlier, since each instance has one handler field.
            manager.attributionHandler = attributionHandler
            return manager
        }
    }

    fun initSdk() {
        // Key and secret are read before the try block, so a missing resource throws out of
        // initSdk rather than being logged.
        val key = context.getString(SingularKeys.API_KEY)
        val secret = context.getString(SingularKeys.API_SECRET)
        val config = SingularConfig(key, secret)

        try {
            // Set up deeplink handling for Singular
            val activity: Activity? = ActivityTracker.getInstance(context)?.currentActivity
            // The link handler needs the current activity's intent; with no activity tracked,
            // initialisation continues without it.
            if (activity != null) {
                config.withSingularLink(activity.intent, LinkListener())
            }
            config.withSingularDeviceAttribution(DeviceAttributionListener())

            // Verbose SDK logging is switched on only when RemoteLogger reports a debug build.
            if (RemoteLogger.getDebugBuild()) {
                config.withLogLevel(Log.VERBOSE)
                config.withLoggingEnabled()
            }

            Singular.init(context, config)

            log("SDK initialized")
        } catch (e: Exception) {
            log("SDK initialization failed $e")
        }
    }

    private fun log(message: String) {
        RemoteLogger.debug("SingularManager", message)
    }

    /** Track Events */
    fun trackEvent(key: String) {
        Singular.event(key)
    }

    fun setCustomUserId(customerId: String) {
        Singular.setCustomUserId(customerId)
    }

    fun trackEventWithValues(key: String?, eventValues: Map<String, Any>?) {
        log("Event Key $key values $eventValues")

        // A non-empty map becomes a JSON event, with a null key sent as ""; a null or empty map
        // sends a plain event only when the key is non-null. For example (null, {"a":1}) sends
        // eventJSON("", {"a":1}), ("open", null) sends event("open"), and (null, null) sends
        // nothing.
        if (!eventValues.isNullOrEmpty()) {
            val values = JSONObject()
            eventValues.forEach { (valueKey, value) ->
                values.put(valueKey, value)
            }
            Singular.eventJSON(key.orEmpty(), values)
        } else {
            key?.let {
                trackEvent(it)
            }
        }
    }

    fun onInstallReferrer(context: Context, installReferrerIntent: Intent?) {
        // A null intent is ignored; otherwise it is handed directly to the SDK's install receiver.
        installReferrerIntent?.let {
            SingularInstallReceiver().onReceive(context, it)
        }
    }

    /**
     * Unwraps a Singular short link to the deep link carried in its _dl parameter.
     */
    fun resolveDeeplink(intentDeepLink: String?): String? {
        log("getDeeplink $intentDeepLink")
        if (!intentDeepLink.isNullOrEmpty() && intentDeepLink.contains("sng.link")) {
            val queryParams = parseQueryParams(intentDeepLink) ?: return null
            val deepLink = queryParams["_dl"]
            if (deepLink == null) {
                return null
            }
            // Decode URL-encoded string
            val decodedDeepLink: String? = decodeUrl(deepLink)

            val params = mutableMapOf<String, String>(). apply {
                queryParams["referrer"]?.let { put("referrer", it) }
                queryParams["_p"]?.let { put("source", it) }
            }
            log("getDeeplink decodedDeepLink $decodedDeepLink")
            return decodedDeepLink
        } else return intentDeepLink
    }

    fun setFcmToken(fcmToken: String) {
        Singular.setFCMDeviceToken(fcmToken)
    }

    /** Inner Classes */
    inner class LinkListener : SingularLinkHandler {
        override fun onResolved(params: SingularLinkParams) {
            val deeplink = params.deeplink
            val passthrough = params.passthrough

            log("LinkHandler deeplink $deeplink passthrough $passthrough isDeferred ${params.isDeferred}")
            // Only deferred links reach the handler, with a null deep link passed as ""; direct
            // links are logged only.
            if (params.isDeferred) {
                attributionHandler?.onDeeplink(deeplink ?: "")
            }
        }
    }

    inner class DeviceAttributionListener : SingularDeviceAttributionHandler {
        override fun onDeviceAttributionInfoReceived(map: Map<String, Any>) {
            log("DeviceAttributionListener onDeviceAttributionInfoReceived $map")
            // Used only when the network entry is a non-empty String; spaces are removed, so
            // "Google Ads" becomes "GoogleAds".
            val networkName = map["network"] as? String
            networkName
                ?.takeIf { it.isNotEmpty() }
                ?.replace(" ", "")
                ?.let {
                    // The value is saved under KEY_SINGULAR_INSTALL_SOURCE before the handler is
                    // notified, and is saved even when no handler is set.
                    ServiceTracker.createTracker(context).putString("KEY_SINGULAR_INSTALL_SOURCE", it)
                    attributionHandler?.onAttributionSource(it)
                }
        }
    }

    /** Utility Methods */
    private fun parseQueryParams(url: String): MutableMap<String, String>? {
        return try {
            val uri = Uri.parse(url)
            // Each query name maps to its decoded value, a name without a value maps to "", and a
            // repeated name keeps only the first value getQueryParameter returns.
            val queryParams = uri.queryParameterNames.associateWithTo(mutableMapOf()) { paramName ->
                uri.getQueryParameter(paramName).orEmpty()
            }
            queryParams
        } catch (e: Exception) {
            // Any failure, such as an opaque URI whose query names cannot be read, returns null
            // instead of throwing.
            null
        }
    }

    private fun decodeUrl(encodedString: String): String? {
        return try {
            URLDecoder.decode(encodedString, "UTF-8")
        } catch (e: Exception) {
            null
        }
    }
}
