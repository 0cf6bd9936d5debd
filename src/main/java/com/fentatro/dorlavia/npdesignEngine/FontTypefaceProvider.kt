/*
 * Loads a typeface for a resolved font style by trying sources in a fixed order. It wraps the
 * first available typeface, together with the style's line-spacing and text-size multipliers, into
 * a TextStyleProperty. A step moves on only when the FontObject it gets reports
 * typefaceUnavailable: font cache, then app cache, then app assets, then font service for
 * fontName, and after that assets, app assets and font service for fallbackFont. If every source
 * misses, the result holds a null typeface with the multipliers. Asset and service loads subscribe
 * on the background scheduler and deliver on the main one, while the two cache steps add no
 * scheduler switch.
 */
package com.fentatro.dorlavia.npdesignEngine

import io.reactivex.Observable
import io.reactivex.Scheduler
import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.annotation.MainThreadScheduler
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesignentity.font.FontStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesignkitinteractor.AppFontInteractor
import com.fentatro.dorlavia.npdesignkitinteractor.AssetsInteractor
import com.fentatro.dorlavia.npdesignkitinteractor.FontCacheInteractor
import com.fentatro.dorlavia.npdesignkitinteractor.FontServiceInteractor

class FontTypefaceProvider(private val fontCacheInteractor: FontCacheInteractor,
                                           private val assetsInteractor: AssetsInteractor,
                                           private val fontServiceInteractor: FontServiceInteractor,
                                           private val appFontInteractor: AppFontInteractor,
                                           @BackgroundThreadScheduler private val backgroundThreadScheduler: Scheduler,
                                           @MainThreadScheduler private val mainThreadScheduler: Scheduler) {

    /**
     * Only the typeface comes from the loaded font, and both multipliers always come from
     * fontStyleInfo, so a fallback font keeps the sizing of the requested style.
     */
    private fun createTextStyleProperty(fontObject: FontObject, fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo): TextStyleProperty {
        return TextStyleProperty(fontObject.mTypeface, fontStyleInfo.lineSpacingMultiplier, fontStyleInfo.textSizeMultiplier)
    }

    /**
     * Starts the fallback round, and it is reached only from fetchFromFontService with fallback
     * false, which means every lookup of fontName has already missed.
     */
    private fun fetchFallBackFont(fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        return assetsInteractor.fetchFont(fontStyleInfo.fallbackFont).
                subscribeOn(backgroundThreadScheduler).
                observeOn(mainThreadScheduler).
                flatMap { fontObject ->
                    if (fontObject.typefaceUnavailable) {
                        // Passing true makes this app-assets step, and the font service after it,
                        // ask for fallbackFont instead of fontName.
                        fetchFontFromAppAssets(fontStyleInfo, textStyleInfo, true)
                    } else {
                        Observable.fromCallable {
                            createTextStyleProperty(fontObject, fontStyleInfo, textStyleInfo)
                        }
                    }

                }
    }

    /**
     * Both rounds share this step: fallback chooses the name requested here and is passed on
     * unchanged to the font service, which alone decides whether another round follows.
     */
    private fun fetchFontFromAppAssets(fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo, fallback: Boolean): Observable<TextStyleProperty> {
        return appFontInteractor.fetchFontFromAssets(if (fallback) fontStyleInfo.fallbackFont else fontStyleInfo.fontName)
                .subscribeOn(backgroundThreadScheduler)
                .observeOn(mainThreadScheduler)
                .flatMap { fontObject ->
                    if (fontObject.typefaceUnavailable) {
                        fetchFromFontService(fontStyleInfo, textStyleInfo, fallback)
                    } else {
                        Observable.fromCallable { createTextStyleProperty(fontObject, fontStyleInfo, textStyleInfo) }
                    }
                }
    }

    private fun fetchFontFromAssets(fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        return fetchFontFromAppAssets(fontStyleInfo, textStyleInfo, false)
    }

    private fun fetchFromAppCache(fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        return appFontInteractor.fetchFontFromCache(fontStyleInfo.fontName)
                .flatMap { fontObject ->
                    if (fontObject.typefaceUnavailable) {
                        fetchFontFromAssets(fontStyleInfo, textStyleInfo)
                    } else {
                        Observable.fromCallable { createTextStyleProperty(fontObject, fontStyleInfo, textStyleInfo) }
                    }
                }
    }

    /**
     * This is the first step of the chain, and a hit here returns without any subscribeOn or
     * observeOn added by this class.
     */
    private fun fetchFromCache(fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo): Observable<TextStyleProperty> {
        return fontCacheInteractor.fetchFont(fontStyleInfo.fontName)
                .flatMap { fontObject ->
                    if (fontObject.typefaceUnavailable) {
                        fetchFromAppCache(fontStyleInfo, textStyleInfo)
                    } else {
                        Observable.fromCallable { createTextStyleProperty(fontObject, fontStyleInfo, textStyleInfo) }
                    }
                }
    }

    /**
     * This is the last source in each round. It requests fallbackFont when fallback is true, otherwise fontName.
     * Failing in the first round starts the fallback round.
     */
    private fun fetchFromFontService(fontStyleInfo: FontStyleInfo, textStyleInfo: TextStyleInfo, fallback: Boolean): Observable<TextStyleProperty> {
        return fontServiceInteractor.fetchFont(if (fallback) fontStyleInfo.fallbackFont else fontStyleInfo.fontName)
                .subscribeOn(backgroundThreadScheduler)
                .observeOn(mainThreadScheduler)
                .flatMap { fontObject ->
                    if (fontObject.typefaceUnavailable) {
                        if (!fallback) {
                            fetchFallBackFont(fontStyleInfo, textStyleInfo)
                        } else {
                            // This is the end of the chain: no source had either font, so it emits
                            // a property with a null typeface but the style's multipliers instead
                            // of an error.
                            Observable.fromCallable { TextStyleProperty(null, fontStyleInfo.lineSpacingMultiplier, fontStyleInfo.textSizeMultiplier) }
                        }
                    } else {
                        Observable.fromCallable { createTextStyleProperty(fontObject, fontStyleInfo, textStyleInfo) }
                    }
                }
    }

    /**
     * Entry point for the whole chain. Only a typefaceUnavailable result moves on to the next
     * source, and an error emitted by any interactor is not handled here, so it reaches the
     * subscriber.
     */
    fun requestFont(textStyleInfo: TextStyleInfo, fontStyleInfo: FontStyleInfo): Observable<TextStyleProperty> {
        return fetchFromCache(fontStyleInfo, textStyleInfo)
    }
}
