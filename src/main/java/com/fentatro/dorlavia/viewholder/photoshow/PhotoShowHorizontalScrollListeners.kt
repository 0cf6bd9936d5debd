/*
 * Tracks a scroll gesture on a grid-laid list to pick which item positions get an analytics call
 * when scrolling stops. The first vertical onScrolled of a gesture records the starting edge
 * position and the direction, then sets moving so later onScrolled calls of that gesture are
 * ignored. When the list turns idle, the ending edge position is read and moved one step back if
 * less than a quarter of that item shows. Every position from start to end inclusive is then
 * passed to sendAnalytics, and moving is cleared for the next gesture.
 */
package com.fentatro.dorlavia.viewholder.photoshow

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PhotoShowHorizontalScrollListeners : RecyclerView.OnScrollListener() {
    private var firstItem = 0
    private var lastItem = 0
    private var moving = false
    private var isMovingDown = false
    /**
     * A positive dy takes the last visible item as the leading edge and a negative dy takes the
     * first visible item; the direction flag decides which edge is read again at idle.
     */
    private fun calculateFirstItemAndMovement(dy: Int, layoutManager: GridLayoutManager) {
        if (dy > 0) {
            firstItem = layoutManager.findLastVisibleItemPosition()
            isMovingDown = true
        } else {
            firstItem = layoutManager.findFirstVisibleItemPosition()
            isMovingDown = false
        }
    }

    private fun calculateVisibleArea(
        childAt: View,
        recyclerView: RecyclerView
    ): Int {
        val recBottom = recyclerView.bottom
        val recTop = recyclerView.top
        // Visible height is the lower of the two bottoms minus the higher of the two tops; e.g.
        // child 100..500 in a list spanning 0..300 gives 300 - 100 = 200.
        return if (childAt.bottom < recBottom) {
            evaluateVisibleArea(childAt.top, recTop, childAt.bottom)
        } else {
            evaluateVisibleArea(childAt.top, recTop, recBottom)
        }
    }

    private fun evaluateLastItemBasisDisplayHeight(
        childAt: View?,
        recyclerView: RecyclerView
    ) {
        childAt?.let {
            val diff = calculateVisibleArea(it, recyclerView)
            // With that child 400 tall the cut-off is 100, so 200 keeps it; below a quarter
            // visible, the end position steps one item back toward where the gesture started.
            val testForDiff = childAt.height * 0.25
            if (diff < testForDiff) {
                if (isMovingDown) {
                    lastItem--
                } else {
                    lastItem++
                }
            }
        }
    }

    private fun evaluateScrollBehaviour(recyclerView: RecyclerView, dy: Int) {
        val layoutManager: RecyclerView.LayoutManager? = recyclerView.getLayoutManager()
        calculateFirstItemAndMovement(dy, layoutManager as GridLayoutManager)
        moving = true
    }

    private fun evaluateScrollStateChanges(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        // Must run before the height check, which looks up the view at the new lastItem; a
        // position with no laid-out view returns null and skips the check.
        findLastItem(layoutManager)
        evaluateLastItemBasisDisplayHeight(layoutManager.findViewByPosition(lastItem), recyclerView)
        calculateAndSendAnalytics()
        moving = false
    }

    private fun evaluateVisibleArea(
        top: Int,
        recTop: Int,
        bottom: Int
    ): Int {
        return if (top > recTop) {
            bottom - top
        } else {
            bottom - recTop
        }
    }

    private fun findLastItem(layoutManager: LinearLayoutManager) {
        lastItem = if (isMovingDown) {
            layoutManager.findLastVisibleItemPosition()
        } else layoutManager.findFirstVisibleItemPosition()
    }

    /**
     * This method calculates the items list to be evaluated for Analytics
     * based on the first and last item in.
     */
    private fun calculateAndSendAnalytics() {
        // Positions are walked from firstItem toward lastItem inclusive, so scrolling up from 7 to
        // 4 sends 7, 6, 5, 4; equal ends send a single call.
        if (firstItem != lastItem) {
            if (firstItem > lastItem) {
                var k = firstItem
                while (k >= lastItem) {
                    // sent analytics here for considered item -> k
                    sendAnalytics(k)
                    k--
                }
            } else {
                var k = firstItem
                while (k <= lastItem) {
                    // sent analytics here for considered item -> k
                    sendAnalytics(k)
                    k++
                }
            }
        } else {
            // sent analytics here for considered item -> only first item
            sendAnalytics(firstItem)
        }
    }

    /**
     * Send Analytics for the corresponding position
     * @param position Position for which Analytics is to be sent
     */
    private fun sendAnalytics(position: Int) {
        //todo analytics call
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
            }
            // Only the idle state ends a gesture; dragging and settling do nothing here.
            RecyclerView.SCROLL_STATE_IDLE -> evaluateScrollStateChanges(recyclerView)
            RecyclerView.SCROLL_STATE_SETTLING -> {
            }
            else -> {
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy != 0 && !moving) {
            evaluateScrollBehaviour(recyclerView, dy)
        }
    }

}
