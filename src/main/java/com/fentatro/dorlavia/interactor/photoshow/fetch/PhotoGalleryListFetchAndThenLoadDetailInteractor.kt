/*
 * Fetches a gallery list and, once it arrives, loads the detail of its first gallery. The public
 * method subscribes to the list observable itself. It returns that observable paired with a
 * BehaviorSubject that receives the outcome of the detail load. A failed or empty list is reported
 * on the subject as a failed ResponseModel. Otherwise detail parameters are built from the first
 * gallery and the list request, and the first detail response is pushed to the subject.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGallery
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters
import com.fentatro.dorlavia.gateway.NpPair

class PhotoGalleryListFetchAndThenLoadDetailInteractor
(private val photoGalleryListFetchInteractor: PhotoGalleryListFetchInteractor,
 private val photoGalleryDetailFetchInteractor: PhotoGalleryDetailFetchInteractor) {

    fun fetchPhotoGalleryListAndThenLoadGallery(photoGalleryListLoadParameters: PhotoGalleryListLoadParameters)
            : NpPair<Observable<ResponseModel<PhotoGalleryList>>, Observable<ResponseModel<PhotoGalleryDetail>>> {
        val photoGalleryListObservable = photoGalleryListFetchInteractor.fetchPhotoGalleryList(photoGalleryListLoadParameters)
        // A BehaviorSubject replays its latest value, so a caller that subscribes after the detail
        // result was pushed still receives it.
        val photoGalleryPublisher = BehaviorSubject.create<ResponseModel<PhotoGalleryDetail>>()
        // The internal subscription is made before the pair is returned, so the detail step is
        // already wired up when the caller gets the subject.
        fetchDetail(photoGalleryListObservable, photoGalleryPublisher, photoGalleryListLoadParameters)
        return NpPair(photoGalleryListObservable, photoGalleryPublisher)
    }

    private fun fetchDetail(listObservable: Observable<ResponseModel<PhotoGalleryList>>,
                            detailPublisher: BehaviorSubject<ResponseModel<PhotoGalleryDetail>>
            , photoGalleryListLoadParameters: PhotoGalleryListLoadParameters) {
        // This observer is not disposed here, so each list emission gets its own detail handling.
        listObservable.subscribe(object : DisposableOnNextObserver<ResponseModel<PhotoGalleryList>>() {
            override fun onNext(response: ResponseModel<PhotoGalleryList>) {
                handleGalleryListResponse(response, detailPublisher, photoGalleryListLoadParameters)
            }
        })
    }

    private fun handleGalleryListResponse(galleryListObservableResponseModel: ResponseModel<PhotoGalleryList>,
                                          detailPublisher: BehaviorSubject<ResponseModel<PhotoGalleryDetail>>
            , photoGalleryListLoadParameters: PhotoGalleryListLoadParameters) {
        // Both an unsuccessful response and a successful one with no items count as failure;
        // nothing is fetched and a failed detail response is pushed instead.
        if (!galleryListObservableResponseModel.isSuccess
                || galleryListObservableResponseModel.data?.items?.isEmpty() == true) {
            // The list's own exception is reused when present; otherwise a RuntimeException
            // records that the detail step was skipped.
            val response = ResponseModel.createResponse<PhotoGalleryDetail>(false, null,
                    galleryListObservableResponseModel.exception ?: RuntimeException("Failed to load gallery list, aborting detail fetch"))
            detailPublisher.onNext(response)
            return
        }
        val photoGalleryListLoadParametersDerived = extractPhotoGalleryDetailLoadParameters(galleryListObservableResponseModel.data!!, photoGalleryListLoadParameters)
        photoGalleryDetailFetchInteractor.fetchPhotoGalleryDetail(photoGalleryListLoadParametersDerived)
                .subscribe(object : DisposableOnNextObserver<ResponseModel<PhotoGalleryDetail>>() {
                    override fun onNext(t: ResponseModel<PhotoGalleryDetail>) {
                        detailPublisher.onNext(t)
                        // Disposing after the first value means only one detail response per list
                        // emission reaches the subject.
                        this.dispose()
                    }
                })
    }

    private fun extractPhotoGalleryDetailLoadParameters(galleryList: PhotoGalleryList, photoGalleryListLoadParameters: PhotoGalleryListLoadParameters)
            : PhotoGalleryDetailLoadParameters {
        // Only the first gallery is used; the empty case was already rejected in
        // handleGalleryListResponse.
        val firstGallery = galleryList.items[0] as PhotoGallery
        // Id, domain, title and first item come from the gallery, and section, position and
        // tracking fields come from the list request. Publication information prefers the
        // gallery's own value and falls back to the request's. The index is fixed at 1 for the
        // first gallery.
        return PhotoGalleryDetailLoadParameters.builder()
                .setId(firstGallery.id)
                .setSectionName(photoGalleryListLoadParameters.sectionName)
                .setSectionNameEnglish(photoGalleryListLoadParameters.sectionNameEnglish)
                .setPublicationInformation(firstGallery.publicationInformation
                        ?: photoGalleryListLoadParameters.publicationInformation)
                .setVertical(photoGalleryListLoadParameters.isVertical)
                .setFirstDisplayPosition(photoGalleryListLoadParameters.firstDisplayPosition)
                .setDomain(firstGallery.domain)
                .setIndex(1)
                .setPageNumber(photoGalleryListLoadParameters.pageNumber)
                .setParentGa(photoGalleryListLoadParameters.parentGa)
                .setFirstItemID(firstGallery.firstElementId)
                .setTitle(firstGallery.headline)
                .setSectionUrl(photoGalleryListLoadParameters.galleryListLoadUrl)
                .setCTRLabel(photoGalleryListLoadParameters.ctrLabel)
                .setArticlePosition(photoGalleryListLoadParameters.articlePosition)
                .build()
    }
}
