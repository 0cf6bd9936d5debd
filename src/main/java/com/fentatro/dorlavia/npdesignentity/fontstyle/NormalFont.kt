/*
 * Holds one normal font's name, download name and text-size and line-spacing multipliers, filled
 * by Gson from JSON.
 */
package com.fentatro.dorlavia.npdesignentity.fontstyle

import com.google.gson.annotations.SerializedName

/**
 * Uses the same four JSON keys as LightFont and MediumFont, so one payload shape serves each
 * weight.
 */
data class NormalFont (
    @field:SerializedName("fontName") val fontName : String,
    @field:SerializedName("textSizeMultiplier") val textSizeMultiplier : Float,
    @field:SerializedName("lineSpacingMultiplier") val lineSpacingMultiplier: Float,
    @field:SerializedName("fontDownloadName") val fontDownloadName : String)
