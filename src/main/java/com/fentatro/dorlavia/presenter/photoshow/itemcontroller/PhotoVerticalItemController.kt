/*
 * Acts as the per-photo controller for the vertical photo show, turning each user action into a
 * call on an injected collaborator: the bookmark store, the share navigation, the
 * horizontal-screen navigation, the description visibility holder, the dismiss holder or the
 * analytics gateway. Bookmark changes first dispatch an analytics event built from the photo, then
 * return the store's Observable for the caller to subscribe to. The three share actions build the
 * same share parameters and differ only in which navigation entry receives them. Toggling the
 * description reads the current value of the shared description stream and calls the opposite
 * action. The gallery element and parentId are passed on to the base controller.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoShareParams
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway
import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowDescriptionDisplayInformation
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowHorizontalNavigation
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation

class PhotoVerticalItemController(
    val photoGalleryDisplayElement: PhotoGalleryDisplayElement,
    parentId: Int,
    private val bookMarkStore: PhotoShowBookMarkStore,
    private val photoShowNavigation: PhotoShowNavigation,
    private val photoShowHorizonalNavigation: PhotoShowHorizontalNavigation,
    @PhotoShowScope private val photoShowDescriptionDisplayInformation: PhotoShowDescriptionDisplayInformation,
    @PhotoShowScope private val photoHorizontalShowDismiss: PhotoHorizontalShowDismiss,
    private val photoShowAnalyticsGateway: PhotoShowAnalyticsGateway
) : PhotoShowBaseVerticalItemController(photoGalleryDisplayElement, parentId) {

    /**
     * Copies the headline, publication information, micron, web, section and detail URLs, section
     * name and parent GA from the photo, so every share path carries identical data.
     */
    private fun createPhotoShareParams(photo: Photo): PhotoShareParams {
        return PhotoShareParams.builder().setTitle(photo.getHeadline())
            .setPublicationInformation(photo.getPublicationInformation())
            .setMicronUrl(photo.getMicronUrl()).setWebUrl(photo.getWebUrl())
            .setSectionNameEnglish(photo.getSectionNameEnglish())
            .setSectionUrl(photo.getSectionUrl()).setParentGa(photo.getParentGA())
            .setDetailUrl(photo.getParentDetailUrl())
            .build()
    }

    /**
     * Feeds both the bookmarked and the unbookmarked events, so the two always carry the same
     * fields. The vertical-page and custom-dimension flags are fixed to true and from-home-page to
     * false; every other field is read from the photo.
     */
    private fun createPhotoShowAnalyticsParamsForBookmarkEvent(photo: Photo): PhotoShowAnalyticsParams {
        return PhotoShowAnalyticsParams.builder().setArticlePosition(photo.getArticlePosition())
            .setCTRLabel(photo.getCTRLabel())
            .setDetailUrl(photo.getParentDetailUrl())
            .setId(photo.getId())
            .setMicronUrl(photo.getMicronUrl()).setParentGA(photo.getParentGA())
            .setParentPhotoGalleryId(photo.getParentGalleryId())
            .setParentPhotoGallerySize(photo.parentGalleryPhotoCount)
            .setPhotoIndex(photo.getIndexInList())
            .setPhotoTitle(photo.getHeadline())
            .setVerticalPage(true)
            .setPosition(photo.getPosition())
            .setPublicationInformation(photo.getPublicationInformation())
            .setShouldSetCustomDimension(true)
            .setWebUrl(photo.getWebUrl())
            .setFromHomePage(false)
            .build()
    }

    private fun sendBookmarkedEvent(photo: Photo) {
        val analyticsParams = createPhotoShowAnalyticsParamsForBookmarkEvent(photo)
        photoShowAnalyticsGateway.dispatchPhotoBookmarkedEvent(analyticsParams)
    }

    private fun sendUnBookmarkedEvent(photo: Photo) {
        val analyticsParams = createPhotoShowAnalyticsParamsForBookmarkEvent(photo)
        photoShowAnalyticsGateway.dispatchPhotoUnBookmarkedEvent(analyticsParams)
    }

    /**
     * The analytics event is sent before the store is called, so it fires even if the returned
     * Observable is never subscribed or later fails. The `!!` throws a NullPointerException if the
     * store returns null.
     */
    fun addBookMark(photo: Photo): Observable<ResponseModel<String>> {
        sendBookmarkedEvent(photo)
        return bookMarkStore.addBookMark(photo)!!
    }

    /**
     * Reads the latest value held by the description stream rather than subscribing to it. A
     * missing value counts as hidden, so the first toggle before any value exists calls
     * showDescription.
     */
    fun changeDescriptionState() {
        var isDescriptionVisible =
            photoShowDescriptionDisplayInformation.observeDescriptionBehaviour()
                .getValue()
        isDescriptionVisible = if (isDescriptionVisible != null) isDescriptionVisible else false
        if (isDescriptionVisible!!) {
            photoShowDescriptionDisplayInformation.hideDescription()
        } else {
            photoShowDescriptionDisplayInformation.showDescription()
        }
    }

    fun dismissDialog() {
        photoHorizontalShowDismiss.dismiss()
    }

    /**
     * Returns the store's stream unchanged, and the `!!` throws if the store hands back null.
     */
    fun isBookMarked(photo: Photo): Observable<BookMarkState> {
        return bookMarkStore.isBookMarked(photo)!!
    }

    fun navigateToHorizontalMode(loadPhotoShowParameters: LoadPhotoShowParameters) {
        photoShowHorizonalNavigation.openHorizontalScreen(loadPhotoShowParameters)
    }

    fun observeDescriptionBehaviour(): Observable<Boolean> {
        return photoShowDescriptionDisplayInformation.observeDescriptionBehaviour()
    }

    /**
     * Mirrors addBookMark: the unbookmark event goes out first, then the store's removal
     * Observable is returned, and a null result throws.
     */
    fun removeBookMark(photo: Photo): Observable<ResponseModel<String>> {
        sendUnBookmarkedEvent(photo)
        return bookMarkStore.removeBookMark(photo)!!
    }

    fun sharePhoto(photo: Photo) {
        photoShowNavigation.openShare(createPhotoShareParams(photo))
    }

    fun sharePhotoViaFb(photo: Photo) {
        photoShowNavigation.openShareViaFb(createPhotoShareParams(photo))
    }

    fun sharePhotoViaShareSheet(photo: Photo) {
        photoShowNavigation.openShareViaShareSheet(createPhotoShareParams(photo))
    }

}
