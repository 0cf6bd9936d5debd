package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoContainer

/**
 * Data store that fetches product ad info for a banner
 *
 */
interface ValmeRoBannerDataStore {
    /**
     * Fetches product ad data for a single promo Banner. The result is not nullable.
     */
    fun observeValmeRoDataFetch(banner: Banner): Observable<ResponseModel<ValmeRoContainer>>
}
