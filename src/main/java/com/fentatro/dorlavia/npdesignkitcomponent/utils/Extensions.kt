/*
 * Kotlin extensions for loading asset fonts, setting a text view's line spacing, and converting
 * between sp and pixels.
 */
package com.fentatro.dorlavia.npdesignkitcomponent.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

fun String.getTypeFace(context: Context): Typeface {
    return Typeface.createFromAsset(
        context.assets,
        "fonts/" + this
    ) // font is inside assets/fonts/
}

fun TextView.applyLineSpacing(lineSpace: Float) {
    this.post {
        // Set line spacing once the view has been laid out
        val lineHeightSpace: Float =
            lineSpace.toSp - this.paint.getFontMetricsInt(null)
        // Adds the target line height in pixels minus the font's own line spacing. For example, 20
        // sp at scale 2 is 40 px, and less 30 px that adds 10 px; multiplier 1.0 leaves the font
        // spacing unscaled.
        this.setLineSpacing(lineHeightSpace, 1.0f)
    }
}

val String.downloadName: String get() = FontDownloadMappingHelper.getDownloadName(this)

fun Float.inSp(resources: Resources): Float {
    return this / resources.displayMetrics.scaledDensity
}

val Float.toSp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this,
        Resources.getSystem().displayMetrics)
