/*
 * Pairs a language code with a FontStyle and a text size.
 */
package com.fentatro.dorlavia.npdesignentity.text

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle

/**
 * Unlike TextStyleInfo, holds a FontStyle object and defaults textSize to zero.
 */
data class AppTextStyle(
    val langCode : Int,
    val fontStyle : FontStyle,
    val textSize : Float = 0.0f)
