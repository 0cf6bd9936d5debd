package com.fentatro.dorlavia.npdesigngatewayimpl

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontCacheManager

class FontCacheGatewayImpl : FetchFontFromCache {
    override fun requestFont(fontName: String): Observable<FontObject> {
        // FontCacheManager.fetchFont runs when requestFont is called, before its value is handed
        // to Observable.just.
        return Observable.just(FontCacheManager.fetchFont(fontName))
    }
}
