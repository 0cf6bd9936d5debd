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
        reset()
        handler = null
    }

    fun reset() {
        handler?.skipAd()
    }

    // The engine's resume() switches the ad view out of fullscreen, and its pause() into it.
    fun onExitFullscreen() {
        handler?.resume()
    }

    fun findCuePoint(pos: Long, midRollArray: LongArray, midRoll: BooleanArray): Int {
        // -1 when there is no engine.
        return handler?.getMidrollIndex(pos, midRollArray, midRoll) ?: -1
    }

    fun isAdLoaded(): Boolean {
        // Read from the engine on every call; false once destroyed.
        adRunning = handler?.isPlaying() ?: false
        return adRunning
    }

    fun shouldPlayTimedAd(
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

    fun onFullscreen() {
        handler?.pause()
    }

    // The engine's stop() pauses the running ad, and its release() resumes it.
    fun pause() {
        handler?.stop()
    }

    fun onProgress(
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

    fun resume() {
       // The engine's release() resumes the ad, while release() below calls releaseAd(); they
       // are separate calls.
       handler?.release()
    }

    fun release() {
       handler?.releaseAd()
    }

    fun loadAd(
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
