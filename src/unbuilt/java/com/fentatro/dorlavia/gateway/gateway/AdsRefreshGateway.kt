package com.fentatro.dorlavia.gateway.gateway

import subject.EventSubject

/**
 * Each requestAdsRefresh emits true on one shared subject. The value only signals that a refresh
 * was requested.
 */
class AdsRefreshGateway {
    private  val refreshAdObserver : EventSubject<Boolean> = EventSubject.create()

    fun observeRefreshAds() : EventSubject<Boolean> {
        return refreshAdObserver
    }

    fun requestAdsRefresh() {
        refreshAdObserver.onNext(true)
    }
}
