/*
 * Holds the state of a vertically paged photo gallery screen and hands it to the view as RxJava
 * streams. Setters push values into subjects, and the observe methods return those same subjects.
 * Behavior subjects replay their latest value to late subscribers, while publish subjects reach
 * only current ones. setPaginatedSource must run before insertPage, itemCount or
 * updatePrevNextAvailability, because each of them reads the lateinit source. Adjacent page
 * inserts are gated on the top and bottom displayed gallery indices, which stay -1 until set and
 * return to -1 on reset.
 */
package com.fentatro.dorlavia.presenter.photoshow

import io.reactivex.Observable

import io.reactivex.subjects.BehaviorSubject

import com.clumob.listitem.controller.source.ArraySource
import com.clumob.listitem.controller.source.PaginatedSource
import com.fentatro.dorlavia.entity.PhotoBottomAdsResponse
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem
import com.fentatro.dorlavia.entity.photoshow.PhotoGalleryDeeplinkResult
import com.fentatro.dorlavia.entity.photoshow.gallery.PageInfo
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController

import io.reactivex.subjects.PublishSubject

class PhotoShowViewModel : ScreenViewModel() {
    /**
     * As a PublishSubject, a position emitted before the view subscribes is lost.
     */
    private val initialPositionOfFirstGallery = PublishSubject.create<Int>()
    /**
     * Starts at false, so a new subscriber sees the screen as out of focus until setInFocus runs.
     */
    private val screenFocusObserver = BehaviorSubject.createDefault(false)
    private val paginatedSourceObserver =
        BehaviorSubject.create<PaginatedSource<PhotoShowBaseVerticalItemController>>()
    private val publicationInfoObserver =
        BehaviorSubject.create<FavouritePublicationViewItem>()
    private val deeplinkResultBehaviorSubject =
        BehaviorSubject.create<PhotoGalleryDeeplinkResult>()
    private val bottomAdRefreshed = PublishSubject.create<PhotoBottomAdsResponse>()
    private val bottomAdsParameters = BehaviorSubject.create<ArticleAdItem>()
    /**
     * Receives the size of each page placed above existing content, and only in
     * INSERT_BEFORE_EXISTING mode.
     */
    private val topPageInsertionSizeBehaviorSubject = BehaviorSubject.create<Int>()
    private val adsRefreshAfterXItemScroll = BehaviorSubject.create<Int>()
    /**
     * Reading this before setPaginatedSource throws UninitializedPropertyAccessException.
     */
    private lateinit var paginatedSource: PaginatedSource<PhotoShowBaseVerticalItemController>
    private val displayErrorScreen = PublishSubject.create<Boolean>()
    /**
     * -1 means no displayed range is known yet, and isAdjacentPageInsertionValid refuses adjacent
     * inserts while either bound is -1.
     */
    var topMostDisplayedPhotoGalleryIndex = -1
        private set
    internal var bottomMostDisplayedPhotoGalleryIndex = -1
        private set
    var pageInfo: PageInfo? = null
        private set
    /**
     * These public flags are cleared by reset, but nothing in this class reads them.
     */
    var isNextPhotoGalleryLoading: Boolean = false
    var isPreviousPhotoGalleryLoading: Boolean = false


    enum class PhotoGalleryPageInsertionMode {
        INSERT_NO_EXISTING,
        INSERT_BEFORE_EXISTING,
        INSERT_AFTER_EXISTING
    }

    private fun createDisplayElementSourceWithItems(
        displayElementControllers: List<PhotoShowBaseVerticalItemController>
    ): ArraySource<PhotoShowBaseVerticalItemController> {
        val source = ArraySource<PhotoShowBaseVerticalItemController>()
        source.setItems(displayElementControllers)
        return source
    }

    // Inserting next to existing pages needs a known displayed gallery range
    private fun isAdjacentPageInsertionValid(photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode): Boolean {
        return photoGalleryPageInsertionMode != PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING
                && topMostDisplayedPhotoGalleryIndex != -1
                && bottomMostDisplayedPhotoGalleryIndex != -1
    }

    internal fun displayError() {
        displayErrorScreen.onNext(true)
    }

