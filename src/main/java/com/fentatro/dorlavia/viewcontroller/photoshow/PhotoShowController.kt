/*
 * Runs a photo gallery screen. fetchData picks one of three load paths, based on whether a
 * deeplink, a show or first-item id, or neither was supplied. Each path gets observables from
 * interactors and passes them to the presenter, which subscribes and writes the results into the
 * view model. Every subscription's disposable goes through addDisposable so the base controller
 * can release it. The presenter calls back through PreviousNextLoadTrigger to page in neighbouring
 * galleries by index, and through AdsHelperInterface once refreshAds has built an AdsHelper.
 */
package com.fentatro.dorlavia.viewcontroller.photoshow

import io.reactivex.subjects.BehaviorSubject

import com.fentatro.dorlavia.components.network.ConnectionManager
import com.fentatro.dorlavia.entity.AdsResponse
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType
import com.fentatro.dorlavia.entity.articleShow.ads.AdType
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineAdsLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryInlineBannerLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowFavouritePublicationStripDataLoadParameters
import com.fentatro.dorlavia.gateway.AdsGateway
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowControllerDataLoadParamsHelper
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowControllerInlineAdDataLoadParamsHelper
import com.fentatro.dorlavia.interactor.photoshow.fetch.ParsePhotoGalleryDeeplinkInteractor
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryFetchBasedOnIndexInteractor
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchAndThenLoadDetailInteractor
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchInteractor
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoShowFavouritePublicationStripDataFetchInteractor
import com.fentatro.dorlavia.interactor.photoshow.processing.PreparePhotoGalleryDetailInteractor
import com.fentatro.dorlavia.log.AppLog
import com.fentatro.dorlavia.presenter.ads.AdsHelper
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowPresenter
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel
import com.fentatro.dorlavia.presenter.photoshow.PreviousNextLoadTrigger
import com.fentatro.dorlavia.viewcontroller.BaseController

import java.util.concurrent.TimeUnit

/**
 * loadPhotoShowParams is kept as a field and is the basis for every load, including adjacent pages
 * and the deeplink path. viewModel and connectionManager go only to the base controller.
 */
class PhotoShowController(private val loadPhotoShowParams: LoadPhotoShowParameters, viewModel: PhotoShowViewModel, connectionManager: ConnectionManager, private val photoShowPresenter: PhotoShowPresenter, private val photoShowFavouritePublicationStripDataFetchInteractor: PhotoShowFavouritePublicationStripDataFetchInteractor, private val preparePhotoGalleryDetailInteractor: PreparePhotoGalleryDetailInteractor, private val photoGalleryListFetchInteractor: PhotoGalleryListFetchInteractor, private val parsePhotoGalleryDeeplinkInteractor: ParsePhotoGalleryDeeplinkInteractor, private val photoGalleryListFetchAndThenLoadDetailInteractor: PhotoGalleryListFetchAndThenLoadDetailInteractor, private val adsGateway: AdsGateway, private val photoGalleryFetchBasedOnIndexInteractor: PhotoGalleryFetchBasedOnIndexInteractor) : BaseController<PhotoShowViewModel>(loadPhotoShowParams, viewModel, connectionManager), PreviousNextLoadTrigger, AdsHelper.AdsHelperInterface {

    /**
     * Stays null until refreshAds finds bottom ad parameters. While it is null,
     * handleSuccessResponse drops every ad response.
     */
    private var adsHelper : AdsHelper ?= null

    /**
     * Raises the next-loading flag before the fetch starts, so the pending load shows in the view
     * model. The fetched page is inserted after the pages already shown.
     */
    override fun startNextGalleryDetailFetch (index : Int) {
        viewModel.isNextPhotoGalleryLoading = true
        fetchAdjacentGalleryDetail(index, PhotoShowViewModel.PhotoGalleryPageInsertionMode.INSERT_AFTER_EXISTING)
    }

    /**
     * Mirror of startNextGalleryDetailFetch: raises the previous-loading flag, and the fetched
     * page is inserted before the existing pages.
     */
    override fun startPreviousGalleryDetailFetch (index : Int) {
        viewModel.isPreviousPhotoGalleryLoading = true
        fetchAdjacentGalleryDetail(index, PhotoShowViewModel.PhotoGalleryPageInsertionMode.INSERT_BEFORE_EXISTING)
    }

