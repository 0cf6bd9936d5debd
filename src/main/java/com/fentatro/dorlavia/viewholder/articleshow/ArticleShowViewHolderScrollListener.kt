/*
 * Tracks which ViewportAwareItem in a RecyclerView with a LinearLayoutManager is the most visible,
 * and tells items when they gain or lose that spot. attachToRecyclerView registers the listener,
 * posts a first pass and detaches automatically when the view leaves its window. Scroll events
 * debounce the visibility pass through one shared Runnable, with a delay chosen by smoothed speed,
 * and reaching idle runs the pass at once. The pass keeps at most one current item and its
 * position, sending false to the old item before true to the new one.
 */
package com.fentatro.dorlavia.viewholder.articleshow

import android.graphics.Rect
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ViewportAwareItem

import kotlin.math.abs

/**
 * Scroll listener that finds the most visible [ViewportAwareItem] and notifies it
 * when it enters or leaves the viewport.
 * Calculates visibility based on individual ViewHolder viewport area.
 */
class ArticleShowViewHolderScrollListener : RecyclerView.OnScrollListener() {

    companion object {
        private const val TAG = "ArticleShowViewHolderScrollListener"
        /**
         * Minimum fraction of an item's height that must lie inside the RecyclerView bounds for it
         * to be chosen; 0.5 means at least half.
         */
        private const val VISIBILITY_THRESHOLD = 0.5f
        /**
         * Delay used for fast scrolls; slower scrolls use 40 ms, and near-still scrolls run the
         * pass immediately.
         */
        private const val VISIBILITY_COMPUTE_THROTTLE_MS = 80L
    }

    private var recyclerView: RecyclerView? = null
    private var currentViewHolderInViewPort: ViewportAwareItem? = null
    /**
     * -1 equals RecyclerView.NO_POSITION, meaning there is no current item.
     */
    private var currentViewHolderPosition: Int = -1
    /**
     * Last nonzero dy seen, blended into the next speed estimate.
     */
    private var previousDy: Int = 0
    private var attachStateListener: View.OnAttachStateChangeListener? = null

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending pass before a new one is
     * posted.
     */
    private val visibilityRunnable = Runnable { calculateVisibilitiesInternal() }

    /**
     * Picks the item with the largest visible fraction at or above the threshold; ties keep the
     * earlier position because the comparison is strict.
     */
    private fun calculateVisibilitiesInternal() {
        val rv = recyclerView ?: run {
            Log.d(TAG, "calculateVisibilities: recyclerView is null")
            return
        }

        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: run {
            Log.d(TAG, "calculateVisibilities: LayoutManager is not LinearLayoutManager")
            return
        }

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // An empty adapter or no laid-out children gives NO_POSITION, and the current state is
        // left untouched.
        if (firstVisibleItem == RecyclerView.NO_POSITION || lastVisibleItem == RecyclerView.NO_POSITION) {
            Log.d(TAG, "calculateVisibilities: No visible positions")
            return
        }

        val recyclerGlobalRect = Rect()
        rv.getGlobalVisibleRect(recyclerGlobalRect)

        var maxVisibilityPercentage = 0f
        var viewHolderWithMaxVisibility: ViewportAwareItem? = null
        var positionWithMaxVisibility = -1

        // Positions with no view, or whose holder is not a ViewportAwareItem, are skipped.
        for (i in firstVisibleItem..lastVisibleItem) {
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            val viewHolder = rv.findViewHolderForAdapterPosition(i) as? ViewportAwareItem ?: continue

            val visibilityPercentage = calculateVisibilityPercentageFast(itemView, recyclerGlobalRect)

            Log.d(TAG, "Position $i (VideoViewHolder) visibility: $visibilityPercentage")

            if (visibilityPercentage >= VISIBILITY_THRESHOLD && visibilityPercentage > maxVisibilityPercentage) {
                maxVisibilityPercentage = visibilityPercentage
                viewHolderWithMaxVisibility = viewHolder
                positionWithMaxVisibility = i
            }
        }

        // When nothing qualifies, the current item is told it left the viewport and the state is
        // cleared.
        if (viewHolderWithMaxVisibility == null) {
            if (currentViewHolderPosition != RecyclerView.NO_POSITION) {
                Log.d(TAG, "No view above threshold. Pausing current video at position $currentViewHolderPosition")
                currentViewHolderInViewPort?.onViewportVisibilityChanged(false)
                currentViewHolderInViewPort = null
                currentViewHolderPosition = RecyclerView.NO_POSITION
            }
            return
        }

        val positionChanged = positionWithMaxVisibility != currentViewHolderPosition
        // The same position with a different holder instance means the holder was rebound, so the
        // old one is stopped and the new one started.
        val viewHolderChanged = positionWithMaxVisibility == currentViewHolderPosition &&
                viewHolderWithMaxVisibility != currentViewHolderInViewPort

        if (positionChanged || viewHolderChanged) {
            if (currentViewHolderPosition != RecyclerView.NO_POSITION) {
                Log.d(TAG, "Pausing video at position $currentViewHolderPosition (${if (positionChanged) "position changed" else "ViewHolder recycled"})")
                // The old item is notified before the new one so two items are never active
                // together.
                currentViewHolderInViewPort?.onViewportVisibilityChanged(false)
            }

            Log.d(TAG, "Playing video at position $positionWithMaxVisibility with visibility: $maxVisibilityPercentage")
            viewHolderWithMaxVisibility.onViewportVisibilityChanged(true)

            currentViewHolderInViewPort = viewHolderWithMaxVisibility
            currentViewHolderPosition = positionWithMaxVisibility
        } else {
            Log.d(TAG, "No change - same position $currentViewHolderPosition with same ViewHolder")
        }
    }

