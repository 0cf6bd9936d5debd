package com.fentatro.dorlavia.interactor.photoshow.fetch

import Lc.e_2
import Lc.j_2

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ParsePhotoGalleryDetailDeeplinkGateway

class ParsePhotoGalleryDeeplinkInteractor(private val parsePhotoGalleryDetailDeeplinkGateway: ParsePhotoGalleryDetailDeeplinkGateway,
                                          @DetailBackgroundThreadScheduler private val scheduler: j_2) {


    /**
     * The parameters go to the gateway unchanged. Its result is then passed through F with the
     * scheduler injected under DetailBackgroundThreadScheduler.
     */
    fun fetchPhotoGalleryDeeplinkResult(loadPhotoShowParameters: LoadPhotoShowParameters) : e_2<ResponseModel<PhotoGalleryDeeplinkResult>> {
        return parsePhotoGalleryDetailDeeplinkGateway.observePhotoGalleryDeeplinkResultFetch(loadPhotoShowParameters)
            .F(scheduler)
    }
}
