/*
 * Loads photo gallery detail in two steps. It first fetches the photo show configuration for the
 * publication named in the load parameters, then asks PhotoGalleryDetailDataStore for the detail
 * using that configuration. A failed configuration fetch never reaches the store; it becomes a
 * failed ResponseModel<PhotoGalleryDetail>, so callers read one stream of response models either
 * way.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryDetailDataStore

class PhotoGalleryDetailFetchInteractor(private val photoShowConfigurationFetchInteractor: PhotoShowConfigurationFetchInteractor,
                                        private val photoGalleryDetailDataStore: PhotoGalleryDetailDataStore
) {


    /**
     * Reuses the configuration fetch's exception when it has one. When that exception is null, a
     * new RuntimeException is created, so the failed detail response always carries an exception.
     */
    private fun createFailedPhotoGalleryDetailResponseModelForConfigurationFetchFailure(
        photoShowConfigurationResponseModel: ResponseModel<PhotoShowConfiguration>
    ): ResponseModel<PhotoGalleryDetail> {
        return ResponseModel.createResponse(false , null , photoShowConfigurationResponseModel.exception ?: RuntimeException("Photo gallery detail load failed due to config fetch failure"))
    }

    private fun processPhotoShowConfigurationResponseModel(
        photoShowConfigurationResponseModel: ResponseModel<PhotoShowConfiguration>,
        photoGalleryDetailLoadParameters: PhotoGalleryDetailLoadParameters
    ): Observable<ResponseModel<PhotoGalleryDetail>> {
        // On a failed configuration, emits a single failed response and returns without calling
        // the store.
        if (!photoShowConfigurationResponseModel.isSuccess) {
            return Observable.just(createFailedPhotoGalleryDetailResponseModelForConfigurationFetchFailure(
                photoShowConfigurationResponseModel
            ))
        }
        // On success, the configuration data is asserted non-null and passed with the load
        // parameters to the store. The store's Observable, also asserted non-null, becomes the
        // result.
        return photoGalleryDetailDataStore.observePhotoGalleryDetailFetch(photoGalleryDetailLoadParameters , photoShowConfigurationResponseModel.data!!)!!
    }


    /**
     * publicationInformation must be non-null, or !! throws before any fetch starts. flatMap runs
     * processPhotoShowConfigurationResponseModel for each configuration response and merges the
     * resulting streams into the output.
     */
    fun fetchPhotoGalleryDetail(photoGalleryDetailLoadParameters: PhotoGalleryDetailLoadParameters): Observable<ResponseModel<PhotoGalleryDetail>> {
        return photoShowConfigurationFetchInteractor.fetchPhotoShowConfiguration(photoGalleryDetailLoadParameters.publicationInformation!!)
            .flatMap {
                processPhotoShowConfigurationResponseModel(it, photoGalleryDetailLoadParameters)
            }
    }
}
