package com.fentatro.dorlavia.npdesignentity.fontstyle

import json.JsonField

/**
 * Mirrors BoldFont's JSON keys and types; a change to one does not reach the other.
 */
data class FallbackFont(
    @field:JsonField("fontName") val fontName: String,
    @field:JsonField("textSizeMultiplier") val textSizeMultiplier: Float,
    @field:JsonField("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:JsonField("fontDownloadName") val fontDownloadName: String
)
