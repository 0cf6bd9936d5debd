/*
 * Answers the paginated source's paging calls from the PhotoShowViewModel's window of displayed
 * gallery indices and its pageInfo. It asks the PreviousNextLoadTrigger to fetch the gallery just
 * below or just above that window. Both setters must run before any callback, because the view
 * model is lateinit and the trigger is force-unwrapped when a load starts.
 */
package com.fentatro.dorlavia.presenter.photoshow

import com.clumob.listitem.controller.source.PaginatedSource
import com.clumob.listitem.controller.source.ItemControllerSource
import com.fentatro.dorlavia.log.AppLog

/**
 * Handles paginated scrolling of PhotoShow.
 */
class PhotoShowPaginatedSourceCallback : PaginatedSource.PageCallback {
    private var previousNextLoadTrigger: PreviousNextLoadTrigger? = null
    private lateinit var photoShowViewModel: PhotoShowViewModel

    override fun hasMoreBottomPage(): Boolean {
        // While a next fetch is in flight, report no further page so the same index is not
        // requested twice.
        if(photoShowViewModel.isNextPhotoGalleryLoading)
        {
            return false
        }
        val pageInfo = photoShowViewModel.pageInfo ?: return false
        // With tr = 10 and a bottom index of 9, this returns true and the next load fetches index
        // 10; at 10 it returns false.
        return photoShowViewModel.bottomMostDisplayedPhotoGalleryIndex < pageInfo.tr
    }

    override fun hasMoreTopPage(): Boolean {
        if(photoShowViewModel.isPreviousPhotoGalleryLoading)
        {
            return false
        }
        if (photoShowViewModel.pageInfo == null) {
            return false
        }
        // A top index of 2 still has one page above it. At a top index of 1 there is none.
        return photoShowViewModel.topMostDisplayedPhotoGalleryIndex > 1
    }

    override fun loadNextBottomPage() {
        if(photoShowViewModel.isNextPhotoGalleryLoading)
        {
            return
        }

        val pageInfo = photoShowViewModel.pageInfo ?: return
        val nextGalleryIndexToBeLoaded = photoShowViewModel.bottomMostDisplayedPhotoGalleryIndex + 1
        if (nextGalleryIndexToBeLoaded <= pageInfo.tr) {
            AppLog.d("PhotoShowPaging", "loadNextBottomPage:")
            previousNextLoadTrigger!!.startNextGalleryDetailFetch(nextGalleryIndexToBeLoaded)
        }
    }

    override fun loadNextTopPage() {
        if(photoShowViewModel.isPreviousPhotoGalleryLoading)
        {
            return
        }
        photoShowViewModel.pageInfo ?: return
        val previousGalleryIndexToBeLoaded = photoShowViewModel.topMostDisplayedPhotoGalleryIndex - 1
        if (previousGalleryIndexToBeLoaded >= 0) {

            AppLog.d("PhotoShowPaging", "loadNextTopPage:")
            previousNextLoadTrigger!!.startPreviousGalleryDetailFetch(previousGalleryIndexToBeLoaded)
        }
    }

    fun setPhotoShowViewModel(photoShowViewModel: PhotoShowViewModel) {
        this.photoShowViewModel = photoShowViewModel
    }

    internal fun setPreviousNextLoadTrigger(aPreviousNextLoadTrigger: PreviousNextLoadTrigger) {
        previousNextLoadTrigger = aPreviousNextLoadTrigger
    }

    override fun unloadingBottomPage(source: ItemControllerSource<*>?) {
        AppLog.d("PhotoShowPaging", "unloadingBottomPage:")
        // The source is dropping the bottom page, so the bottom index moves up by one. For
        // example, 7 becomes 6, and index 7 is fetched again on the next bottom load.
        photoShowViewModel.setBottomMostPhotoGalleryIndex(photoShowViewModel.bottomMostDisplayedPhotoGalleryIndex - 1)
    }

    override fun unloadingTopPage(source: ItemControllerSource<*>?) {
        AppLog.d("PhotoShowPaging", "unloadingTopPage:")
        photoShowViewModel.setTopMostPhotoGalleryIndex(photoShowViewModel.topMostDisplayedPhotoGalleryIndex + 1)
    }
}
