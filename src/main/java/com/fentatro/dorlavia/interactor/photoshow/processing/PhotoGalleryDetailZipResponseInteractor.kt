/*
 * Merges a gallery fetch with an inline-ad fetch and an inline-banner fetch into one
 * ResponseModel<PhotoGalleryDetail>. zipResponses pairs the three streams and passes each triple
 * to processResponseModels. If the gallery fetch failed, that method returns a failure at once.
 * Otherwise it builds a new display list: insertInlineAdsAndBanners mixes ads and banners in among
 * the gallery items, and insertTitleElement may put a title first for vertical galleries. A failed
 * ad or banner fetch does not fail the result; those elements are just left out. Each placed item
 * is rebuilt with its list slot as indexInList.
 */
package com.fentatro.dorlavia.interactor.photoshow.processing

import io.reactivex.Observable
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryAds
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDetail
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineAd
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryInlineBannerInfo
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryTitle
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters

class PhotoGalleryDetailZipResponseInteractor {

    fun zipResponses(
        galleryFetchObservable: Observable<ResponseModel<PhotoGalleryDetail>>,
        inlineAdFetchObservable: Observable<ResponseModel<PhotoGalleryAds>>,
        inlineBannerInfoFetchObservable: Observable<ResponseModel<PhotoGalleryInlineBannerInfo>>
    ): Observable<ResponseModel<PhotoGalleryDetail>> {
        // Observable.zip emits nothing until all three sources have emitted, and it pairs their
        // nth values, so each result waits for the slowest fetch.
        return Observable.zip(
            galleryFetchObservable,
            inlineAdFetchObservable,
            inlineBannerInfoFetchObservable) {
                galleryDetailResponseModel,
                adsResponseModel,
                bannersResponseModel ->
                processResponseModels(galleryDetailResponseModel, adsResponseModel, bannersResponseModel)
        }
    }

    private fun processResponseModels(
        galleryFetchResponseModel: ResponseModel<PhotoGalleryDetail>,
        inlineAdFetchResponseModel: ResponseModel<PhotoGalleryAds>,
        inlineBannersFetchResponseModelInfo: ResponseModel<PhotoGalleryInlineBannerInfo>
    ): ResponseModel<PhotoGalleryDetail> {
        // Only the gallery result is required; when it failed, the ad and banner results are
        // discarded.
        if (!galleryFetchResponseModel.isSuccess) return createGalleryDetailLoadFailedResponse(galleryFetchResponseModel)

        // A successful gallery response must carry data, or the !! throws inside the zip function,
        // which Rx delivers as an error on the stream.
        val photoGalleryDetail = galleryFetchResponseModel.data!!

        val mutablePhotoGalleryDisplayItem =
            insertInlineAdsAndBanners(photoGalleryDetail, inlineAdFetchResponseModel, inlineBannersFetchResponseModelInfo)

        // The title is inserted after ads and banners are placed, so it shifts every element down
        // one slot without changing any indexInList already assigned.
        if (photoGalleryDetail.photoGalleryDetailLoadParameters.isVertical) {
            insertTitleElement(mutablePhotoGalleryDisplayItem, photoGalleryDetail)
        }

        return createSuccessfulGalleryDetailLoadResponseModel(
            photoGalleryDetail.photoGalleryDetailLoadParameters,
            mutablePhotoGalleryDisplayItem,
            photoGalleryDetail.adsRefreshAfterXItemScrollValue
        )
    }

