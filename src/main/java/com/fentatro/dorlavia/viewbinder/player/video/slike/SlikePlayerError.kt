/*
 * Holds an error code, an optional message and data, and the SDK exception.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike

import `in`.slike.player.v3core.utils.SAException

data class SlikePlayerError(
    val code: Int,
    val message: String?,
    val data: String?,
    val exception: SAException
)
