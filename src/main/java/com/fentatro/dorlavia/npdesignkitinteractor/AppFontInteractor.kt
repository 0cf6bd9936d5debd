/*
 * Passes font requests by name straight to the injected AppFontGateway, with one entry point for
 * assets and one for the cache. It adds no scheduling, mapping or error handling of its own.
 */
package com.fentatro.dorlavia.npdesignkitinteractor

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.AppFontGateway

@NpDesignScope
class AppFontInteractor constructor(private val appFontGateway: AppFontGateway) {

    fun fetchFontFromAssets(fontName: String) : Observable<FontObject> {
       return appFontGateway.requestFontFromAssets(fontName)
    }

    fun fetchFontFromCache(fontName: String) : Observable<FontObject> {
        return appFontGateway.requestFontFromCache(fontName)
    }
}
