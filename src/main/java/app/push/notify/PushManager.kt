/*
 * Receives Firebase data messages and routes each one to the notification component of the project
 * it names. onMessageReceived hands messages to one background thread, which parses the payload
 * and looks up the PushConfigOptions stored by registerProject. Opted-out projects and invalid
 * icon setups are dropped, and the payload is turned into a GrxPushMessage that goes to the
 * component's settings for display. Each handling step runs under a ten-second wait, so messages
 * are handled one after another. registerProject must run for a projectId before its pushes
 * arrive, otherwise they are logged as missing configuration.
 */
package app.push.notify

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.components.ConfigComponent
import app.components.ModuleComponent
import app.seldelix.messaging.PushMessageMapper
import app.seldelix.messaging.ResourceChecker
import app.factory.SeldeLixTracker
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.GrxPushMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.entity.notifications.response.GrxRichPayLoadResponse
import parsing.ParseResult
import app.gateway.SeldeLixEventSink
import push.options.PushConfigOptions
import push.PushIntents
import util.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PushManager(
    private val firebasePushProcessor: RemotePayloadProcessor,
    private val pushComponentBuilder: ConfigComponent.Builder,
    private val richPushComponentBuilder: ModuleComponent.Builder,
    private val configValidationInteractor: ResourceChecker,
    private val payloadResponseTransformer: PushMessageMapper,
    private val grxCustomPopupHelperGateway: SeldeLixEventSink,
    private val appContext: Context,
) {

    /**
     * A concurrent map, because registerProject writes it on the caller's thread while message
     * handling reads it on background threads.
     */
    val pushComponents: MutableMap<String, ConfigComponent> = ConcurrentHashMap()
    private val richPushComponents: MutableMap<String, ModuleComponent> = HashMap()
    /**
     * Holds only the value from the most recent registerProject call, whichever project that was.
     */
    var subProject: String? = null
        private set


    companion object {
        private const val TAG = "SeldeLixPush"
        /**
         * 10000 ms, so each timed handling step gets ten seconds before it is cancelled.
         */
        private const val PUSH_RECEIVED_APP_TIMEOUT_IN_MILLIS = 10000L
    }

    /**
     * Opt-out is checked before icon validation, so an opted-out project is dropped without
     * validating its configuration.
     */
    private fun processPushIfValid(
        remoteMessage: RemoteMessage,
        payloadResponse: GrxPayLoadResponse,
        configOptions: PushConfigOptions
    ) {
        if (isOptedOut(configOptions)) {
            return
        }

        if (configValidationInteractor.hasValidIcons(configOptions)) {
            handlePayloadTransformResult(
                payloadResponseTransformer.toPushMessage(
                    remoteMessage, payloadResponse, configOptions
                )
            )
        } else {
            logError("Invalid push configuration")
        }
    }

    /**
     * Reached only after a successful parse in processOnExecutor; value!! relies on a successful
     * ParseResult carrying a value.
     */
    private fun handlePayloadParsingResponse(
        remoteMessage: RemoteMessage,
        response: ParseResult<GrxPayLoadResponse>,
    ) {
        Logger.debug(TAG, "handlePayloadParsingResponse response.isSuccessful: " + response.isSuccessful)
        if (response.isSuccessful) {
            val payloadResponse = response.value!!

            getPushConfig(payloadResponse.projectId)?.let {
                processPushIfValid(
                    remoteMessage, payloadResponse, it
                )
            } ?: logError("Push configuration not provided")
        }
    }



    /**
     * On API 33+ without POST_NOTIFICATIONS nothing is displayed, and a permission-denied
     * broadcast carries the message instead. Otherwise the component is looked up again by the
     * message's own projectId, and an unknown id displays nothing.
     */
    private fun handlePayloadTransformResult(response: ParseResult<GrxPushMessage>) {
        Logger.debug(TAG, "handlePayloadTransformResult")
        if (response.isSuccessful) {
            if (Build.VERSION.SDK_INT >= 33 && androidx.core.content.ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // User has not granted permission to show notifications
                appContext.sendBroadcast(
                    PushIntents.permissionDeniedIntent(
                        appContext, response.value
                    )
                )
            } else {
                Logger.debug(TAG, "handlePayloadTransformResult: " + response.value)
                pushComponents[response.value!!.projectId]?.settings?.createAndDisplay(response.value!!)
            }
        }
    }

    private fun handleRichPayloadParsingResponse(
        remoteMessage: RemoteMessage,
        response: ParseResult<GrxRichPayLoadResponse>,
    ) {
        Logger.debug(TAG, "handleRichPayloadParsingResponse response.isSuccessful: " + response.isSuccessful)
        if (response.isSuccessful) {
            val payloadResponse = response.value!!

            getRichPushConfig(payloadResponse.projectId) ?: logError(
                "Rich Push configuration not provided"
            )
        }
    }

    private fun isOptedOut(grxPushConfigOptions: PushConfigOptions): Boolean {
        return if (grxPushConfigOptions.optedOut) {
            logError("User is opted out")
            true
        } else {
            false
        }
    }

    private fun logError(message: String) {
        Logger.error(TAG, message)
    }

    /**
     * Null when the projectId was never registered.
     */
    fun getPushConfig(projectId: String): PushConfigOptions? = pushComponents[projectId]?.configuration

    fun getRichPushConfig(projectId: String): PushConfigOptions? {
        richPushComponents[projectId]?.coreModule()
        return null
    }

    /**
     * Cancels a displayed notification through the displayer of the project it came from.
     */
    fun removeNotification(projectId: String, notificationId: Int) {
        // An unregistered projectId makes this a no-op.
        pushComponents[projectId]?.settings?.cancel(notificationId)
    }

    fun sendTrackers(
        token: String,
        trackers: List<SeldeLixTracker>,
    ) {
        firebasePushProcessor.notifyTrackers(token, trackers)
    }

    /**
     * A single thread, so messages are processed in arrival order and each waits for the previous
     * one's timed step.
     */
    private val executor = Executors.newSingleThreadExecutor()


    /**
     * Returns at once; parsing and display all happen on executor.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.debug(TAG, "Data : ${remoteMessage.getData()}")
        executor.execute { processOnExecutor(remoteMessage) }
    }

    /**
     * The standard parse runs outside the timer. A payload that fails it is retried as a rich
     * payload, and that parse runs inside the timed task.
     */
    private fun processOnExecutor(remoteMessage: RemoteMessage) {
        val response = firebasePushProcessor.parsePayload(remoteMessage)
        if (response.isSuccessful) {
            runWithTimeout { handlePayloadParsingResponse(remoteMessage, response) }
        } else {
            runWithTimeout {
                handleRichPayloadParsingResponse(
                    remoteMessage, firebasePushProcessor.parseRichPayload(remoteMessage)
                )
            }
        }
    }

    /**
     * Registering a projectId again replaces its component. popupEnabled is nullable, so only an
     * explicit true initializes the popup gateway.
     */
    fun registerProject(
        projectId: String,
        subProject: String?,
        grxPushConfigOptions: PushConfigOptions,
    ) {
        this.subProject = subProject
        val pushConfigComponent =
            pushComponentBuilder.setConfiguration(grxPushConfigOptions).build()
        pushComponents[projectId] = pushConfigComponent

        if (grxPushConfigOptions.popupEnabled == true) {
            grxCustomPopupHelperGateway.initialize(projectId)
        }
    }

    /**
     * Runs the task on a fresh thread and blocks the caller for up to
     * PUSH_RECEIVED_APP_TIMEOUT_IN_MILLIS. Calling shutdown right after submit still lets the task
     * run, and lets the thread end once it finishes. On a timeout, an ExecutionException or an
     * interrupt, the future is cancelled with interruption, which stops the task only if it
     * responds to interrupts.
     */
    private fun runWithTimeout(runnable: Runnable) {
        val executor = Executors.newSingleThreadExecutor()
        val future: Future<*> = executor.submit(runnable)
        executor.shutdown()
        try {
            val msgToShow = "SeldeLix: waiting push to process on thread: " + Thread.currentThread().name
            println(msgToShow)
            future.get(PUSH_RECEIVED_APP_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            logError("Application took too long to process push")
            future.cancel(true)
        } catch (e: Exception) {
            e.printStackTrace()
            logError("Failed to wait for notification")
            future.cancel(true)
        }
    }
}
