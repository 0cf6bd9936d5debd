/*
 * Contract for sending photo show analytics events. Visibility, gallery tap, bookmark, unbookmark
 * and DMP referrer events all take PhotoShowAnalyticsParams, while the ValmeRo tap and view-all
 * product ads tap events take their own parameter types.
 */
package com.fentatro.dorlavia.gateway.gateway

import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowAnalyticsParams
import com.fentatro.dorlavia.entity.photoshow.params.ValmeRoAnalyticsCommonParams
import com.fentatro.dorlavia.entity.photoshow.params.ValmeRoTapAnalyticsParams

interface PhotoShowAnalyticsGateway {
    /**
     * PhotoVerticalScreenGaDispatcher calls this one, and it may hold the params back until the
     * screen is visible again.
     */
    fun dispatchPhotoVisibilityEvent(photoShowAnalyticsParams: PhotoShowAnalyticsParams)
    fun dispatchPhotoGalleryTapEvent(photoShowAnalyticsParams: PhotoShowAnalyticsParams)
    fun dispatchPhotoBookmarkedEvent(photoShowAnalyticsParams: PhotoShowAnalyticsParams)
    fun dispatchPhotoUnBookmarkedEvent(photoShowAnalyticsParams: PhotoShowAnalyticsParams)
    fun dispatchDmpReferrerEvent(photoShowAnalyticsParams: PhotoShowAnalyticsParams)
    fun dispatchValmeRoTapEvent(valmeRoTapAnalyticsParams: ValmeRoTapAnalyticsParams)
    fun dispatchViewAllProductAdsTapEvent(
        valmeRoAnalyticsCommonParams: ValmeRoAnalyticsCommonParams
    )
}
