/*
 * Loads a font by name through the getTypeFace extension and emits it as a FontObject, recording
 * each successful load in FontCacheManager. Because the work is wrapped in
 * Observable.fromCallable, no loading happens until subscription, and each subscription loads
 * again.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl

import io.reactivex.Observable

import android.content.Context

import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontCacheManager
import com.fentatro.dorlavia.npdesignkitcomponent.utils.getTypeFace

class AssetsGatewayImpl(private val context: Context) : FetchFontFromAsset {
    override fun requestFont(fontName: String): Observable<FontObject> {
        return fetchFontFromAsset(context, fontName)
    }

    private fun fetchFontFromAsset(
        context: Context,
        fontName: String
    ): Observable<FontObject> {
        return Observable.fromCallable { createFontObject(fontName, context) }
    }

    private fun createFontObject(fontName: String, context: Context): FontObject {
        // Any exception while loading is caught, so the stream emits a FontObject with a null
        // typeface and true as its third argument instead of erroring; only a successful load
        // reaches updateFontCache.
        return try {
            fontName.getTypeFace(context).let {
                FontObject(fontName, it, false).also {
                    FontCacheManager.updateFontCache(fontName, it)
                }
            }
        } catch (e: Exception) {
            FontObject(fontName, null, true)
        }
    }
}
