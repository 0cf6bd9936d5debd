/*
 * Resolves a position in a paged photo-gallery list into that gallery's prepared detail.
 * loadGallery turns the position into a page number using the page size in PageInfo, fetches that
 * page through the list interactor, and flatMaps the result. A failed list response becomes a
 * single failed detail response. A successful one picks the gallery with the matching index,
 * builds detail and inline-ad parameters from it, and hands them with the caller's banner
 * parameters to the preparation interactor. No state is kept between calls.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.gallery.PageInfo
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGallery
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowControllerDataLoadParamsHelper
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowControllerInlineAdDataLoadParamsHelper
import com.fentatro.dorlavia.interactor.photoshow.processing.PreparePhotoGalleryDetailInteractor

class PhotoGalleryFetchBasedOnIndexInteractor(
        private val photoGalleryListFetchInteractor: PhotoGalleryListFetchInteractor,
        private val preparePhotoGalleryDetailInteractor: PreparePhotoGalleryDetailInteractor) {

    fun loadGallery(index: Int, loadPhotoShowParameters: LoadPhotoShowParameters, pageInfo: PageInfo,
                    photoGalleryInlineBannerLoadParameters: PhotoGalleryInlineBannerLoadParameters)
            : Observable<ResponseModel<PhotoGalleryDetail>> {
        // The page is worked out before any fetch, so the requested index alone decides which page
        // is loaded; see calculatePageNumber for how it rounds.
        val pageNumber = calculatePageNumber(index, pageInfo)
        // flatMap the list response into the detail of the gallery at the requested index
        return photoGalleryListFetchInteractor.fetchPhotoGalleryList(
                PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryListLoadParameters(loadPhotoShowParameters, pageNumber))
                .flatMap { photoGalleryListResponseModel: ResponseModel<PhotoGalleryList> ->
                    handleListResponse(photoGalleryListResponseModel, index, loadPhotoShowParameters, photoGalleryInlineBannerLoadParameters)
                }
    }

    private fun handleListResponse(photoGalleryListResponseModel: ResponseModel<PhotoGalleryList>, nextIndex: Int,
                                   photoShowParameters: LoadPhotoShowParameters, photoGalleryInlineBannerLoadParameters: PhotoGalleryInlineBannerLoadParameters)
            : Observable<ResponseModel<PhotoGalleryDetail>> {
        // A failed list is turned into a failed detail response rather than an Observable error,
        // so subscribers see the failure through onNext.
        return if (photoGalleryListResponseModel.isSuccess) {
            handleSuccessCase(photoGalleryListResponseModel, nextIndex, photoShowParameters, photoGalleryInlineBannerLoadParameters)
        } else {
            handleErrorResponse(photoGalleryListResponseModel.exception!!)
        }
    }

    private fun handleSuccessCase(photoGalleryListResponseModel: ResponseModel<PhotoGalleryList>, nextIndex: Int,
                                  photoShowParameters: LoadPhotoShowParameters, initialPhotoGalleryInlineBannerLoadParameters: PhotoGalleryInlineBannerLoadParameters)
            : Observable<ResponseModel<PhotoGalleryDetail>> {
        val photoGalleries: List<PhotoGallery> = photoGalleryListResponseModel.data!!.items
        // Matching uses each gallery's own index field, not its position in the list, so the page
        // need not be stored in index order.
        val podLoadedPhotoGallery = findPhotoGalleryForIndex(nextIndex, photoGalleries)
        val photoGalleryDetailLoadParameters = PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryDetailLoadParametersWithPhotoGallery(podLoadedPhotoGallery, photoShowParameters)
        val photoGalleryInlineAdsLoadParameters = PhotoShowControllerInlineAdDataLoadParamsHelper.createPhotoGalleryInlineLoadParametersWithGalleryDetailLoadParams(photoGalleryDetailLoadParameters, photoShowParameters)
        // The inline-ad parameters come from the chosen gallery, while the banner parameters are
        // the caller's, passed on unchanged; only the first element of the pair that the preparer
        // returns goes downstream.
        return preparePhotoGalleryDetailInteractor.preparePhotoGallery(
                photoGalleryDetailLoadParameters,
                photoGalleryInlineAdsLoadParameters,
                initialPhotoGalleryInlineBannerLoadParameters).first
    }

    private fun handleErrorResponse(exception: Exception): Observable<ResponseModel<PhotoGalleryDetail>> {
        return Observable.just(ResponseModel.createResponse(false, null, exception))
    }

    private fun findPhotoGalleryForIndex(nextIndex: Int, photoGalleries: List<PhotoGallery>)
            : PhotoGallery {
        // indexOfFirst gives -1 when no gallery matches, and with duplicate indices the earliest
        // one wins; an empty list reaches photoGalleries[0] and throws IndexOutOfBoundsException.
        val galleryIndex = photoGalleries.indexOfFirst { it.index == nextIndex }
        return when (galleryIndex) {
        // If index not found take the first photo gallery.
            -1 -> photoGalleries[0]
            else -> photoGalleries[galleryIndex]
        }
    }

    private fun calculatePageNumber(nextIndex: Int, currentPageInfo: PageInfo): Int {
        // This rounds index / pp upward: with pp 10, index 20 divides exactly and stays 2, index
        // 25 gives 2 then 3, and index 0 gives 0. A pp of zero throws ArithmeticException.
        val pageNumber = nextIndex / currentPageInfo.pp
        return when (nextIndex % currentPageInfo.pp) {
            0 -> pageNumber
            else -> pageNumber + 1
        }
    }
}
