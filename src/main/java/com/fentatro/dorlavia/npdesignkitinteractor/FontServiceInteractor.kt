/*
 * Forwards a font name to FetchFontFromFontService and returns its Observable unchanged. Unlike
 * the other interactors here, this class has no NpDesignScope annotation.
 */
package com.fentatro.dorlavia.npdesignkitinteractor

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService

 class FontServiceInteractor constructor(private val fetchFontFromFontService: FetchFontFromFontService) {

     fun fetchFont(fontName: String) : Observable<FontObject> {
        return fetchFontFromFontService.requestFont(fontName)

    }
}
