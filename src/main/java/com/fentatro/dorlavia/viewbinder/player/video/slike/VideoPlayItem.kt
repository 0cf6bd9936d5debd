package com.fentatro.dorlavia.viewbinder.player.video.slike

/**
 * One video as LibVideoPlayerView plays it: the id read according to its type, the thumbnail shown
 * before playback, and the values handed to the player's ad and analytics settings.
 */
data class VideoPlayItem(
    val videoId: String,
    val videoType: VideoType,
    val videoThumbnail: String?,
    val ageRestricted: Boolean,
    val sectionName: String,
    val sectionPath: String,
    val columnID: Int,
    val subColumnID: Int,
    val mswVideoParams: Any?,
    val playIconImageUrl: String?,
    val initiallyPlayAdsMuted: Boolean,
    val adSection: String? = null,
    val metaKeywords: String? = null,
    val dmpAudience: String? = null,
    val pageTemplate: String? = null,
    val startClip: Long = 0L,
    val endClip: Long = 0L
) {
    val type: VideoType
        get() = videoType

    val imageUrl: String?
        get() = videoThumbnail
}
