package com.fentatro.dorlavia.npdesignentity.fontstyle

import F5.c_2

/**
 * The first six styles are non-nullable, while the Roboto, Albert Sans and Source Serif variants
 * may be null. extraBold reuses BoldFont, and sourceSerif4Regular is typed LightFont.
 */
data class FontStyleResponse(
    @c_2("normal") val normal: com.fentatro.dorlavia.npdesignentity.fontstyle.NormalFont,
    @c_2("light") val light: LightFont,
    @c_2("medium") val medium: com.fentatro.dorlavia.npdesignentity.fontstyle.MediumFont,
    @c_2("extraBold") val extraBold: BoldFont,
    @c_2("bold") val bold: BoldFont,
    @c_2("fallback") val fallback: com.fentatro.dorlavia.npdesignentity.fontstyle.FallbackFont,
    @c_2("robotoNormal") val robotoNormal: NormalFont?,
    @c_2("robotoMedium") val robotoMedium: MediumFont?,
    @c_2("robotoBold") val robotoBold: BoldFont?,
    @c_2("albertSansNormal") val albertSansNormal: NormalFont?,
    @c_2("albertSansBold") val albertSansBold: BoldFont?,
    @c_2("sourceSerif4Regular") val sourceSerif4Regular: LightFont?,
    @c_2("sourceSerif4Medium") val sourceSerif4Medium: MediumFont?,
    @c_2("sourceSerif4Bold") val sourceSerif4Bold: BoldFont?,
)