    /**
     * Builds a list in which each slot takes an ad mapped to that slot, or else a banner that is
     * due, or else the next gallery item; every gallery item is included, in order.
     */
    private fun insertInlineAdsAndBanners(
        photoGalleryDetail: PhotoGalleryDetail,
        inlineAdFetchResponseModel: ResponseModel<PhotoGalleryAds>,
        inlineBannersFetchResponseModelInfo: ResponseModel<PhotoGalleryInlineBannerInfo>
    ): MutableList<PhotoGalleryDisplayElement> {
        val photoGalleryContents = photoGalleryDetail.contents

        val mutablePhotoGalleryDisplayItem = mutableListOf<PhotoGalleryDisplayElement>()

        // Ads are keyed by their position field, and when two share a position, associateBy keeps
        // the later one. A failed fetch or a null ad list gives an empty map.
        val inlinePhotoGalleryAd = if (inlineAdFetchResponseModel.isSuccess && inlineAdFetchResponseModel.data!!.photoGalleryInlineAds != null)
            inlineAdFetchResponseModel.data!!.photoGalleryInlineAds!!.associateBy({it.position}, {it})
        else
            hashMapOf<Int, PhotoGalleryInlineAd>()

        // A failed banner fetch leaves out banners entirely.
        val inlinePhotoGalleryBanners: PhotoGalleryInlineBannerInfo? = if (inlineBannersFetchResponseModelInfo.isSuccess)
            inlineBannersFetchResponseModelInfo.data else null

        var elementIndex = 0
        // newsItemPosition grows with every added element, so it always equals the list size
        // before the add, and a photo's indexInList is its real slot.
        var newsItemPosition = 0

        // An inline ad or banner due at the current list position goes in before the next gallery item
        while (elementIndex < photoGalleryContents.size) {
            // Example with startPosition 2, interval 3 and an ad at position 2: slots 0 and 1 take
            // gallery items, slot 2 takes the ad because ads win, slot 3 takes the next item, and
            // the banner first appears at slot 6.
            val inlinePhotoGalleryElement =
                inlinePhotoGalleryDisplayElementForPosition(
                    mutablePhotoGalleryDisplayItem.size,
                    inlinePhotoGalleryAd,
                    inlinePhotoGalleryBanners
                )?.takeUnless {
                    // A banner is refused when the previous element is already a banner. With
                    // interval 0 every slot from startPosition is due, so banners and items
                    // alternate; without this guard, banners would fill every slot and the loop,
                    // which only advances on gallery items, would not finish.
                    it.photoGalleryContentType == PhotoGalleryContentType.BANNER &&
                        mutablePhotoGalleryDisplayItem.lastOrNull()?.photoGalleryContentType == PhotoGalleryContentType.BANNER
                }
            val displayGalleryElement =
                inlinePhotoGalleryElement ?:
                indexMutatedPhotoGalleryDisplayElement(photoGalleryContents[elementIndex++], newsItemPosition)
            mutablePhotoGalleryDisplayItem.add(displayGalleryElement)
            newsItemPosition++
        }

        // After the last gallery item, one more slot is checked, so an ad or banner due right at
        // the end is appended; ads mapped further out are dropped. This check has no
        // banner-after-banner guard, and with empty contents it is the only check, at slot 0.
        val inlinePhotoGalleryElement =
            inlinePhotoGalleryDisplayElementForPosition(
                mutablePhotoGalleryDisplayItem.size,
                inlinePhotoGalleryAd,
                inlinePhotoGalleryBanners
            )
        if (inlinePhotoGalleryElement != null)
            mutablePhotoGalleryDisplayItem.add(inlinePhotoGalleryElement)

        return mutablePhotoGalleryDisplayItem
    }

    /**
     * Adds nothing when the detail's title is null. The title reports indexInList 0, the same
     * index as the element it pushes down to slot 1.
     */
    private fun insertTitleElement(
        mutableDisplayElements: MutableList<PhotoGalleryDisplayElement>,
        photoGalleryDetail: PhotoGalleryDetail
    ) {
        photoGalleryDetail.title?.let {
            val titleContentElement = PhotoGalleryTitle.builder().setTitle(it).setIndexInList(0).build()
            val displayElement = PhotoGalleryDisplayElement.builder()
                .setPhotoGalleryContentType(PhotoGalleryContentType.TITLE)
                .setPhotoGalleryContent(titleContentElement)
                .build()
            mutableDisplayElements.add(0, displayElement)
        }
    }

    /**
     * Only Photo content is re-indexed and tagged PHOTO; any other content keeps its existing
     * indexInList and type.
     */
    private fun indexMutatedPhotoGalleryDisplayElement(
        photoGalleryDisplayElement: PhotoGalleryDisplayElement,
        checkPosition: Int
    ): PhotoGalleryDisplayElement {
        return when(photoGalleryDisplayElement.photoGalleryContent) {
            is Photo -> mutatePhotoIndex(photoGalleryDisplayElement.photoGalleryContent as Photo, checkPosition)
            else -> photoGalleryDisplayElement
        }
    }

    /**
     * Ads are checked first, so an ad at a position blocks a banner due there. A banner is due at
     * startPosition and then every interval + 1 slots: start 2 with interval 3 gives 2, 6, 10.
     */
    private fun inlinePhotoGalleryDisplayElementForPosition(
        checkPosition: Int,
        inlineAds: Map<Int, PhotoGalleryInlineAd>,
        inlineBanners: PhotoGalleryInlineBannerInfo?
    ): PhotoGalleryDisplayElement? {
        return when {
            inlineAds.containsKey(checkPosition) -> wrappedInlineAd(inlineAds[checkPosition]!!, checkPosition)
            inlineBanners != null && checkPosition >= inlineBanners.startPosition &&
                ((checkPosition - inlineBanners.startPosition) % (inlineBanners.interval + 1) == 0) ->
                wrappedBannerDisplayItem(inlineBanners, checkPosition)
            else -> null
        }
    }

