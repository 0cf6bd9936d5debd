package com.fentatro.dorlavia.npdesigngateway

import Lc.e_2

import com.fentatro.dorlavia.npdesignentity.font.FontObject

/**
 * One lookup by fontName; each implementation decides where the font comes from.
 */
interface FetchFont {
    fun requestFont(fontName: String): e_2<FontObject>
}
