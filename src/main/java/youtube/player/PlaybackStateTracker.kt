/*
 * Listens to a YouTube player and remembers the last video id, the last reported second, whether
 * playback is running and whether an HTML_5_PLAYER error occurred. After such an error, a call to
 * loadPendingVideo restarts the same video at the remembered second. enableLoad and disableLoad
 * decide whether a playing video is loaded again or only cued.
 */
package youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as PlayerApi
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as AbstractPlayerListener

class PlaybackStateTracker : AbstractPlayerListener() {
    private var canLoad = false
    private var playing = false
    private var error: PlayerConstants.PlayerError? = null
    private var videoId: String? = null
    /**
     * Updated on every onCurrentSecond callback, so a reload resumes at the latest second the
     * player reported.
     */
    private var currentSecond: Float = 0.0f

    override fun onCurrentSecond(youTubePlayer: PlayerApi, second: Float) {
        currentSecond = second
    }

    fun enableLoad() {
        canLoad = true
    }

    fun disableLoad() {
        canLoad = false
    }

    /**
     * Acts only when an HTML_5_PLAYER error is recorded. If the video was playing, canLoad picks
     * load or cue; if it was not, the video is cued. For example, playing=true with canLoad=false
     * cues at currentSecond. With no video id it returns before clearing the error, so the error
     * stays pending.
     */
    fun loadPendingVideo(youTubePlayer: PlayerApi) {
        val safeVideoId = videoId ?: return

        when {
            playing && error == PlayerConstants.PlayerError.HTML_5_PLAYER -> {
                youTubePlayer.loadOrCueVideo(canLoad, safeVideoId, currentSecond)
            }
            !playing && error == PlayerConstants.PlayerError.HTML_5_PLAYER -> {
                youTubePlayer.cueVideo(safeVideoId, currentSecond)
            }
        }
        // The error is cleared after every attempt, even when neither branch matched, so one error
        // leads to at most one reload.
        error = null
    }

    override fun onVideoId(youTubePlayer: PlayerApi, videoId: String) {
        this.videoId = videoId
    }

    override fun onStateChange(youTubePlayer: PlayerApi, state: PlayerConstants.PlayerState) {
        when (state) {
            // States other than ENDED, PAUSED and PLAYING keep the previous playing value.
            PlayerConstants.PlayerState.ENDED, PlayerConstants.PlayerState.PAUSED -> {
                playing = false
            }
            PlayerConstants.PlayerState.PLAYING -> {
                playing = true
            }
            else -> {}
        }
    }

    override fun onError(youTubePlayer: PlayerApi, error: PlayerConstants.PlayerError) {
        // Other error types are ignored and leave any earlier recorded error untouched.
        if (error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            this.error = error
        }
    }
}
