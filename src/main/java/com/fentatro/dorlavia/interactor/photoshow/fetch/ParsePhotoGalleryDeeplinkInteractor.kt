/*
 * Fetches the parsed result of a photo gallery deeplink for the given show parameters. It
 * delegates to ParsePhotoGalleryDetailDeeplinkGateway and only changes the thread the work starts
 * on.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable
import io.reactivex.Scheduler

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ParsePhotoGalleryDetailDeeplinkGateway

class ParsePhotoGalleryDeeplinkInteractor(private val parsePhotoGalleryDetailDeeplinkGateway: ParsePhotoGalleryDetailDeeplinkGateway,
                                          @DetailBackgroundThreadScheduler private val scheduler: Scheduler) {


    /**
     * subscribeOn starts the gateway's subscription, and so its work, on the scheduler qualified
     * by DetailBackgroundThreadScheduler instead of the caller's thread. No observeOn is applied,
     * so results arrive on whatever thread the gateway emits from.
     */
    fun fetchPhotoGalleryDeeplinkResult(loadPhotoShowParameters: LoadPhotoShowParameters) : Observable<ResponseModel<PhotoGalleryDeeplinkResult>> {
        return parsePhotoGalleryDetailDeeplinkGateway.observePhotoGalleryDeeplinkResultFetch(loadPhotoShowParameters)
            .subscribeOn(scheduler)
    }
}
