/*
 * Forwards a font name to the injected FetchFontFromCache and returns its Observable as is, so
 * what a cache miss emits depends entirely on that gateway.
 */
package com.fentatro.dorlavia.npdesignkitinteractor

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache

@NpDesignScope
class FontCacheInteractor constructor(private val fetchFontFromCache: FetchFontFromCache)
{
    fun fetchFont(fontName:String) : Observable<FontObject> = fetchFontFromCache.requestFont(fontName)
}
