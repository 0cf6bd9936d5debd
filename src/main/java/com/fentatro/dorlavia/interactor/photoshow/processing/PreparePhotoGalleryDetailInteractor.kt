/*
 * Starts the gallery-detail, inline-ad and inline-banner fetches for one gallery and merges them
 * through PhotoGalleryDetailZipResponseInteractor. All the work is handed off: each fetch
 * interactor turns its load parameters into an Observable, and the zip interactor combines the
 * three into one ResponseModel<PhotoGalleryDetail> with ads and banners placed in its list.
 */
package com.fentatro.dorlavia.interactor.photoshow.processing

import io.reactivex.Observable
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters
import com.fentatro.dorlavia.gateway.NpPair
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryDetailFetchInteractor
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryInlineAdFetchInteractor
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryInlineBannerFetchInteractor

class PreparePhotoGalleryDetailInteractor(
    private val photoGalleryDetailFetchInteractor: PhotoGalleryDetailFetchInteractor,
    private val photoGalleryInlineAdFetchInteractor: PhotoGalleryInlineAdFetchInteractor,
    private val photoGalleryInlineBannerFetchInteractor: PhotoGalleryInlineBannerFetchInteractor,
    private val photoGalleryDetailZipResponseInteractor: PhotoGalleryDetailZipResponseInteractor) {

    fun preparePhotoGallery(
        photoGalleryDetailLoadParameters: PhotoGalleryDetailLoadParameters,
        photoGalleryInlineAdsLoadParameters: PhotoGalleryInlineAdsLoadParameters,
        photoGalleryInlineBannerLoadParameters: PhotoGalleryInlineBannerLoadParameters
    ): NpPair<Observable<ResponseModel<PhotoGalleryDetail>>, Observable<ResponseModel<PhotoGalleryAds>>> {
        val galleryDetailObservable = photoGalleryDetailFetchInteractor.fetchPhotoGalleryDetail(photoGalleryDetailLoadParameters)
        val inlineAdsObservable = photoGalleryInlineAdFetchInteractor.fetchPhotoGalleryInlineAds(photoGalleryInlineAdsLoadParameters)
        val inlineBannerObservable = photoGalleryInlineBannerFetchInteractor.fetchPhotoGalleryInlineBanners(photoGalleryInlineBannerLoadParameters)

        // The pair holds the merged detail stream first and the inline-ad stream second. The same
        // ads observable also feeds the zip, so a caller can watch the ad response apart from the
        // merged detail.
        return NpPair(
            photoGalleryDetailZipResponseInteractor.zipResponses(galleryDetailObservable, inlineAdsObservable, inlineBannerObservable),
            inlineAdsObservable)
    }
}
