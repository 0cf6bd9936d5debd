/*
 * Pairs a language code with a font style given as an Int.
 */
package com.fentatro.dorlavia.npdesignentity.text

/**
 * textSize defaults to 12 when omitted, unlike AppTextStyle's zero.
 */
data class TextStyleInfo(val langCode : Int,val fontStyle : Int, val textSize : Float = 12.0f)
