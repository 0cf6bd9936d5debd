/*
 * Declares a font source that adds asset and cache lookups by name to the plain requestFont
 * contract.
 */
package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.font.FontObject

interface AppFontGateway : FetchFont {
    fun requestFontFromAssets(fontName: String): Observable<FontObject>
    fun requestFontFromCache(fontName: String): Observable<FontObject>
}
