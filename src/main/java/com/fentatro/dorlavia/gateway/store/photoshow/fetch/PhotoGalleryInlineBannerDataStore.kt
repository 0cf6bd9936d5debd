/*
 * Declares the fetch of inline banner info for a photo gallery from its banner load parameters.
 * The result arrives as a non-null Observable of a ResponseModel wrapping
 * PhotoGalleryInlineBannerInfo.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineBannerInfo
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters

/**
 * Data store that fetches the PhotoGalleryInlineBannerInfo
 *
 */
interface PhotoGalleryInlineBannerDataStore  {
    fun observePhotoGalleryInlineBannersFetch(photoGalleryInlineBannerLoadParameters: PhotoGalleryInlineBannerLoadParameters) : Observable<ResponseModel<PhotoGalleryInlineBannerInfo>>
}