    /**
     * Uses the deeplink-adjusted parameters, so a publication taken from a parsed deeplink also
     * applies to neighbouring galleries. Requires viewModel.pageInfo to be set already, because
     * the !! throws if it is null.
     */
    private fun fetchAdjacentGalleryDetail(adjacentGalleryIndex : Int, photoGalleryPageInsertionMode : PhotoShowViewModel.PhotoGalleryPageInsertionMode) {
        val photoGalleryInlineBannerLoadParameters = PhotoShowControllerInlineBannerLoadParamsHelper.createPhotoGalleryInlineBannerLoadParameters(loadPhotoShowParams)
        val photoGalleryDetailObservable = photoGalleryFetchBasedOnIndexInteractor.loadGallery(adjacentGalleryIndex, getModifiedLoadShowParamsBasedOnDeeplink(), viewModel.pageInfo!!, photoGalleryInlineBannerLoadParameters)
        val adjacentGalleryFetchDisposable = photoShowPresenter.subscribeToPhotoGalleryDetailFetchObservable(photoGalleryDetailObservable, photoGalleryPageInsertionMode, viewModel)
        addDisposable(adjacentGalleryFetchDisposable)
    }

    /**
     * Forwards the ad only when a helper exists and the subtype is known. Otherwise the response
     * is ignored.
     */
    override fun handleSuccessResponse(adSubType: AdSubType?, adsResponse: AdsResponse) {
        if(adsHelper != null && adSubType != null) {
            AppLog.d("ColombiaT", "controller adSubType: type: " + adsResponse.type.name + " subType: " + adSubType.name)
            photoShowPresenter.setAdsResponse(adsResponse, viewModel, adSubType!!)
        }
    }

    /**
     * Ads requested through AdsHelper are always of the DFP type.
     */
    override fun getAdType(): AdType? {
        return AdType.DFP
    }

    override fun reset() {

    }

    /**
     * Loads only while topMostDisplayedPhotoGalleryIndex is -1, so calls made after a gallery is
     * displayed do nothing. A deeplink takes priority over ids. With neither showID nor
     * firstItemID, the list is fetched first and a gallery is chosen from it. If either id is
     * present, the detail and the list are fetched directly.
     */
    override fun fetchData() {
        super.fetchData()
        if (viewModel.topMostDisplayedPhotoGalleryIndex == -1) {
            // Clears any earlier error before a new attempt, so a retry does not keep showing the
            // old failure.
            photoShowPresenter.removeError(viewModel)
            if (loadPhotoShowParams.deeplink != null) {
                triggerDeeplinkResultFetch(loadPhotoShowParams)
            } else if ((loadPhotoShowParams.showID == null) && (loadPhotoShowParams.firstItemID == null)) {
                triggerGalleryListFetchAndThenLoadGallery(loadPhotoShowParams)
            } else {
                triggerDataFetchWithLoadPhotoShowParams(loadPhotoShowParams)
            }
        }
    }

    /**
     * Passes through the same guard in fetchData, so a retry has no effect once a gallery is
     * displayed.
     */
    fun retry() {
        fetchData()
    }

    /**
     * Second stage of the deeplink path. Loads the same data as the id path, but with parameters
     * derived from the parsed result.
     */
    fun handleDeeplinkResult(deeplinkResult: PhotoGalleryDeeplinkResult) {
        triggerDataFetchWithDeeplinkResult(deeplinkResult)
    }

    /**
     * Only parses the deeplink. Gallery data is loaded later, when a result reaches
     * handleDeeplinkResult.
     */
    private fun triggerDeeplinkResultFetch(loadPhotoShowParams: LoadPhotoShowParameters) {
        val deeplinkResultObservable = parsePhotoGalleryDeeplinkInteractor.fetchPhotoGalleryDeeplinkResult(loadPhotoShowParams)
        val deeplinkResultFetchDisposable = photoShowPresenter.subscribeToPhotoGalleryDeeplinkResultFetchObservable(deeplinkResultObservable, viewModel)
        addDisposable(deeplinkResultFetchDisposable)
    }

    /**
     * The interactor returns a pair of observables (list, then detail) and the presenter returns
     * one disposable for each. Both are registered so neither subscription outlives the
     * controller.
     */
    private fun triggerGalleryListFetchAndThenLoadGallery(loadPhotoShowParams: LoadPhotoShowParameters) {
        val photoGalleryListLoadParameters = PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryListLoadParameters(loadPhotoShowParams)
        val photoGalleryListAndThenDetailObservablePair = photoGalleryListFetchAndThenLoadDetailInteractor.fetchPhotoGalleryListAndThenLoadGallery(photoGalleryListLoadParameters)
        val photoGalleryListAndDetailDisposablePair = photoShowPresenter.subscribeToPhotoGalleryDetailAndListObservablePair(photoGalleryListAndThenDetailObservablePair, viewModel)
        addDisposable(photoGalleryListAndDetailDisposablePair.first)
        addDisposable(photoGalleryListAndDetailDisposablePair.second)
    }

