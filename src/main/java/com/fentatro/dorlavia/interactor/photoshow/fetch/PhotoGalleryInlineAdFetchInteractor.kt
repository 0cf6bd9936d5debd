/*
 * Passes inline-ad load parameters straight to the ad data store and returns its observable
 * unchanged, adding no caching, retry or error mapping of its own.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineAdDataStore

class PhotoGalleryInlineAdFetchInteractor(private val photoGalleryInlineAdDataStore: PhotoGalleryInlineAdDataStore) {

    /**
     * The caller gets the store's own Observable, so the store decides when the fetch runs and how
     * often.
     */
    fun fetchPhotoGalleryInlineAds(photoGalleryInlineAdsLoadParameters: PhotoGalleryInlineAdsLoadParameters)
            : Observable<ResponseModel<PhotoGalleryAds>> {
        return photoGalleryInlineAdDataStore.observePhotoGalleryInlineAdsFetch(photoGalleryInlineAdsLoadParameters)
    }
}
