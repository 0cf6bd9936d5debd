/*
 * Gson-mapped entry for a bold font's name, size and spacing multipliers, and download name.
 */
package com.fentatro.dorlavia.npdesignentity.fontstyle

import com.google.gson.annotations.SerializedName

/**
 * Annotations target backing fields because Gson reads fields, not getters.
 */
data class BoldFont(
    @field:SerializedName("fontName") val fontName: String,
    @field:SerializedName("textSizeMultiplier") val textSizeMultiplier: Float,
    @field:SerializedName("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:SerializedName("fontDownloadName") val fontDownloadName: String
)
