package com.fentatro.dorlavia.npdesignentity.fontstyle

import json.JsonField

/**
 * Same four keys as LightFont; keep the JsonField names in step across the three font classes.
 */
data class MediumFont (
    @field:JsonField("fontName") val fontName : String,
    @field:JsonField("textSizeMultiplier") val textSizeMultiplier : Float,
    @field:JsonField("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:JsonField("fontDownloadName") val fontDownloadName : String)
