package ads3

import android.content.Context
import app.player.PlayerEventListener
import app.player.ResultCallback
import `in`.slike.player.v3core.configs.MediaConfig
import ui.fragment.FragmentSlot

/**
 * Thin façade over MediaAdController.
 */
class AdHostManager(private val appContext: Context) {

    /**
     * Null only after destroy(); every call below then does nothing, and queries return their
     * fallback.
     */
    private val logTag = "ImaAdHost"
    private var handler: MediaAdController? = null
    private var adRunning = false

    init {
        // Create the ad engine if none exists yet
        handler = handler ?: createHandler()
    }

    private fun createHandler(): MediaAdController {
        val h = ImaAdEngine(appContext)
        handler = h
        return h
    }

    fun destroy() {
        // Skip any running ad before dropping the engine.
        stop()
        handler = null
    }

    fun stop() {
        handler?.skipAd()
    }

    fun resume() {
        handler?.resume()
    }

    fun getMidRollIndex(pos: Long, midRollArray: LongArray, midRoll: BooleanArray): Int {
        // -1 when there is no engine.
        return handler?.getMidrollIndex(pos, midRollArray, midRoll) ?: -1
    }

    fun isAdRunning(): Boolean {
        // Read from the engine on every call; false once destroyed.
        adRunning = handler?.isPlaying() ?: false
        return adRunning
    }

    fun handleDeferredPreroll(
        position: Long,
        missedDeferredPrerollMs: Long,
        deferredMode: Int
    ): Boolean? {
        // Null rather than false when there is no engine.
        return handler?.shouldPlayDeferred(position, missedDeferredPrerollMs, deferredMode)
    }

    fun setMuted(mute: Boolean) {
        handler?.setMute(mute)
    }

    fun pauseAd() {
        handler?.pause()
    }

    fun requestAds(
        config: MediaConfig?,
        renderingObjects: FragmentSlot?,
        type: Int,
        mediaStatus: PlayerEventListener?,
        id: String?,
        midrollPos: Int,
        adStatus: ResultCallback
    ) {
        handler?.startAd(config, renderingObjects, type, mediaStatus, id, midrollPos, adStatus)
    }

    fun onContentEnded() {
       // Content end calls the engine's release(), while release() below calls releaseAd(); they
       // are separate calls.
       handler?.release()
    }

    fun release() {
       handler?.releaseAd()
    }

    fun updatePosition(
        config: MediaConfig,
        renderingObjects: FragmentSlot,
        type: Int,
        position: Long,
        status: PlayerEventListener?,
        adStatus: ResultCallback
    ) {
        handler?.updateAd(config, renderingObjects, type, position, status, adStatus)
    }
}
