package com.fentatro.dorlavia.npdesignentity.fontstyle

import json.JsonField

data class BoldFont(
    @field:JsonField("fontName") val fontName: String,
    @field:JsonField("textSizeMultiplier") val textSizeMultiplier: Float,
    @field:JsonField("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:JsonField("fontDownloadName") val fontDownloadName: String
)
