/*
 * Resolves an AppTextStyle into a TextStyleProperty stream through TextStyleProvider. As a side
 * effect, it stores each emitted Typeface in FontStyleMemCache.
 */
package com.fentatro.dorlavia.npdesignlib

import io.reactivex.Observable

import android.graphics.Typeface

import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider
import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesignentity.text.AppTextStyle
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleMemCache

@NpDesignScope
class FontProvider(private val textStyleProvider: TextStyleProvider) {
    fun fetchFont(appTextStyle: AppTextStyle): Observable<TextStyleProperty> {

        // The request key combines the language code with the font style's value. The same
        // TextStyleInfo instance is reused below as the cache key.
        val styleInfo = TextStyleInfo(
            appTextStyle.langCode
            , appTextStyle.fontStyle.value
        )
        return textStyleProvider.fetchTextStyle(styleInfo).doOnNext {
            run {
                // The is check skips items without a Typeface, such as null. Caching runs inside
                // doOnNext, so it only happens once something subscribes.
                if (it.mTypeface is Typeface) {
                    FontStyleMemCache.cacheFontStyle(
                        styleInfo
                        , it.mTypeface as Typeface
                    )
                }
            }

        }
    }
}
