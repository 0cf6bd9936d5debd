/*
 * Forwards inline-banner load parameters to the banner data store and returns the store's
 * observable unchanged. How the banner fetch is performed, cached or retried is left entirely to
 * that store.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineBannerInfo
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineBannerDataStore

class PhotoGalleryInlineBannerFetchInteractor(
        private val photoGalleryInlineBannerDataStore: PhotoGalleryInlineBannerDataStore) {

    fun fetchPhotoGalleryInlineBanners(photoGalleryInlineBannerLoadParameters: PhotoGalleryInlineBannerLoadParameters)
            : Observable<ResponseModel<PhotoGalleryInlineBannerInfo>> {
        return photoGalleryInlineBannerDataStore.observePhotoGalleryInlineBannersFetch(photoGalleryInlineBannerLoadParameters)
    }
}