    /**
     * Returns visible height over full height, clipped to the RecyclerView's global rect; for
     * example, a 400 px item with 300 px inside gives 0.75. Zero-height or fully hidden items give
     * 0.
     */
    private fun calculateVisibilityPercentageFast(itemView: View, recyclerGlobalRect: Rect): Float {
        val itemGlobalRect = Rect()
        if (!itemView.getGlobalVisibleRect(itemGlobalRect)) {
            return 0f
        }

        val itemHeight = itemView.height
        if (itemHeight == 0) {
            return 0f
        }

        val visibleTop = kotlin.math.max(itemGlobalRect.top, recyclerGlobalRect.top)
        val visibleBottom = kotlin.math.min(itemGlobalRect.bottom, recyclerGlobalRect.bottom)
        val visibleHeight = (visibleBottom - visibleTop).coerceAtLeast(0)

        val visibilityPercentage = visibleHeight.toFloat() / itemHeight.toFloat()

        return visibilityPercentage.coerceIn(0f, 1f)
    }

    fun attachToRecyclerView(rv: RecyclerView) {
        recyclerView = rv
        rv.addOnScrollListener(this)

        attachStateListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                detachFromRecyclerView()
            }
        }
        // When the RecyclerView is detached from its window, this listener tears everything down
        // so no reference to the view remains.
        rv.addOnAttachStateChangeListener(attachStateListener!!)

        // Posted so the first pass runs after layout, when visible positions are known.
        rv.post {
            calculateVisibilitiesInternal()
        }
    }

    /**
     * Removes the scroll listener, any pending pass and the attach listener, then clears state
     * without notifying the current item.
     */
    fun detachFromRecyclerView() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView?.removeCallbacks(visibilityRunnable)
        attachStateListener?.let { listener -> recyclerView?.removeOnAttachStateChangeListener(listener) }
        attachStateListener = null
        currentViewHolderInViewPort = null
        currentViewHolderPosition = RecyclerView.NO_POSITION
        // Cleared last because the removals above still need the reference.
        recyclerView = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // On idle, any pending delayed pass is dropped and replaced by an immediate one.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeCallbacks(visibilityRunnable)
            calculateVisibilitiesInternal()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Horizontal-only scrolls neither cancel nor reschedule a pass.
        if (dy == 0) return

        recyclerView.removeCallbacks(visibilityRunnable)

        // Smoothed scroll velocity: blend current dy with previous to avoid spikes
        val smoothed = abs(dy) + (abs(previousDy) * 0.4f)
        previousDy = dy

        // For example, dy 5 after a previous dy of -4 gives 5 + 1.6 = 6.6, which takes the 40 ms
        // branch; dy 1 after 1 gives 1.4, which runs immediately.
        when {
            smoothed < 2 -> {
                // Nearly still: compute immediately
                calculateVisibilitiesInternal()
            }
            smoothed < 8 -> {
                // Slow-to-moderate scroll: short delay so video starts quickly
                recyclerView.postDelayed(visibilityRunnable, 40L)
            }
            else -> {
                // Fast scroll: longer throttle to reduce CPU work
                recyclerView.postDelayed(visibilityRunnable, VISIBILITY_COMPUTE_THROTTLE_MS)
            }
        }
    }
}
