/*
 * Relays ad refresh requests: each requestAdsRefresh pushes true into one shared PublishSubject,
 * so only current subscribers of observeRefreshAds receive it.
 */
package com.fentatro.dorlavia.gateway.gateway

import io.reactivex.subjects.PublishSubject

class AdsRefreshGateway {
    private  val refreshAdObserver : PublishSubject<Boolean> = PublishSubject.create()

    fun observeRefreshAds() : PublishSubject<Boolean> {
        return refreshAdObserver
    }

    fun requestAdsRefresh() {
        refreshAdObserver.onNext(true)
    }
}
