/*
 * Holds back photo visibility analytics while the screen is hidden. dispatchAnalytics forwards
 * straight to the analytics gateway when isScreenVisible is true and otherwise queues the params.
 * Setting isScreenVisible back to true flushes the queue in arrival order.
 */
package com.fentatro.dorlavia.gateway.gateway

import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams
import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope

@PhotoShowScope
class PhotoVerticalScreenGaDispatcher(private val analyticsGateway: PhotoShowAnalyticsGateway) {
    private val listOfParams: ArrayList<PhotoShowAnalyticsParams> = ArrayList()
    var isScreenVisible = true
        set(value) {
            field = value
            if (value) {
                dispatchSavedAnalytics()
            }
        }

    private fun dispatchSavedAnalytics() {
        for (photoShowAnalyticsParams in listOfParams) {
            // isScreenVisible is already true here, so each call sends rather than adding to the
            // list being iterated.
            dispatchAnalytics(photoShowAnalyticsParams)
        }
        // Clearing after the loop keeps any queued event from being sent twice on a later flush.
        listOfParams.clear()
    }

    fun dispatchAnalytics(photoShowAnalyticsParams: PhotoShowAnalyticsParams) {
        if (isScreenVisible) {
            analyticsGateway.dispatchPhotoVisibilityEvent(photoShowAnalyticsParams)
        } else {
            listOfParams.add(photoShowAnalyticsParams)
        }
    }
}
