/*
 * Forwards a font name to the injected FetchFontFromAsset and returns its Observable unchanged, so
 * that gateway decides threading, errors and how many items are emitted.
 */
package com.fentatro.dorlavia.npdesignkitinteractor

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset

@NpDesignScope
class AssetsInteractor constructor(private val fetchFontFromAsset: FetchFontFromAsset)
{
    fun fetchFont(fontName: String) : Observable<FontObject> = fetchFontFromAsset.requestFont(fontName)
}
