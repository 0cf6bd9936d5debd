/*
 * Contract for turning a text style request and an Int-keyed map of FontStyleResponse into a
 * single FontStyleInfo, delivered as an Observable.
 */
package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.font.FontStyleInfo
import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo

import java.util.HashMap

interface FontStyleDecoderInterface {
    fun onFontStyleFetched(
        textStyleInfo: TextStyleInfo,
        fontObjectWithLangIdMap: HashMap<Int, FontStyleResponse>
    ): Observable<FontStyleInfo>
}
