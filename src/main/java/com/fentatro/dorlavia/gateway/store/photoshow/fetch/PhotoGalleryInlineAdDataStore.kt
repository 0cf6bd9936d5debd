/*
 * Declares the fetch of a gallery's inline ads from PhotoGalleryInlineAdsLoadParameters. The
 * result is a non-null Observable that emits a ResponseModel wrapping PhotoGalleryAds.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters

/**
 * Data store that fetches the PhotoGalleryAds
 *
 */
interface PhotoGalleryInlineAdDataStore {
    fun observePhotoGalleryInlineAdsFetch(photoGalleryInlineAdsLoadParameters: PhotoGalleryInlineAdsLoadParameters) : Observable<ResponseModel<PhotoGalleryAds>>
}
