/*
 * Looks up the device's advertising id through AdvertisingIdClient and reports it as a Response on
 * a shared BehaviorSubject. Each subscription to getAdvertisingId starts a new blocking lookup. A
 * success or failure is pushed into the subject, which keeps the latest result and replays it to
 * each new subscriber.
 */
package com.seldelix.gatewayimpl

import io.reactivex.Observable
import io.reactivex.Scheduler
import android.content.Context
import io.reactivex.subjects.BehaviorSubject
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.info.Response2 as Response
import gateway.AdvertisingIdGateway

class AdvertisingIdGatewayImpl constructor(private val context: Context,
                                           private val backgroundThreadScheduler: Scheduler) : AdvertisingIdGateway {

    /**
     * Keeps only the most recent Response, so every subscriber starts from the last load's
     * outcome.
     */
    private val resultSubject: BehaviorSubject<Response<String>> = BehaviorSubject.create()
    override fun getAdvertisingId(): Observable<Response<String>> {
        // the id is loaded on the background scheduler once a subscriber attaches
        return resultSubject.doOnSubscribe { loadAdvertisingId() }
                .subscribeOn(backgroundThreadScheduler)
    }

    private fun loadAdvertisingId() {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            // A null id emits nothing, so a subscriber may receive no value from that load.
            adInfo.id?.let { emitSuccess(it) }
        } catch (e: Exception) {
            emitFailure(e)
        }
    }

    private fun emitFailure(exception: Exception) {
        resultSubject.onNext(Response.create(false, null, exception))
    }

    private fun emitSuccess(advertisementID: String) {
        resultSubject.onNext(Response.create(true, advertisementID, null))
    }
}
