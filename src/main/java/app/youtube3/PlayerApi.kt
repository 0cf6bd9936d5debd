/*
 * Playback controls for an embedded YouTube player: loading or cueing a video at a start offset,
 * transport and volume, reset, and adding or removing android-youtube-player listeners.
 */
package app.youtube3

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener as PlayerListener

interface PlayerApi {
    fun loadVideo(videoId: String, startSeconds: Float)
    fun cueVideo(videoId: String, startSeconds: Float)
    fun play()
    fun pause()
    fun stop()
    fun seekTo(time: Float)
    fun setVolume(volumePercent: Int)
    fun reset()
    fun addListener(listener: PlayerListener): Boolean
    fun removeListener(listener: PlayerListener): Boolean
}
