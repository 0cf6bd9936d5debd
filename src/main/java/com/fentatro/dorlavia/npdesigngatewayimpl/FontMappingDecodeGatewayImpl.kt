/*
 * Supplies the font style map by passing the context and the mapping stream from
 * FontMappingFileGateway to FontMapCacheManager.requestFontMap, whose result is returned directly.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl

import io.reactivex.Observable

import android.content.Context

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse
import com.fentatro.dorlavia.npdesigngateway.FontMappingDecodeGateway
import com.fentatro.dorlavia.npdesigngateway.FontMappingFileGateway
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontMapCacheManager

import java.util.HashMap

class FontMappingDecodeGatewayImpl(
    private val context: Context,
    private val fontMappingFileGateway: FontMappingFileGateway
) :
    FontMappingDecodeGateway {
    override fun requestFontMap(): Observable<HashMap<Int, FontStyleResponse>> {
        // The mapping Observable is only built here, not subscribed; when and how often it runs
        // depends on requestFontMap.
        val fontMapping = fontMappingFileGateway.getFontMapping()
        return FontMapCacheManager.requestFontMap(context, fontMapping)
    }
}
