/*
 * Hands a publication's photo show configuration request to the data store and returns its stream
 * unchanged, with no caching, mapping or error handling of its own.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowConfigurationDataStore

/**
 * Fetches PhotoShowConfiguration
 */
class PhotoShowConfigurationFetchInteractor(
    private val photoShowConfigurationDataStore: PhotoShowConfigurationDataStore
) {
    /**
     * Each call returns whatever Observable the data store builds; subscribers such as the gallery
     * list interactor flatMap over its emissions.
     */
    fun fetchPhotoShowConfiguration(publicationInformation: PublicationInformation):
            Observable<ResponseModel<PhotoShowConfiguration>> {
        return photoShowConfigurationDataStore.observePhotoShowConfigurationFetch(
            publicationInformation
        )
    }
}
