/*
 * Declares the per-publication fetch of PhotoShowConfiguration. That configuration is the value
 * the gallery detail fetch requires, so it is delivered through an Observable wrapped in a
 * ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration

/**
 * Data store that fetches the PhotoShowConfiguration of a publication
 *
 */
interface PhotoShowConfigurationDataStore {
    fun observePhotoShowConfigurationFetch(publicationInformation: PublicationInformation) : Observable<ResponseModel<PhotoShowConfiguration>>
}