    internal fun insertPage(
        displayElementControllers: List<PhotoShowBaseVerticalItemController>,
        photoGalleryPageInsertionMode: PhotoGalleryPageInsertionMode
    ) {
        // Each call wraps the controllers in a new ArraySource, so every insert adds one separate
        // page.
        val source = createDisplayElementSourceWithItems(displayElementControllers)
        when (photoGalleryPageInsertionMode) {
            // When the range is unknown the page is dropped without any signal, for example with
            // top -1 and bottom 3 nothing is added.
            PhotoGalleryPageInsertionMode.INSERT_AFTER_EXISTING -> if (isAdjacentPageInsertionValid(
                    photoGalleryPageInsertionMode
                )
            ) {
                paginatedSource.addPageInBottom(source)
            }

            PhotoGalleryPageInsertionMode.INSERT_BEFORE_EXISTING -> if (isAdjacentPageInsertionValid(
                    photoGalleryPageInsertionMode
                )
            ) {
                paginatedSource.addPageOnTop(source)
                // Emitted after the page is added, and an empty list emits 0.
                topPageInsertionSizeBehaviorSubject.onNext(displayElementControllers.size)
            }

            // No range check is made here, so the first page is added even while both indices are
            // still -1.
            PhotoGalleryPageInsertionMode.INSERT_NO_EXISTING -> paginatedSource.addPageOnTop(source)
        }
    }

    fun itemCount(): Int {
        return paginatedSource.getItemCount()
    }

    fun observeAdsRefreshAfterXItemScroll(): Observable<Int> {
        return adsRefreshAfterXItemScroll
    }

    fun observeBottomAds(): Observable<PhotoBottomAdsResponse> {
        return bottomAdRefreshed
    }

    fun observeBottomAdsParameters(): BehaviorSubject<ArticleAdItem> {
        return bottomAdsParameters
    }

    fun observeDeeplinkResult(): BehaviorSubject<PhotoGalleryDeeplinkResult> {
        return deeplinkResultBehaviorSubject
    }

    fun observeDisplayErrorScreen(): PublishSubject<Boolean> {
        return displayErrorScreen
    }

    fun observeInitialPositionOfFirstGallery(): Observable<Int> {
        return initialPositionOfFirstGallery
    }

    fun observePaginatedSource(): Observable<PaginatedSource<PhotoShowBaseVerticalItemController>> {
        return paginatedSourceObserver
    }

    fun observePublicationInformation(): Observable<FavouritePublicationViewItem> {
        return publicationInfoObserver
    }

    fun observeScreenFocus(): Observable<Boolean> {
        return screenFocusObserver
    }

    internal fun removeError() {
        displayErrorScreen.onNext(false)
    }

    /**
     * Only the indices and loading flags are reset, while the paginated source, pageInfo and the
     * values held by the subjects are kept.
     */
    fun reset() {
        topMostDisplayedPhotoGalleryIndex = -1
        bottomMostDisplayedPhotoGalleryIndex = -1
        isNextPhotoGalleryLoading = false
        isPreviousPhotoGalleryLoading = false
    }

    internal fun setAdsRefreshAfterXItemScrollValue(value: Int) {
        adsRefreshAfterXItemScroll.onNext(value)
    }

    internal fun setBottomAdsRequestParameters(articleAdItem: ArticleAdItem) {
        bottomAdsParameters.onNext(articleAdItem)
    }

    internal fun setBottomMostPhotoGalleryIndex(bottomMostPhotoGalleryIndex: Int) {
        this.bottomMostDisplayedPhotoGalleryIndex = bottomMostPhotoGalleryIndex
    }

    internal fun setFavouritePublicationStripData(favouritePublicationViewItem: FavouritePublicationViewItem) {
        publicationInfoObserver.onNext(favouritePublicationViewItem)
    }

    internal fun setFirstDisplayPositionOfInitialGallery(position: Int) {
        initialPositionOfFirstGallery.onNext(position)
    }

    internal fun setInFocus() {
        screenFocusObserver.onNext(true)
    }

    internal fun setOutOfFocus() {
        screenFocusObserver.onNext(false)
    }

    internal fun setPageInfo(pageInfo: PageInfo) {
        this.pageInfo = pageInfo
    }

    internal fun setPaginatedSource(paginatedSource: PaginatedSource<PhotoShowBaseVerticalItemController>) {
        // The field is assigned before emitting, so a subscriber that reacts at once can already
        // call itemCount.
        this.paginatedSource = paginatedSource
        paginatedSourceObserver.onNext(paginatedSource)
    }

    internal fun setPhotoGalleryDeeplinkResult(deeplinkResult: PhotoGalleryDeeplinkResult) {
        deeplinkResultBehaviorSubject.onNext(deeplinkResult)
    }

    internal fun setTopMostPhotoGalleryIndex(topMostPhotoGalleryIndex: Int) {
        this.topMostDisplayedPhotoGalleryIndex = topMostPhotoGalleryIndex
    }

    internal fun updateBottomAds(adsResponse: PhotoBottomAdsResponse) {
        bottomAdRefreshed.onNext(adsResponse)
    }

    fun updatePrevNextAvailability() {
        // The bottom loader is refreshed before the top one.
        paginatedSource.updateBottomLoader()
        paginatedSource.updateTopLoader()
    }
}