    /**
     * The strip fetch runs on its own. The detail subject returned by fetchGalleryDetail is passed
     * to fetchListOfGalleries so the list waits for the detail. INSERT_NO_EXISTING marks this as
     * the first page.
     */
    private fun triggerDataFetchWithLoadPhotoShowParams(loadPhotoShowParameters: LoadPhotoShowParameters) {
        val favouritePublicationStripDataLoadParams = PhotoShowControllerDataLoadParamsHelper.createPhotoShowFavouritePublicationStripDataLoadParams(loadPhotoShowParameters)
        fetchFavouritePublicationStripData(favouritePublicationStripDataLoadParams)
        val photoGalleryDetailLoadParams = PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryDetailLoadParameters(loadPhotoShowParameters)
        val photoGalleryInlineLoadParameters = PhotoShowControllerInlineAdDataLoadParamsHelper.createPhotoGalleryInlineLoadParameters(loadPhotoShowParameters)
        val photoGalleryInlineBannerLoadParameters = PhotoShowControllerInlineBannerLoadParamsHelper.createPhotoGalleryInlineBannerLoadParameters(loadPhotoShowParameters)
        val photoGalleryDetailAndAdSingle = fetchGalleryDetail(photoGalleryDetailLoadParams, photoGalleryInlineLoadParameters, photoGalleryInlineBannerLoadParameters, PhotoShowViewModel.PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING)
        val photoGalleryListLoadParams = PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryListLoadParameters(loadPhotoShowParameters)
        fetchListOfGalleries(photoGalleryDetailAndAdSingle, photoGalleryListLoadParams)
    }

    /**
     * Mixes the deeplink result with the original loadPhotoShowParams to build every parameter
     * set. The order of steps is the same as in triggerDataFetchWithLoadPhotoShowParams.
     */
    private fun triggerDataFetchWithDeeplinkResult(deeplinkResult: PhotoGalleryDeeplinkResult) {
        val favouritePublicationStripDataLoadParams = PhotoShowControllerDataLoadParamsHelper.createPhotoShowFavouritePublicationStripDataLoadParamsWithDeeplinkResult(deeplinkResult)
        fetchFavouritePublicationStripData(favouritePublicationStripDataLoadParams)
        val photoGalleryDetailLoadParams = PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryDetailLoadParametersWithDeeplinkResult(deeplinkResult, loadPhotoShowParams)
        val photoGalleryInlineLoadParameters = PhotoShowControllerInlineAdDataLoadParamsHelper.createPhotoGalleryInlineLoadParametersWithDeeplinkResult(deeplinkResult, loadPhotoShowParams)
        val photoGalleryInlineBannerLoadParameters = PhotoShowControllerInlineBannerLoadParamsHelper.createPhotoGalleryInlineBannerLoadParametersWithDeeplinkResult(deeplinkResult, loadPhotoShowParams)
        val photoGalleryDetailAndAdSingle = fetchGalleryDetail(photoGalleryDetailLoadParams, photoGalleryInlineLoadParameters, photoGalleryInlineBannerLoadParameters, PhotoShowViewModel.PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING)
        val photoGalleryListLoadParams = PhotoShowControllerDataLoadParamsHelper.createPhotoGalleryListLoadParametersWithDeeplinkResult(deeplinkResult, loadPhotoShowParams)
        fetchListOfGalleries(photoGalleryDetailAndAdSingle, photoGalleryListLoadParams)
    }

    private fun fetchFavouritePublicationStripData(favPubStripDataLoadParams: PhotoShowFavouritePublicationStripDataLoadParameters) =
            run {
                val favStripObservable = photoShowFavouritePublicationStripDataFetchInteractor.fetchFavouritePublicationStripData(favPubStripDataLoadParams)
                val favStripSubscribeDisposable = photoShowPresenter.subscribeToFavouritePublicationStripDataFetchObservable(favStripObservable, viewModel)
                addDisposable(favStripSubscribeDisposable)
            }

