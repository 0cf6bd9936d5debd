package com.fentatro.dorlavia.npdesignentity.fontstyle

import json.JsonField

/**
 * Keys are bound to the backing fields, so renaming a property leaves its JSON key unchanged.
 */
data class LightFont (
    @field:JsonField("fontName") val fontName : String,
    @field:JsonField("textSizeMultiplier") val textSizeMultiplier : Float,
    @field:JsonField("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:JsonField("fontDownloadName") val fontDownloadName : String)
