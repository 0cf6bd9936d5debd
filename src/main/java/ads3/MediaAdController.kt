/*
 * Declares the operations an ad player offers its host. It covers playback control, and it starts,
 * skips and updates an ad from a media config, fragment slot, listener and result callback. It
 * also has two queries: one picks a midroll index and one decides whether deferred playback should
 * run.
 */
package ads3

import `in`.slike.player.v3core.configs.MediaConfig
import ui.fragment.FragmentSlot
import app.player.PlayerEventListener
import app.player.ResultCallback

interface MediaAdController {

    // Ad control methods
    fun setMute(mute: Boolean)
    fun pause()
    fun resume()
    fun stop()
    fun release()
    fun releaseAd()
    fun isPlaying(): Boolean

    fun startAd(config: MediaConfig?, renderingObjects: FragmentSlot?,
                type: Int, mediaStatus: PlayerEventListener?, id: String?,
                midrollPos: Int, adStatus: ResultCallback?)
    fun skipAd()
    fun updateAd(config: MediaConfig, renderingObjects: FragmentSlot?, type: Int,
                 position: Long, status: PlayerEventListener?, adStatus: ResultCallback)

    fun getMidrollIndex(pos: Long, midRollArray: LongArray, midRoll: BooleanArray): Int
    fun shouldPlayDeferred(position: Long, missedDeferredPrerollMs: Long, deferredMode: Int): Boolean
}
