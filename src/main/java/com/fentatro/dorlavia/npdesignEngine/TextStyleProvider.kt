/*
 * Builds the final text style property by watching the default language, normalising the language
 * code, resolving a font style for that code and then loading the typeface. Each new
 * default-language emission runs this chain again with that value.
 */
package com.fentatro.dorlavia.npdesignEngine

import io.reactivex.Observable
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway

class TextStyleProvider(private val npDesignAppInfoGateway: NpDesignAppInfoGateway,
                        private val fontTypefaceProvider: FontTypefaceProvider,
                        private val fontStyleProvider: FontStyleProvider){

    fun fetchTextStyle(textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        return npDesignAppInfoGateway.observeDefaultLanguage().flatMap { defaultLangCode ->
            // A negative language code takes the app's default language; code 0 is mapped to code 1
            fontStyleProvider.fetchFontStyle(if (textStyleInfo.langCode < 0) {
                // For example, langCode -1 with default language 3 builds TextStyleInfo(3,
                // fontStyle), and langCode 5 passes through unchanged.
                TextStyleInfo(defaultLangCode, textStyleInfo.fontStyle)
            } else {
                if (textStyleInfo.langCode == 0) {
                    TextStyleInfo(1, textStyleInfo.fontStyle)
                } else {
                    textStyleInfo
                }
            }).flatMap {
                // requestFont gets the caller's original textStyleInfo, not the normalised copy,
                // while the font names it loads come from the resolved fontStyleInfo.
                fontTypefaceProvider.requestFont(textStyleInfo, it)
            }
        }
    }
}
