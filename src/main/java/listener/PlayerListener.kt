package listener

import app.youtube3.PlayerApi
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants

/**
 * Receives the embedded YouTube player's events; times and durations are in seconds.
 */
interface PlayerListener {
    fun onPlayerCreated(playerApi: PlayerApi)
    fun onPlayerDetached(playerApi: PlayerApi)
    fun onStateChange(playerApi: PlayerApi, state: PlayerConstants.PlayerState)
    fun onPlaybackQualityChange(playerApi: PlayerApi, quality: PlayerConstants.PlaybackQuality)
    fun onPlaybackRateChange(playerApi: PlayerApi, rate: PlayerConstants.PlaybackRate)
    fun onPlayerError(playerApi: PlayerApi, error: PlayerConstants.PlayerError)
    fun onPositionChanged(playerApi: PlayerApi, second: Float)
    fun onDurationChanged(playerApi: PlayerApi, duration: Float)
    fun onLoadedFraction(playerApi: PlayerApi, fraction: Float)
    fun onVideoIdChange(playerApi: PlayerApi, videoId: String)
}
