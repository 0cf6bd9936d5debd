package ads.player

import android.view.ViewGroup
import android.widget.FrameLayout
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.mdos.AdObject

/**
 * Contract for an ad player. startAd defaults to no AdObject and playWhenReady true, and callers
 * may also pass null for playWhenReady.
 */
interface AdPlayer {
    /**
     * Marker type with no members.
     */
    interface AdPlayerTag

    fun pause()
    fun resume()
    fun release()
    fun requestAudioFocus()
    fun exitFullscreen()
    fun hide()
    fun skip()
    fun dismiss()
    fun setMuted(mute: Boolean)
    fun setBackgroundColor(color: Int)
    /**
     * Height is the first argument and width the second.
     */
    fun setVastSize(vastMediaHeight: Int, vastMediaWidth: Int)

    fun startAd(mediaConfig: MediaConfig, containerParent: ViewGroup?, container:
                FrameLayout, adObject: AdObject? = null,
                playWhenReady:Boolean? = true)
}
