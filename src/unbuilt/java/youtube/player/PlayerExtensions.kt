package youtube.player

import app.youtube3.PlayerApi

/**
 * Both branches use the same id and start second, so only canLoad decides between loadVideo and
 * cueVideo.
 */
fun PlayerApi.loadOrCueVideo(canLoad: Boolean, videoId: String, startSeconds: Float) {
    if (canLoad) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