    /**
     * zipWith pairs the n-th detail emission with the n-th list emission and keeps only the list.
     * Because of this the presenter never gets a list before a detail, and gets none if the detail
     * never emits. The one-second delay pushes delivery back further. Example: list ready at 0.2s
     * and detail at 0.4s means zip emits at 0.4s and the presenter receives the list at 1.4s.
     */
    private fun fetchListOfGalleries(photoGalleryDetailSingle: BehaviorSubject<ResponseModel<PhotoGalleryDetail>>, galleryListLoadParams: PhotoGalleryListLoadParameters) =
            run {
                val photoGalleyListObservable = photoGalleryListFetchInteractor.fetchPhotoGalleryList(galleryListLoadParams)
                // Pairs the list with the detail so the list is only emitted once the detail has arrived
                val photoGalleryListAfterDetailObservable = photoGalleryDetailSingle.zipWith(photoGalleyListObservable) { _, photoGalleryList -> photoGalleryList }
                val photoGalleryListSubscribeDisposable = photoShowPresenter.subscribeToPhotoGalleryListFetchObservable(photoGalleryListAfterDetailObservable.delay(1, TimeUnit.SECONDS), viewModel)
                addDisposable(photoGalleryListSubscribeDisposable)
            }

    /**
     * Returns a BehaviorSubject rather than the raw observable. It caches the latest detail
     * response, so the presenter and the later zip both see it even if they subscribe after it has
     * arrived.
     */
    private fun fetchGalleryDetail(photoGalleryDetailLoadParameters: PhotoGalleryDetailLoadParameters, photoGalleryInlineAdsLoadParameters: PhotoGalleryInlineAdsLoadParameters, photoGalleryInlineBannerLoadParameters : PhotoGalleryInlineBannerLoadParameters, galleryPageInsertionMode: PhotoShowViewModel.PhotoGalleryPageInsertionMode): BehaviorSubject<ResponseModel<PhotoGalleryDetail>> {
        val photoGalleryDetailAndAdObservablePair = preparePhotoGalleryDetailInteractor.preparePhotoGallery(photoGalleryDetailLoadParameters, photoGalleryInlineAdsLoadParameters, photoGalleryInlineBannerLoadParameters)
        val photoGalleryDetailBehavior = BehaviorSubject.create<ResponseModel<PhotoGalleryDetail>>()
        // Feeds every detail emission, completion and error into the subject. An error therefore
        // also ends the zipped list stream in fetchListOfGalleries.
        photoGalleryDetailAndAdObservablePair.first.subscribe(photoGalleryDetailBehavior)
        val photoGalleryDetailSubscribeDisposable = photoShowPresenter.subscribeToPhotoGalleryDetailFetchObservable(photoGalleryDetailBehavior, galleryPageInsertionMode, viewModel)
        // The ad observable is the second element of the pair and is subscribed independently of
        // the detail, so ads can arrive in either order relative to it.
        val photoGalleryAdSubscribeDisposable = photoShowPresenter.subscribeToAdsFetchObservable(photoGalleryDetailAndAdObservablePair.second, viewModel)
        addDisposable(photoGalleryDetailSubscribeDisposable)
        addDisposable(photoGalleryAdSubscribeDisposable)
        return photoGalleryDetailBehavior
    }

    /**
     * When the view model holds a deeplink result, returns parameters rebuilt with that result's
     * publicationInformation. Otherwise returns loadPhotoShowParams unchanged.
     */
    private fun getModifiedLoadShowParamsBasedOnDeeplink(): LoadPhotoShowParameters {
        viewModel.observeDeeplinkResult().getValue().let {
            return if (it != null) {
                loadPhotoShowParams.toBuilder().setPublicationInformation(it.publicationInformation).build()
            } else {
                loadPhotoShowParams
            }
        }
    }

    /**
     * Gives the presenter the view model and registers this controller as the previous/next
     * trigger before creating the paginated source. This means the source can call
     * startNextGalleryDetailFetch or startPreviousGalleryDetailFetch as soon as it exists.
     */
    override fun onCreate() {
        super.onCreate()
        photoShowPresenter.setViewModelInPaginatedSource(viewModel)
        photoShowPresenter.setPreviousNextLoadTrigger(this)
        photoShowPresenter.createPaginatedSource(viewModel)
    }

    /**
     * Reports visibility to the presenter before the base controller's resume handling runs.
     * onPause does the same for invisibility.
     */
    override fun onResume() {
        photoShowPresenter.screenIsVisible(viewModel)
        super.onResume()
    }

    override fun onPause() {
        photoShowPresenter.screenIsInVisible(viewModel)
        super.onPause()
    }

    /**
     * Builds a new AdsHelper on each call, replacing any earlier one, when bottom ad parameters
     * are present. Without them the existing helper is left as it is. created() starts the helper,
     * and its responses return through handleSuccessResponse with this controller as the
     * interface.
     */
    fun refreshAds(){
        val bottomAdItem = viewModel.observeBottomAdsParameters().getValue()
        if (bottomAdItem != null) {
            adsHelper = AdsHelper(adsGateway, bottomAdItem, this)
            adsHelper!!.created()
        }
    }
}
