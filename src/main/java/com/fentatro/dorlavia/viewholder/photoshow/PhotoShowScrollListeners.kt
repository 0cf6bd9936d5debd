/*
 * Drives per-item visibility and periodic ad refresh from the scrolling of a grid-laid photo list.
 * Each scroll event and state change measures what share of each visible photo item shows and
 * passes it to the holder as a value from 0 to 10000. The same pass counts how far the first
 * visible position has advanced and requests an ad refresh each time that reaches
 * adRefreshTriggerItemCountCutOff. Detached photo items are reset to visibility 0.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentatro.dorlavia.gateway.gateway.AdsRefreshGateway
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel
import com.fentatro.dorlavia.viewholder.photoshow.viewholder.PhotoShowVerticalItemViewHolder

class PhotoShowScrollListeners(private val adsRefreshGateway: AdsRefreshGateway) : RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {

    private var recyclerView: RecyclerView? = null
    private var totalScrolledItemCount = 0
    private var photoShowViewModel: PhotoShowViewModel? = null
    private var firstVis = 0
    private var adRefreshTriggerItemCountCutOff = 10

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The list is captured only here, so state changes and detach events before the first
        // onScrolled do nothing.
        this.recyclerView = recyclerView
        calculateVisibilities()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        calculateVisibilities()
    }

    private fun calculateVisibilities() {
        val recyclerView = this.recyclerView ?: return
        val manager: GridLayoutManager = recyclerView.getLayoutManager() as GridLayoutManager
        // This local shadows the field; the field is updated only in refreshAdsIfRequired.
        val firstVis = manager.findFirstVisibleItemPosition()
        val lastVis = manager.findLastVisibleItemPosition()
        refreshAdsIfRequired(firstVis, lastVis)
        val globalRect = Rect()
        val rvRect = Rect()
        recyclerView.getGlobalVisibleRect(globalRect)
        // globalRect holds the list's on-screen bounds and rvRect each item's; an item reaching
        // past the list bottom uses list bottom minus item top, otherwise item bottom minus list
        // top, over item height. E.g. a 400-tall item at 800..1200 in a list ending at 1000 gives
        // 200 / 400 = 0.5, sent as 5000.
        for (pos in firstVis..lastVis) {
            val visibleView: View? = manager.findViewByPosition(pos)
            val phView = recyclerView.findViewHolderForAdapterPosition(pos)
            if (phView is PhotoShowVerticalItemViewHolder) {
                if (visibleView != null && visibleView.getHeight() > 0 && visibleView.getGlobalVisibleRect(
                        rvRect
                    )
                ) {
                    val vis: Float = if (rvRect.bottom >= globalRect.bottom) (globalRect.bottom - rvRect.top).toFloat() / visibleView.getHeight() else (rvRect.bottom - globalRect.top).toFloat() / visibleView.getHeight()
                    phView.setVisibility(convertToVisibilityFactor(
                            if (vis < 1f) vis else 1f
                        ))
                }
            }
        }
    }

    private fun convertToVisibilityFactor(vis: Float): Int {
        return (vis * 10000).toInt()
    }

    private fun refreshAdsIfRequired(first: Int, last: Int) {
        // Scrolling back lowers the count, so only net forward progress triggers; with cut-off 10,
        // first positions 0, 4, 11 give counts 4 then 11, which requests a refresh and resets to
        // 0.
        totalScrolledItemCount += first - firstVis
        if (totalScrolledItemCount >= adRefreshTriggerItemCountCutOff) {
            adsRefreshGateway.requestAdsRefresh()
            totalScrolledItemCount = 0
        }
        firstVis = first
    }

    override fun onChildViewAttachedToWindow(view: View) {}
    override fun onChildViewDetachedFromWindow(view: View) {
        recyclerView = recyclerView ?: return
        if (recyclerView!!.findContainingViewHolder(view) is PhotoShowVerticalItemViewHolder) {
            (recyclerView!!.findContainingViewHolder(view) as PhotoShowVerticalItemViewHolder?)!!.setVisibility(
                0)
        }
    }

    fun setAdRefreshTriggerItemCountCutOff(value: Int) {
        adRefreshTriggerItemCountCutOff = value
    }

    fun setPhotoShowViewModel(photoShowViewModel: PhotoShowViewModel) {
        this.photoShowViewModel = photoShowViewModel
    }
}
