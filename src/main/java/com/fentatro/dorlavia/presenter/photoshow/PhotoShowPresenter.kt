/*
 * Turns reactive fetch results for a photo gallery screen into updates on a PhotoShowViewModel.
 * Each public subscribe method attaches a DisposableOnNextObserver to the caller's observable and
 * returns it as the Disposable. Each observer's onNext passes the result to a private handler,
 * which checks isSuccess and posts view model changes through mainThreadScheduler. Gallery detail
 * content is turned into item controllers through the itemFactory map, then inserted as a page;
 * the insertion mode decides which loading flag is cleared and which top or bottom gallery index
 * moves. The presenter keeps no mutable state of its own, so every call acts on the view model it
 * is given.
 */
package com.fentatro.dorlavia.presenter.photoshow

import io.reactivex.Observable
import io.reactivex.Scheduler

import io.reactivex.disposables.Disposable

import io.reactivex.functions.BiFunction

import io.reactivex.subjects.BehaviorSubject

import com.clumob.listitem.controller.source.PaginatedSource
import com.fentatro.dorlavia.DetailMainThreadScheduler
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.AdsResponse
import com.fentatro.dorlavia.entity.PhotoBottomAdsResponse
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.entity.photoshow.PhotoShimmer
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList
import com.fentatro.dorlavia.gateway.NpPair
import com.fentatro.dorlavia.log.AppLog
import com.fentatro.dorlavia.presenter.detail.base.ScreenPresenter
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel.PhotoGalleryPageInsertionMode
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

import java.util.concurrent.TimeUnit

/**
 * itemFactory must hold entries for UNHANDLED and SHIMMER: convertToItemController and
 * createPaginatedSource dereference those lookups with !! and throw if they are absent.
 */
