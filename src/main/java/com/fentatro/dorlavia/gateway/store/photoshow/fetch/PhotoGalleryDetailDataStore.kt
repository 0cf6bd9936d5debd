/*
 * Declares how a PhotoGalleryDetail is fetched. The fetch needs both the load parameters and a
 * PhotoShowConfiguration, so the configuration has to be available first. The returned Observable
 * is nullable, so callers have to handle an absent stream.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.configuration.PhotoShowConfiguration
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters

/**
 * Data store that fetches a PhotoGalleryDetail
 *
 */
interface PhotoGalleryDetailDataStore {
    fun observePhotoGalleryDetailFetch(
        photoGalleryDetailLoadParameters: PhotoGalleryDetailLoadParameters,
        photoShowConfiguration: PhotoShowConfiguration
    ): Observable<ResponseModel<PhotoGalleryDetail>>?
}
