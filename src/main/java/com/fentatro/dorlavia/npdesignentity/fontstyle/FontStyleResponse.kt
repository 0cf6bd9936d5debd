/*
 * Holds one language's font entries, read by Gson from keys such as "normal" and
 * "sourceSerif4Bold". The six base styles are non-null in Kotlin, while the Roboto, Albert Sans
 * and Source Serif variants are nullable, so callers must handle their absence.
 */
package com.fentatro.dorlavia.npdesignentity.fontstyle

import com.google.gson.annotations.SerializedName

/**
 * Some keys share a type: extraBold and bold are both BoldFont, and sourceSerif4Regular is a
 * LightFont.
 */
data class FontStyleResponse(
    @SerializedName("normal") val normal: com.fentatro.dorlavia.npdesignentity.fontstyle.NormalFont,
    @SerializedName("light") val light: LightFont,
    @SerializedName("medium") val medium: com.fentatro.dorlavia.npdesignentity.fontstyle.MediumFont,
    @SerializedName("extraBold") val extraBold: BoldFont,
    @SerializedName("bold") val bold: BoldFont,
    @SerializedName("fallback") val fallback: com.fentatro.dorlavia.npdesignentity.fontstyle.FallbackFont,
    @SerializedName("robotoNormal") val robotoNormal: NormalFont?,
    @SerializedName("robotoMedium") val robotoMedium: MediumFont?,
    @SerializedName("robotoBold") val robotoBold: BoldFont?,
    @SerializedName("albertSansNormal") val albertSansNormal: NormalFont?,
    @SerializedName("albertSansBold") val albertSansBold: BoldFont?,
    @SerializedName("sourceSerif4Regular") val sourceSerif4Regular: LightFont?,
    @SerializedName("sourceSerif4Medium") val sourceSerif4Medium: MediumFont?,
    @SerializedName("sourceSerif4Bold") val sourceSerif4Bold: BoldFont?,
)
