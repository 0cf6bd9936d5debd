/*
 * Resolves the font style for a text style by first requesting the font map and then decoding the
 * style against that map.
 */
package com.fentatro.dorlavia.npdesignEngine

import io.reactivex.Observable
import com.fentatro.dorlavia.npdesignentity.font.FontStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignkitinteractor.FontMappingDecodeInteractor
import com.fentatro.dorlavia.npdesignkitinteractor.FontStyleDecoderInteractor

class FontStyleProvider(private val fontStyleDecoderInteractor: FontStyleDecoderInteractor,
                        private val fontMappingDecodeInteractor: FontMappingDecodeInteractor) {
    fun fetchFontStyle(textStyleInfo: TextStyleInfo): Observable<FontStyleInfo> {
        // Because this is a flatMap, every emitted map starts a new decode, and an error from the
        // map request reaches the subscriber without any decode.
        return fontMappingDecodeInteractor.requestFontMap().flatMap { fontMapList ->
            fontStyleDecoderInteractor.fetchFontStyleObj(textStyleInfo, fontMapList)
        }
    }
}
