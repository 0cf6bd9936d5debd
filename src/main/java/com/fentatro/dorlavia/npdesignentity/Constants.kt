package com.fentatro.dorlavia.npdesignentity

/**
 * Font style codes, the values of FontStyle, as TextStyleInfo.fontStyle carries them.
 */
object Constants {
    const val NORMAL_FONT = 0
    const val LIGHT_FONT = 1
    const val MEDIUM_FONT = 2
    const val BOLD_FONT = 3
    const val EXTRA_BOLD_FONT = 4
    const val ROBOTO_NORMAL = 7
    const val ROBOTO_BOLD = 8
    const val ALBERT_SANS_NORMAL = 9
    const val ALBERT_SANS_BOLD = 10
    const val ROBORTO_MEDIUM = 11
    const val SOURCE_SERIF_REGULAR = 12
    const val SOURCE_SERIF_MEDIUM = 13
    const val SOURCE_SERIF_BOLD = 14
}