    private fun mutatePhotoIndex(photo: Photo, indexValue: Int): PhotoGalleryDisplayElement {
        val updatedArticleShowElement = photo.toBuilder()
            .setIndexInList(indexValue)
            .build()
        return PhotoGalleryDisplayElement.builder()
            .setPhotoGalleryContentType(PhotoGalleryContentType.PHOTO)
            .setPhotoGalleryContent(updatedArticleShowElement)
            .build()
    }

    private fun wrappedInlineAd(inlineAd: PhotoGalleryInlineAd, indexValue: Int): PhotoGalleryDisplayElement {
        // With no else branch, this when expression must cover every AdsSlotType value, so a new
        // slot type needs a mapping here before the code compiles.
        val contentType = when (inlineAd.articleAdItem.slotType) {
            AdsSlotType.CTN_TYPE_SLOT_LIST,
            AdsSlotType.CTN_TYPE_SLOT_LIST_COMPACT,
            AdsSlotType.CTN_TYPE_SLOT_DETAIL,
            AdsSlotType.CTN_TYPE_SLOT_BRIEF,
            AdsSlotType.CTN_TYPE_SLOT_FULLSCREEN_ADS,
            AdsSlotType.CTN_TYPE_SLOT_HORIZONTAL_SLIDE,
            AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE,
            AdsSlotType.CTN_TYPE_SLOT_LIST_MEDIUM,
            AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE_SLIDE -> PhotoGalleryContentType.CTN_BIG
            AdsSlotType.CTN_TYPE_SLOT_ATF_BIG,
            AdsSlotType.CTN_TYPE_SLOT_ATF_SMALL -> PhotoGalleryContentType.CTN_SMALL
            AdsSlotType.DFP_TYPE_SLOT_HEADER,
            AdsSlotType.DFP_TYPE_SLOT_DETAIL,
            AdsSlotType.DFP_TYPE_SLOT_FOOTER -> PhotoGalleryContentType.DFP

        }

        val updatedArticleAdItem = inlineAd.toBuilder()
            .setIndexInList(indexValue)
            .build()

        return PhotoGalleryDisplayElement.builder()
            .setPhotoGalleryContentType(contentType)
            .setPhotoGalleryContent(updatedArticleAdItem)
            .build()
    }

    private fun wrappedBannerDisplayItem(inlineBanner: PhotoGalleryInlineBannerInfo, indexValue: Int): PhotoGalleryDisplayElement {
        // Every banner slot reuses the same banner object, copied with its own indexInList.
        val updatedBanner = inlineBanner.banner.toBuilder()
            .setIndexInList(indexValue)
            .build()
        return PhotoGalleryDisplayElement.builder()
            .setPhotoGalleryContentType(PhotoGalleryContentType.BANNER)
            .setPhotoGalleryContent(updatedBanner)
            .build()
    }

    private fun createGalleryDetailLoadFailedResponse(photoGalleryDetailResponseModel: ResponseModel<PhotoGalleryDetail>): ResponseModel<PhotoGalleryDetail> {
        // Keeps the fetch's own exception when there is one; otherwise a generic RuntimeException
        // is used.
        val error = photoGalleryDetailResponseModel.exception
            ?: RuntimeException("Failed to fetch gallery details")
        return ResponseModel.createResponse(false, null, error)
    }

    /**
     * Id, index and title come from the load parameters, not the fetched detail; of the fetched
     * detail, only the ad refresh value carries over, next to the new contents.
     */
    private fun createSuccessfulGalleryDetailLoadResponseModel(
        photoGalleryDetailLoadParameters: PhotoGalleryDetailLoadParameters,
        mutableDisplayElements: List<PhotoGalleryDisplayElement>,
        adsRefreshAfterXItemScrollValue: Int
    ): ResponseModel<PhotoGalleryDetail> {
        val newPhotoGalleryDetail = PhotoGalleryDetail.builder()
            .setGalleryId(photoGalleryDetailLoadParameters.id)
            .setIndex(photoGalleryDetailLoadParameters.index)
            .setTitle(photoGalleryDetailLoadParameters.title)
            .setContents(mutableDisplayElements)
            .setAdsRefreshAfterXItemScrollValue(adsRefreshAfterXItemScrollValue)
            .setPhotoGalleryDetailLoadParameters(photoGalleryDetailLoadParameters)
            .build()
        return ResponseModel.createResponse(true, newPhotoGalleryDetail, null)
    }
}
