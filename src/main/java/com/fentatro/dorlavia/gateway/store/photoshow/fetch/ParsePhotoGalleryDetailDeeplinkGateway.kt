/*
 * Declares the single step that turns photo-show load parameters, which may be null, into a
 * PhotoGalleryDeeplinkResult. The result is wrapped in a ResponseModel and delivered through an
 * RxJava Observable.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult

/**
 * Gateway that parses the deeplink given by @code{LoadPhotoShowParameters}
 * into a PhotoGalleryDeeplinkResult.
 *
 */
interface ParsePhotoGalleryDetailDeeplinkGateway {
    fun observePhotoGalleryDeeplinkResultFetch(loadPhotoShowParameters: LoadPhotoShowParameters?) : Observable<ResponseModel<PhotoGalleryDeeplinkResult>>
}