class PhotoShowPresenter constructor(
    private val itemFactory: Map<PhotoGalleryContentType, @JvmSuppressWildcards IPhotoShowVerticalItemControllerFactory>,
    private val paginatedSourceCallback: PhotoShowPaginatedSourceCallback,
    @param:DetailMainThreadScheduler private val mainThreadScheduler: Scheduler
) : ScreenPresenter() {

    /*************************
     * private methods start *
     *************************/
    private fun convertToItemController(
            photoGalleryDisplayElement: PhotoGalleryDisplayElement,
            parentId: Int
    ): PhotoShowBaseVerticalItemController {
        // A content type with no registered factory falls back to the UNHANDLED factory, so every
        // display element still yields a controller instead of being dropped.
        var factory: IPhotoShowVerticalItemControllerFactory? = itemFactory[photoGalleryDisplayElement.photoGalleryContentType]
        if(factory == null) {
            // The !! makes a map without an UNHANDLED entry fail here, but only when an
            // unregistered content type first shows up.
            factory = itemFactory[PhotoGalleryContentType.UNHANDLED]!!
        }
        // insertPhotoGallery passes the gallery id's hashCode as parentId, so all controllers
        // built from one gallery carry the same parent id.
        return factory.create(photoGalleryDisplayElement, parentId)
    }

    private fun handleAdCodeResponse(
            photoGalleryAdsResponseModel: ResponseModel<PhotoGalleryAds>,
            photoShowViewModel: PhotoShowViewModel
    ) {
        // Failed ad responses are ignored, and the !! on data assumes a successful response always
        // carries data.
        if(photoGalleryAdsResponseModel.isSuccess) {
            // A successful response with no footer ad returns early, leaving any bottom ad
            // parameters already on the view model unchanged.
            val photoGalleryFooterAd = photoGalleryAdsResponseModel.data!!.photoGalleryFooterAd ?: return
            photoShowViewModel.setBottomAdsRequestParameters(photoGalleryFooterAd)
        }
    }

    private fun handleDeeplinkResultResponseModel(
        deeplinkResultResponseModel: ResponseModel<PhotoGalleryDeeplinkResult>,
        photoShowViewModel: PhotoShowViewModel
    ) {
        if(deeplinkResultResponseModel.isSuccess) {
            // A failed deeplink result is dropped with no error shown; a successful one is applied
            // on the main thread.
            mainThreadScheduler.scheduleDirect {
                photoShowViewModel.setPhotoGalleryDeeplinkResult(deeplinkResultResponseModel.data!!)
            }
        }
    }

    private fun handleFailedPhotoGalleryDetailFetchResponseModel(
            photoGalleryDetailResponseModel: ResponseModel<PhotoGalleryDetail>,
            photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode,
            photoShowViewModel: PhotoShowViewModel
    ) {
        // Only the initial load shows the error state; a failed previous or next page keeps the
        // pages already shown, and its loading flag is still cleared by the caller.
        if(photoGalleryPageInsertionMode == PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING) {
            photoShowViewModel.displayError()
        }
    }

    private fun handleFailedPhotoGalleryListFetchResponseModel(
            photoGalleryListResponseModel: ResponseModel<PhotoGalleryList>
    ) {

    }

    private fun handleFavouritePublicationStripResponseModel(
        favouritePublicationViewItemResponseModel: ResponseModel<FavouritePublicationViewItem>,
        photoShowViewModel: PhotoShowViewModel
    ) {
        // Same pattern as the deeplink handler: failures are silently skipped and successes are
        // posted to the main thread.
        if(favouritePublicationViewItemResponseModel.isSuccess) {
            mainThreadScheduler.scheduleDirect {
                photoShowViewModel.setFavouritePublicationStripData(
                    favouritePublicationViewItemResponseModel.data!!)
            }
        }
    }

    private fun handlePhotoGalleryDetailFetchResponseModel(
        photoGalleryDetailResponseModel: ResponseModel<PhotoGalleryDetail>,
        photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode,
        photoShowViewModel: PhotoShowViewModel
    ) {
        // The loading flag is cleared before the success check, so it resets whether the fetch
        // succeeded or failed. The initial load has no flag to reset.
        mainThreadScheduler.scheduleDirect {
            when(photoGalleryPageInsertionMode) {
                PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING -> {}
                PhotoGalleryPageInsertionMode.INSERT_AFTER_EXISTING -> { photoShowViewModel.isNextPhotoGalleryLoading = false }
                PhotoGalleryPageInsertionMode.INSERT_BEFORE_EXISTING -> { photoShowViewModel.isPreviousPhotoGalleryLoading = false }
            }
        }

        // This flag reset is posted before insertPhotoGallery posts its own page insertion.
        if(photoGalleryDetailResponseModel.isSuccess) {
            insertPhotoGallery(
                photoGalleryDetailResponseModel.data!!,
                photoGalleryPageInsertionMode,
                photoShowViewModel
            )
        } else {
            // The !! on exception assumes a failed response always carries an exception.
            photoGalleryDetailResponseModel.exception!!.printStackTrace()
            handleFailedPhotoGalleryDetailFetchResponseModel(
                photoGalleryDetailResponseModel,
                photoGalleryPageInsertionMode,
                photoShowViewModel
            )
        }
    }

    private fun handlePhotoGalleryListFetchResponseModel(
        photoGalleryListResponseModel: ResponseModel<PhotoGalleryList>,
        photoShowViewModel: PhotoShowViewModel
    ) {
        if(photoGalleryListResponseModel.isSuccess) {
            processPhotoGalleryList(
                photoGalleryListResponseModel.data!!,
                photoShowViewModel
            )
        } else {
            photoGalleryListResponseModel.exception!!.printStackTrace()
            handleFailedPhotoGalleryListFetchResponseModel(photoGalleryListResponseModel)
        }
    }

    private fun insertPhotoGallery(
        photoGalleryDetail: PhotoGalleryDetail,
        photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode,
        photoShowViewModel: PhotoShowViewModel
    ) {
        // Controllers are built on whatever thread delivered the response; only the view model
        // mutation below is posted to the main thread.
        val list = mutableListOf<PhotoShowBaseVerticalItemController>()

        for (photoGalleryDisplayElement in photoGalleryDetail.contents) {
            list.add(convertToItemController(
                photoGalleryDisplayElement, photoGalleryDetail.galleryId.hashCode()))
        }
        mainThreadScheduler.scheduleDirect {
            photoShowViewModel.insertPage(list, photoGalleryPageInsertionMode)

            // Only the first gallery sets the first display position and the ads refresh interval.
            // It also clears any error left by an earlier failed initial attempt.
            if(photoGalleryPageInsertionMode == PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING) {
                photoShowViewModel.removeError()
                photoShowViewModel.setFirstDisplayPositionOfInitialGallery(
                    photoGalleryDetail.photoGalleryDetailLoadParameters.firstDisplayPosition)
                photoShowViewModel.setAdsRefreshAfterXItemScrollValue(
                    photoGalleryDetail.adsRefreshAfterXItemScrollValue)
            }
            // Top and bottom indices are moved after the page is inserted and before prev/next
            // availability is recomputed, all inside one main-thread task.
            updateTrackIndices(photoGalleryDetail, photoGalleryPageInsertionMode, photoShowViewModel)
            photoShowViewModel.updatePrevNextAvailability()
        }
    }

    private fun processPhotoGalleryList(
            photoGalleryList: PhotoGalleryList,
            photoShowViewModel: PhotoShowViewModel
    ) {
        mainThreadScheduler.scheduleDirect {
            // The !! on pageInfo means a successful list response without page info throws inside
            // the posted task.
            photoShowViewModel.setPageInfo(photoGalleryList.pageInfo!!)

            photoShowViewModel.updatePrevNextAvailability()
        }
    }

    private fun updateTrackIndices(
        photoGalleryDetail: PhotoGalleryDetail,
        photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode,
        photoShowViewModel: PhotoShowViewModel
    ) {
        // The indices come from the gallery's load parameters. Example: an initial gallery at
        // index 5 sets top and bottom to 5; a next gallery at index 6 moves bottom to 6; a
        // previous gallery at index 4 moves top to 4, so top and bottom bound the loaded range
        // 4..6.
        when(photoGalleryPageInsertionMode) {
            PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING -> {
                AppLog.d(
                    "PGNew",
                    "INSERT_NO_EXISTING: " +
                            photoGalleryDetail.photoGalleryDetailLoadParameters.id + " " +
                            photoGalleryDetail.photoGalleryDetailLoadParameters.index
                )
                photoShowViewModel.setTopMostPhotoGalleryIndex(
                    photoGalleryDetail.photoGalleryDetailLoadParameters.index)
                photoShowViewModel.setBottomMostPhotoGalleryIndex(
                    photoGalleryDetail.photoGalleryDetailLoadParameters.index)
            }
            PhotoGalleryPageInsertionMode.INSERT_AFTER_EXISTING -> {
                AppLog.d(
                    "PGNew",
                    "INSERT_AFTER_EXISTING: " +
                            photoGalleryDetail.photoGalleryDetailLoadParameters.id + " " +
                            photoGalleryDetail.photoGalleryDetailLoadParameters.index
                )
                photoShowViewModel.setBottomMostPhotoGalleryIndex(
                    photoGalleryDetail.photoGalleryDetailLoadParameters.index)
            }
            PhotoGalleryPageInsertionMode.INSERT_BEFORE_EXISTING -> {
                AppLog.d(
                    "PGNew",
                    "INSERT_BEFORE_EXISTING: " +
                            photoGalleryDetail.photoGalleryDetailLoadParameters.id + " " +
                            photoGalleryDetail.photoGalleryDetailLoadParameters.index
                )
                photoShowViewModel.setTopMostPhotoGalleryIndex(
                    photoGalleryDetail.photoGalleryDetailLoadParameters.index)
            }
        }
    }

    /*************************
     * private methods end   *
     *************************/

    /************************
     * public methods start *
     ************************/

    fun screenIsVisible(viewModel: PhotoShowViewModel) {
        // Called directly on the caller's thread, unlike the fetch handlers, which post to
        // mainThreadScheduler.
        viewModel.setInFocus()
    }

    fun screenIsInVisible(viewModel: PhotoShowViewModel) {
        viewModel.setOutOfFocus()
    }

    fun createPaginatedSource(photoShowViewModel: PhotoShowViewModel) {
        val controllerFactory: IPhotoShowVerticalItemControllerFactory? =
            itemFactory[PhotoGalleryContentType.SHIMMER]
        val photoGalleryContent: PhotoShimmer = PhotoShimmer.builder().build()
        val photoGalleryDisplayElement: PhotoGalleryDisplayElement =
            PhotoGalleryDisplayElement.builder().setPhotoGalleryContentType(PhotoGalleryContentType.SHIMMER)
                .setPhotoGalleryContent(photoGalleryContent).build()
        // The shimmer controller gets parentId 0, since it belongs to no gallery; a missing
        // SHIMMER factory throws at this !!.
        val photoShowBaseVerticalItemController: PhotoShowBaseVerticalItemController = controllerFactory!!.create(photoGalleryDisplayElement, 0)
        mainThreadScheduler.scheduleDirect {
            // The shimmer controller, the number 10 and the shared paginatedSourceCallback are
            // handed to PaginatedSource, which is set on the view model from the main thread.
            photoShowViewModel.setPaginatedSource(
                PaginatedSource<PhotoShowBaseVerticalItemController>(
                    photoShowBaseVerticalItemController,
                    10, paginatedSourceCallback)
            )
        }
    }

    fun removeError(viewModel: PhotoShowViewModel) {
        viewModel.removeError()
    }

    fun setAdsResponse(
        adsResponse: AdsResponse?,
        photoShowViewModel: PhotoShowViewModel,
        adSubType: AdSubType
    ) {
        // A null ads response is ignored; otherwise it is wrapped together with its ad sub type
        // before reaching the view model.
        adsResponse?.let {
            photoShowViewModel.updateBottomAds(
                PhotoBottomAdsResponse.builder()
                    .setAdSubType(adSubType)
                    .setAdsResponse(it)
                    .build())
        }
    }

//---------------- DATA LOADING METHODS START +----------------const

    fun subscribeToAdsFetchObservable(
        adsObservable: Observable<ResponseModel<PhotoGalleryAds>>,
        photoShowViewModel: PhotoShowViewModel
    ) : Disposable {
        // The returned observer is itself the Disposable, so disposing it ends onNext delivery to
        // the handler.
        val disposableObserver: DisposableOnNextObserver<ResponseModel<PhotoGalleryAds>> =
            createAdsFetchObserver(photoShowViewModel)
        adsObservable.subscribe(disposableObserver)
        return disposableObserver
    }

    fun subscribeToFavouritePublicationStripDataFetchObservable(
        favouritePublicationStripDataFetchObservable: Observable<ResponseModel<FavouritePublicationViewItem>>,
        photoShowViewModel: PhotoShowViewModel
    ) : Disposable {
        // Same subscribe-and-return pattern as the ads fetch: the caller owns the returned
        // Disposable.
        val disposableObserver: DisposableOnNextObserver<ResponseModel<FavouritePublicationViewItem>> =
            createFavouritePublicationStripDataObserver(photoShowViewModel)
        favouritePublicationStripDataFetchObservable.subscribe(disposableObserver)
        return disposableObserver
    }

    fun subscribeToPhotoGalleryDeeplinkResultFetchObservable(
        photoGalleryDeeplinkResultFetchObservable: Observable<ResponseModel<PhotoGalleryDeeplinkResult>>,
        photoShowViewModel: PhotoShowViewModel
    ) : Disposable {
        // Same subscribe-and-return pattern; the handler does nothing for a failed result.
        val disposableObserver: DisposableOnNextObserver<ResponseModel<PhotoGalleryDeeplinkResult>> =
            createDeeplinkResultFetchObserver(photoShowViewModel)
        photoGalleryDeeplinkResultFetchObservable.subscribe(disposableObserver)
        return disposableObserver
    }

    fun subscribeToPhotoGalleryDetailAndListObservablePair(
        observablePair: NpPair<out Observable<ResponseModel<PhotoGalleryList>>, out
        Observable<ResponseModel<PhotoGalleryDetail>>>,
        photoShowViewModel: PhotoShowViewModel
    ) : NpPair<Disposable, Disposable> {
        val photoGalleryListFetchObservable: Observable<ResponseModel<PhotoGalleryList>> =
            observablePair.first
        val photoGalleryDetailFetchObservable: Observable<ResponseModel<PhotoGalleryDetail>> =
            observablePair.second

        // The detail response is shared through the subject so the list result can be paired with it.
        val detailSubject = BehaviorSubject.create<ResponseModel<PhotoGalleryDetail>>()
        // A BehaviorSubject replays its latest item to new subscribers, so the zip subscription
        // made below still receives a detail that arrived before it subscribed.
        photoGalleryDetailFetchObservable.subscribe(detailSubject)

        // The initial detail is always inserted with INSERT_NO_EXISTING, which sets both gallery
        // indices and may show or clear the error state.
        val disposableObserverPhotoGalleryDetail = subscribeToPhotoGalleryDetailFetchObservable(
            detailSubject, PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING, photoShowViewModel)

        // zipWith pairs each detail emission with a list emission and keeps only the list, so the
        // list handler runs only once a detail has arrived, and then one second later. Example:
        // list at 0.1s and detail at 0.3s gives list handling at about 1.3s. With no scheduler
        // given, delay emits on RxJava's computation scheduler; the handler posts to the main
        // thread anyway.
        val disposableObserverPhotoGalleryList = subscribeToPhotoGalleryListFetchObservable(
            detailSubject
                .zipWith(photoGalleryListFetchObservable, BiFunction { _, t2 -> t2 })
                .delay(1L, TimeUnit.SECONDS),
            photoShowViewModel
        )
        // The returned pair keeps the input order: list disposable first, detail disposable
        // second.
        return NpPair(disposableObserverPhotoGalleryList, disposableObserverPhotoGalleryDetail)
    }

    fun subscribeToPhotoGalleryDetailFetchObservable(
        photoGalleryDetailFetchObservable: Observable<ResponseModel<PhotoGalleryDetail>>,
        photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode,
        photoShowViewModel: PhotoShowViewModel
    ) : Disposable {
        // The insertion mode is captured in the observer, so each subscription serves one
        // direction: initial, previous or next.
        val disposableObserver: DisposableOnNextObserver<ResponseModel<PhotoGalleryDetail>> =
            createPhotoGalleryDetailFetchObserver(photoGalleryPageInsertionMode,
                photoShowViewModel)
        photoGalleryDetailFetchObservable.subscribe(disposableObserver)
        return disposableObserver
    }

    fun subscribeToPhotoGalleryListFetchObservable(
        photoGalleryListFetchObservable: Observable<ResponseModel<PhotoGalleryList>>,
        photoShowViewModel: PhotoShowViewModel
    ) : Disposable {
        val disposableObserver: DisposableOnNextObserver<ResponseModel<PhotoGalleryList>> =
            createPhotoGalleryListFetchObserver(photoShowViewModel)
        // Each list response reaches handlePhotoGalleryListFetchResponseModel, which sets page
        // info on success and only prints the stack trace on failure.
        photoGalleryListFetchObservable.subscribe(disposableObserver)
        return disposableObserver
    }


    fun setPreviousNextLoadTrigger(previousNextLoadTrigger: PreviousNextLoadTrigger) {
        // The trigger is set on the shared callback instance, the same one createPaginatedSource
        // hands to PaginatedSource.
        paginatedSourceCallback.setPreviousNextLoadTrigger(previousNextLoadTrigger)
    }

    fun setViewModelInPaginatedSource(photoShowViewModel: PhotoShowViewModel) {
        // The view model is also handed to that shared callback, separately from the view model
        // passed to each presenter call.
        paginatedSourceCallback.setPhotoShowViewModel(photoShowViewModel)
    }

//---------------- DATA LOADING METHODS END +----------------const

//---------------- RESPONSE HANDLING INSTANCES METHODS START +----------------const

    private fun createAdsFetchObserver(photoShowViewModel: PhotoShowViewModel) : DisposableOnNextObserver<ResponseModel<PhotoGalleryAds>> {
        // Only onNext is overridden; the view model is captured so the handler knows which screen
        // to update.
        return object : DisposableOnNextObserver<ResponseModel<PhotoGalleryAds>>() {
            override fun onNext(photoGalleryAdsResponseModel: ResponseModel<PhotoGalleryAds>) {
                handleAdCodeResponse(photoGalleryAdsResponseModel, photoShowViewModel)
            }
        }
    }

    private fun createDeeplinkResultFetchObserver(photoShowViewModel: PhotoShowViewModel) : DisposableOnNextObserver<ResponseModel<PhotoGalleryDeeplinkResult>> {
        // The observer captures only the view model; every item goes straight to the deeplink
        // handler.
        return object : DisposableOnNextObserver<ResponseModel<PhotoGalleryDeeplinkResult>>() {
            override fun onNext(deeplinkResultResponseModel: ResponseModel<PhotoGalleryDeeplinkResult>) {
                handleDeeplinkResultResponseModel(deeplinkResultResponseModel, photoShowViewModel)
            }
        }
    }

    private fun createFavouritePublicationStripDataObserver(photoShowViewModel: PhotoShowViewModel) : DisposableOnNextObserver<ResponseModel<FavouritePublicationViewItem>> {
        // The observer captures only the view model; every item goes straight to the favourite
        // publication strip handler.
        return object : DisposableOnNextObserver<ResponseModel<FavouritePublicationViewItem>>() {
            override fun onNext(favouritePublicationViewItemResponseModel: ResponseModel<FavouritePublicationViewItem>) {
                handleFavouritePublicationStripResponseModel(favouritePublicationViewItemResponseModel, photoShowViewModel)
            }
        }
    }

    private fun createPhotoGalleryDetailFetchObserver(
        photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode,
        photoShowViewModel: PhotoShowViewModel
    ) : DisposableOnNextObserver<ResponseModel<PhotoGalleryDetail>> {
        // Both the insertion mode and the view model are captured, so the same handler serves
        // initial, previous and next loads.
        return object : DisposableOnNextObserver<ResponseModel<PhotoGalleryDetail>>() {
            override fun onNext(photoGalleryDetailResponseModel: ResponseModel<PhotoGalleryDetail>) {
                handlePhotoGalleryDetailFetchResponseModel(
                    photoGalleryDetailResponseModel, photoGalleryPageInsertionMode, photoShowViewModel)
            }
        }
    }

    private fun createPhotoGalleryListFetchObserver(photoShowViewModel: PhotoShowViewModel) : DisposableOnNextObserver<ResponseModel<PhotoGalleryList>> {
        // The observer captures only the view model, and every list item is routed to the list
        // handler.
        return object : DisposableOnNextObserver<ResponseModel<PhotoGalleryList>>() {
            override fun onNext(photoGalleryListResponseModel: ResponseModel<PhotoGalleryList>) {
                handlePhotoGalleryListFetchResponseModel(photoGalleryListResponseModel, photoShowViewModel)
            }
        }
    }

}
