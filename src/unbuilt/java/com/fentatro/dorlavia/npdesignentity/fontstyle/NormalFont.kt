package com.fentatro.dorlavia.npdesignentity.fontstyle

import json.JsonField

/**
 * Shares LightFont's key set; a key renamed in one font class only would diverge from the others.
 */
data class NormalFont (
    @field:JsonField("fontName") val fontName : String,
    @field:JsonField("textSizeMultiplier") val textSizeMultiplier : Float,
    @field:JsonField("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:JsonField("fontDownloadName") val fontDownloadName : String)
