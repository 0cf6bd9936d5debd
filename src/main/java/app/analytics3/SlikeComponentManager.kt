/*
 * A component with order 1 that starts the Slike player SDK with the API key string when it is
 * prepared. It marks itself ready in every outcome: when a config arrives, when an error is
 * returned, or when init throws. On pre-start it publishes an initialized status of true without
 * reading the result of the init.
 */
package app.analytics3

import app.lifecycle.BaseComponent
import app.logging2.RemoteLogger
import app.resources2.StringIds
import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikeSdkInitStatusCommunicator
import `in`.slike.player.v3core.StreamLoader
import android.content.Context

class SlikeComponentManager(context: Context) : BaseComponent<Any>(context) {

    override fun getOrder(): Int {
        return 1
    }

    override fun onPreStart() {
        super.onPreStart()
        val tag = "SlikeComponentManager"
        RemoteLogger.debug(tag, "onLibInitialised() - Publishing SDK initialized status")
        // Publishes true whatever initSlikeSdk has returned so far.
        SlikeSdkInitStatusCommunicator.publishInitialised(true)
    }

    override fun onPrepare() {
        super.onPrepare()
        RemoteLogger.debug("SlikeComponentManager", "startOnBackGroundThread() called")
        initSlikeSdk()
    }

    private fun initSlikeSdk(){
        RemoteLogger.debug("SlikeComponentManager", "checkAndInitSDK() - About to call ConfigLoader.get().init()")

        try {
            // Exceptions thrown by this call are reported and swallowed, so onPrepare still
            // completes.
            StreamLoader.getInstance().init(context.getString(StringIds.slike_api_key), false,
                false, "6.19.9") { config, error ->
                if (config != null) {
                    // markAsReady runs when a config arrives; otherwise the error is reported first.
                    markAsReady()
                } else {
                    // The error is only logged; the next line still marks ready, so a failed init
                    // never holds the component's readiness back.
                    RemoteLogger.debug("SlikeComponentManager", "initSlikeSdk() - init failed: $error")
                    markAsReady()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RemoteLogger.debug("SlikeComponentManager", "initSlikeSdk() - init threw: $e")
            // Covers a synchronous throw from the init call, in which case the callback never runs
            // and readiness would otherwise never be marked.
            markAsReady()
        }

    }

    companion object
}
