/*
 * Carries a typeface, a line-spacing multiplier and a text size together.
 */
package com.fentatro.dorlavia.npdesignentity.text

data class TextStyleProperty(val mTypeface: Any?,val mLineSpacingMultiplier: Float,val mTextSize : Float)
