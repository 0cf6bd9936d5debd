/*
 * Fetches a font by name through FontDownloadManager and binds both the subscription and the
 * delivery of results to the injected background scheduler.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontDownloadManager

class FontServiceGatewayImpl(
    private val fontDownloadManager: FontDownloadManager,
    @param:BackgroundThreadScheduler
    val backgroundThreadScheduler: Scheduler
) : FetchFontFromFontService {
    override fun requestFont(fontName: String): Observable<FontObject> {
        // Because observeOn also uses the background scheduler, subscribers receive the FontObject
        // on that scheduler and must switch threads themselves before touching views.
        return fontDownloadManager.downloadFont(fontName)
            .subscribeOn(backgroundThreadScheduler)
            .observeOn(backgroundThreadScheduler)
    }
}
