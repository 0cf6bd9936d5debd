/*
 * Bundles a font name with a nullable, untyped typeface and an unavailability flag.
 */
package com.fentatro.dorlavia.npdesignentity.font

data class FontObject(
    val fontName: String,
    val mTypeface: Any?,
    val typefaceUnavailable: Boolean
)
