package com.fentatro.dorlavia.npdesigngatewayimpl

import Lc.e_2

import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontCacheManager

class FontCacheGatewayImpl : FetchFontFromCache {
    override fun requestFont(fontName: String): e_2<FontObject> {
        // FontCacheManager.fetchFont runs when requestFont is called, before its value is handed
        // to e_2.v.
        return e_2.v(FontCacheManager.fetchFont(fontName))
    }
}
