/*
 * Gson-mapped fallback font entry, using the same JSON keys as BoldFont.
 */
package com.fentatro.dorlavia.npdesignentity.fontstyle

import com.google.gson.annotations.SerializedName

/**
 * A missing JSON key can leave a non-null String null, since Gson bypasses Kotlin checks.
 */
data class FallbackFont(
    @field:SerializedName("fontName") val fontName: String,
    @field:SerializedName("textSizeMultiplier") val textSizeMultiplier: Float,
    @field:SerializedName("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:SerializedName("fontDownloadName") val fontDownloadName: String
)
