/*
 * Exposes the font map from FontMappingDecodeGateway without changing it.
 */
package com.fentatro.dorlavia.npdesignkitinteractor

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse
import com.fentatro.dorlavia.npdesigngateway.FontMappingDecodeGateway

import java.util.HashMap

@NpDesignScope
class FontMappingDecodeInteractor constructor(private val fontMappingDecodeGateway: FontMappingDecodeGateway){
    /**
     * The map it returns has the same type that FontStyleDecoderInteractor.fetchFontStyleObj takes
     * as its fontLangIdMap argument.
     */
    fun requestFontMap() : Observable<HashMap<Int,FontStyleResponse>> {
        return fontMappingDecodeGateway.requestFontMap()
    }
}
