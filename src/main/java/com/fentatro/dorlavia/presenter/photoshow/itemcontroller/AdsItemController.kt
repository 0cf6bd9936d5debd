/*
 * Drives one inline-ad row in the vertical photo gallery. An AdsHelper built from the element's
 * ArticleAdItem loads the ad and calls back handleSuccessResponse, which stores the response,
 * remaps the content type from the ad subtype and clears the cached view type. Lifecycle calls
 * reach the helper after the base created() and before the base destroyed(). After a load or a
 * reset, listeners hear of the change through itemUpdatePublisher when canNotifyChanges is true,
 * and always through the reloadView subject.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller

import com.fentatro.dorlavia.entity.AdsResponse
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType
import com.fentatro.dorlavia.entity.articleShow.ads.AdType
import com.fentatro.dorlavia.entity.articleShow.ads.AdsEnumMapper
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineAd
import com.fentatro.dorlavia.gateway.AdsGateway
import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss
import com.fentatro.dorlavia.log.AppLog
import com.fentatro.dorlavia.presenter.ads.AdsHelper

import io.reactivex.subjects.PublishSubject

class AdsItemController(
        val photoGalleryDisplayElement: PhotoGalleryDisplayElement,
        private val parentId: Int,
        @PhotoShowScope private val photoHorizontalShowDismiss: PhotoHorizontalShowDismiss,
        private val adsGateway: AdsGateway)
    : PhotoShowBaseVerticalItemController(photoGalleryDisplayElement, parentId), AdsHelper.AdsHelperInterface {

    /**
     * Starts as the element's content type. handleSuccessResponse replaces it with the type mapped
     * from the ad subtype. reset() sets it to null so the base major type is used again.
     */
    private var photoContentType: PhotoGalleryContentType? = photoGalleryDisplayElement.getPhotoGalleryContentType()

    /**
     * Built during construction, so the gallery content must already be a PhotoGalleryInlineAd, or
     * getArticleAdItem throws ClassCastException.
     */
    private val adsHelper = AdsHelper(adsGateway, getArticleAdItem(), this)

    private fun getArticleAdItem(): ArticleAdItem {
        val photoGalleryInlineAd = photoGalleryDisplayElement.getPhotoGalleryContent() as PhotoGalleryInlineAd
        return photoGalleryInlineAd.getArticleAdItem()
    }

    override fun created() {
        super.created()
        AppLog.d("Alex", "AdsItemController created : ${this} ${getId()}")
        adsHelper.created()
    }

    override fun destroyed() {
        AppLog.d("Alex", "AdsItemController destroyed : ${this} ${getId()}")
        // Cleared before the helper is torn down, so a destroyed row keeps no ad response.
        this.adsResponse = null
        adsHelper.destroyed()
        super.destroyed()
    }

    fun dismissDialog() {
        photoHorizontalShowDismiss.dismiss()
    }

    override fun getAdType(): AdType? {
        // Only CTN_BIG, CTN_SMALL and DFP map to an ad type; any other major type gives null.
        return when(getPhotoContentMajorType()) {
            PhotoGalleryContentType.CTN_BIG -> AdType.CTN_BIG
            PhotoGalleryContentType.CTN_SMALL -> AdType.CTN_SMALL
            PhotoGalleryContentType.DFP -> AdType.DFP
            else -> null
        }
    }

    /**
     * Adds parentId to the element hash so the same element under different parents gets distinct
     * ids, e.g. hash 500 under parent 3 gives 503.
     */
    override fun getId(): Long {
        return super.getId() + parentId
    }

    override fun getPhotoContentMajorType(): PhotoGalleryContentType {
        return photoContentType ?: super.getPhotoContentMajorType()
    }

    override fun getPhotoContentMinorType(): Int {
        // Until the helper reports a slot type, the ordinal of DFP_TYPE_SLOT_DETAIL is used as the
        // minor type.
        val adsSlotType = adsHelper.getAdsSlotType() ?: AdsSlotType.DFP_TYPE_SLOT_DETAIL
        return adsSlotType.ordinal
    }

    override fun handleSuccessResponse(adSubType: AdSubType, adsResponse: AdsResponse) {
        this.adsResponse = adsResponse
        photoContentType = AdsEnumMapper().mapAdSubtypeToPhotoContent(adSubType)
        // Setting -1 makes the base getType() recompute from the new major and minor types on its
        // next call.
        super.setType(-1)
        if(canNotifyChanges) { itemUpdatePublisher.publish(this) }
        reloadView.onNext(true)
    }

    var adsResponse: AdsResponse? = null
        private set

    var canNotifyChanges = true

    private val reloadView = PublishSubject.create<Boolean>()
    fun observerReloadView() = reloadView

    override fun reset() {
        photoContentType = null
        super.setType(-1)
        if(canNotifyChanges) { itemUpdatePublisher.publish(this) }
        this.reloadView.onNext(true)
    }
}
