package com.fentatro.dorlavia.npdesigngatewayimpl

import Lc.e_2
import Lc.j_2

import com.fentatro.dorlavia.npdesignentity.annotation.BackgroundThreadScheduler
import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService
import com.fentatro.dorlavia.npdesigngatewayimpl.manager.FontDownloadManager

class FontServiceGatewayImpl(
    private val fontDownloadManager: FontDownloadManager,
    @param:BackgroundThreadScheduler
    val backgroundThreadScheduler: j_2
) : FetchFontFromFontService {
    override fun requestFont(fontName: String): e_2<FontObject> {
        // F and x both receive the same scheduler, injected under the BackgroundThreadScheduler
        // qualifier. Change them together if the download must run elsewhere.
        return fontDownloadManager.downloadFont(fontName)
            .F(backgroundThreadScheduler)
            .x(backgroundThreadScheduler)
    }
}
