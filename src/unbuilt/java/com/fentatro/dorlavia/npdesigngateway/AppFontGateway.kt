package com.fentatro.dorlavia.npdesigngateway

import Lc.e_2

import com.fentatro.dorlavia.npdesignentity.font.FontObject

/**
 * Adds asset and cache lookups next to the inherited requestFont, all keyed by fontName.
 */
interface AppFontGateway : FetchFont {
    fun requestFontFromAssets(fontName: String): e_2<FontObject>
    fun requestFontFromCache(fontName: String): e_2<FontObject>
}
