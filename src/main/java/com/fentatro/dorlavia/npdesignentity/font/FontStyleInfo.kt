/*
 * Combines a font name, fallback font name, line-spacing and text-size multipliers, and download
 * name.
 */
package com.fentatro.dorlavia.npdesignentity.font

data class FontStyleInfo(val fontName: String, val fallbackFont: String, val lineSpacingMultiplier: Float,
                         val textSizeMultiplier: Float, val fontDownloadName: String)
