/*
 * Lists player states as plain constants, covering media progress, ads, sharing, fullscreen,
 * replay and errors, with no values or behaviour attached.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike

enum class SlikePlayerMediaState {
    IDLE,
    MEDIA_PLAYER_DECIDED,
    MEDIA_REQUESTED,
    START,
    PLAYING,
    PAUSE,
    BUFFERING,
    PROGRESS,
    PLAYER_EXIT,
    STOP,
    MEDIA_ALL_COMPLETED,
    AD_START,
    AD_COMPLETED,
    AD_ERROR,
    SHARE,
    ERROR,
    REPLAY,
    FULL_SCREEN,
    FULL_SCREEN_EXIT,
    AD_LOADED,
    AD_REQUESTED,
    AD_PAUSED,
    AD_SKIPPED
}
