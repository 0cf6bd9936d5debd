package com.fentatro.dorlavia.viewbinder.player.video.slike

/**
 * How the player reads a VideoPlayItem's videoId: a Slike media id, a YouTube id, or a plain
 * stream URL.
 */
enum class VideoType {
    SLIKE,
    YOUTUBE,
    URL
}
