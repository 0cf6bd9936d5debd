package com.fentatro.dorlavia.npdesignlib.view.span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Span that applies a custom typeface, faking bold and italic when the
 * current paint style asks for them but the typeface itself lacks them.
 */
@Suppress("DEPRECATION")
internal class CustomTypefaceSpan(private val mNewType: Typeface) : TypefaceSpan("") {
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int
        val old = paint.typeface
        oldStyle = old?.style ?: 0
        // Bits set here are styles the old paint wanted but tf lacks. For example, old BOLD_ITALIC
        // (3) and tf BOLD (1) give fake 2, so only italic is faked.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            // A negative skew slants glyphs rightward to imitate italic.
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, mNewType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, mNewType)
    }

}
