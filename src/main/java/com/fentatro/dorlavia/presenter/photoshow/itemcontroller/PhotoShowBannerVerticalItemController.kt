/*
 * Controls a product-banner row. On attach it subscribes to the data store's fetch for the
 * element's Banner and pushes a successful container into a BehaviorSubject, which the view reads
 * through getValmeRoContainerObservable. created() must run before attach and before the view
 * subscribes, because the subject is lateinit and is replaced on each created(). Taps first
 * navigate through ValmeRoNavigation, then build and dispatch analytics on the background
 * scheduler. The common params carry the fixed affiliate name, the banner's section configuration
 * and the publication information.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller

import io.reactivex.Observable
import io.reactivex.Scheduler

import io.reactivex.subjects.BehaviorSubject

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRo
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.params.ValmeRoAnalyticsCommonParams
import com.fentatro.dorlavia.entity.photoshow.params.ValmeRoTapAnalyticsParams
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore
import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation

class PhotoShowBannerVerticalItemController(
        val photoGalleryDisplayElement: PhotoGalleryDisplayElement,
        parentId: Int,
        private val valmeRoBannerDataStore: ValmeRoBannerDataStore,
        private val valmeRoNav: ValmeRoNavigation,
               private val photoShowAnalyticsGateway: PhotoShowAnalyticsGateway,
        @DetailBackgroundThreadScheduler
        private val backgroundThreadScheduler: Scheduler
)
    : PhotoShowBaseVerticalItemController(photoGalleryDisplayElement, parentId) {

    /**
     * Replays the latest container to a view that subscribes late. Each created() makes a new
     * subject, so subscribers to an earlier one get no further items.
     */
    private lateinit var valmeRoContainerBehaviorSubject: BehaviorSubject<ValmeRoContainer>

    /**
     * Kept so that detached() can dispose a fetch that has not delivered yet.
     */
    private var dataFetchObserver: DisposableOnNextObserver<ResponseModel<ValmeRoContainer>>? = null

    private val AFFILIATE_NAME = "amazon"

    private fun createDataFetchObserver(banner: Banner)
            : DisposableOnNextObserver<ResponseModel<ValmeRoContainer>> {

        return object : DisposableOnNextObserver<ResponseModel<ValmeRoContainer>>() {
            /**
             * Handles the first emission and then disposes itself, so one attach delivers at most
             * one container.
             */
            override fun onNext(adContainerFetchResponseModel: ResponseModel<ValmeRoContainer>) {
                handleValmeRoContainerFetchResponseModel(adContainerFetchResponseModel, banner)
                dispose()
            }
        }
    }

    private fun createValmeRoAnalyticsCommonParams(valmeRoContainer: ValmeRoContainer)
            : ValmeRoAnalyticsCommonParams {

        val params = ValmeRoAnalyticsCommonParams.builder()
                .setAffiliateName(AFFILIATE_NAME)
                .setValmeRoSectionSpecificConfiguration(
                        valmeRoContainer.getBanner().getValmeRoSectionSpecificConfiguration()
                )
                .setPublicationInformation(valmeRoContainer.getPublicationInformation())
                .build()

        return params
    }

    private fun createValmeRoTapAnalyticsParams(valmeRo: ValmeRo,
                                                  valmeRoContainer: ValmeRoContainer,
                                                  position: Int)
            : ValmeRoTapAnalyticsParams {

        val params = createValmeRoAnalyticsCommonParams(valmeRoContainer)

        // Tap params wrap the common params and add the tapped product's position and name.
        val params1 = ValmeRoTapAnalyticsParams.builder()
                .setValmeRoAnalyticsCommonParams(params)
                .setPosition(position)
                .setProductName(valmeRo.getName())
                .build()

        return params1
    }

    private fun handleValmeRoContainerFetchResponseModel(adContainerFetchResponseModel: ResponseModel<ValmeRoContainer>,
                                                           banner: Banner) {
        // A failed response is dropped without notifying the view. A success must carry data,
        // otherwise the !! below throws NullPointerException.
        if (!adContainerFetchResponseModel.isSuccess()) { return }

        valmeRoContainerBehaviorSubject.onNext(adContainerFetchResponseModel.getData()!!)
    }

    private fun sendProductTapAnalytics(valmeRo: ValmeRo,
                                        valmeRoContainer: ValmeRoContainer,
                                        position: Int) {
        // Params are built and dispatched off the caller's thread, so the tap handler returns
        // before the analytics event is sent.
        backgroundThreadScheduler.scheduleDirect {
            val params = createValmeRoTapAnalyticsParams(valmeRo, valmeRoContainer, position)
                    photoShowAnalyticsGateway
                    .dispatchValmeRoTapEvent(params)
        }
    }

    private fun sendProductViewAllTapAnalytics(valmeRoContainer: ValmeRoContainer) {
        backgroundThreadScheduler.scheduleDirect {
            val params = createValmeRoAnalyticsCommonParams(valmeRoContainer)
                    photoShowAnalyticsGateway
                    .dispatchViewAllProductAdsTapEvent(params)
        }
    }

    override fun attached() {
        // Content must be a Banner, or this throws ClassCastException. Each attach subscribes a
        // new observer to the fetch for that banner; detached() disposes it.
        val banner = photoGalleryDisplayElement.getPhotoGalleryContent() as Banner
        dataFetchObserver = valmeRoBannerDataStore.observeValmeRoDataFetch(banner)
                .subscribeWith(createDataFetchObserver(banner))
    }

    override fun detached() {
        // Null before the first attach, when there is nothing to dispose.
        dataFetchObserver?.dispose()
    }

    override fun created() {
        valmeRoContainerBehaviorSubject = BehaviorSubject.create<ValmeRoContainer>()
    }

    fun getValmeRoContainerObservable() : Observable<ValmeRoContainer> {
        return valmeRoContainerBehaviorSubject
    }

    fun valmeRoTapped(valmeRo: ValmeRo,
                        valmeRoContainer: ValmeRoContainer,
                        position: Int) {

        // Navigation runs first on the caller's thread; the analytics event is only scheduled
        // afterwards.
        valmeRoNav.openValmeRo(valmeRo, valmeRoContainer, position)
        sendProductTapAnalytics(valmeRo, valmeRoContainer, position)
    }

    fun viewAllProductAdsTapped(valmeRoContainer: ValmeRoContainer) {
        valmeRoNav.openViewAllProductAds(valmeRoContainer)
        sendProductViewAllTapAnalytics(valmeRoContainer)
    }
}
