/*
 * Combines a requested text style with a font map to produce a FontStyleInfo stream, by delegating
 * to the injected FontStyleDecoderInterface.
 */
package com.fentatro.dorlavia.npdesignkitinteractor

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesignentity.font.FontStyleInfo
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesigngateway.FontStyleDecoderInterface

import java.util.HashMap

@NpDesignScope
class FontStyleDecoderInteractor constructor(private val fontStyleDecoderInterface: FontStyleDecoderInterface){
    /**
     * Both arguments pass through untouched, so what happens when a key is missing is up to the
     * decoder. The map usually comes from FontMappingDecodeInteractor.requestFontMap, whose output
     * type matches.
     */
    fun fetchFontStyleObj(textStyleInfo: TextStyleInfo, fontLangIdMap: HashMap<Int,FontStyleResponse>) : Observable<FontStyleInfo>
    {
        return fontStyleDecoderInterface.onFontStyleFetched(textStyleInfo, fontLangIdMap)
    }
}
