package com.seldelix.gatewayimpl

import Lc.e_2
import Lc.j_2
import android.content.Context
import rx.serialized.a_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.info.Response2 as Response
import gateway.AdvertisingIdGateway

class AdvertisingIdGatewayImpl constructor(private val context: Context,
                                           private val backgroundThreadScheduler: j_2) : AdvertisingIdGateway {

    private val resultSubject: a_2<Response<String>> = a_2.S()
    override fun getAdvertisingId(): e_2<Response<String>> {
        // the id is loaded on the background scheduler once a subscriber attaches
        return resultSubject.m { loadAdvertisingId() }
                .F(backgroundThreadScheduler)
    }

    /**
     * A null id emits nothing, so subscribers then see neither success nor failure. Any exception
     * from the lookup becomes a failed Response instead of propagating.
     */
    private fun loadAdvertisingId() {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext)
            adInfo.id?.let { emitSuccess(it) }
        } catch (e: Exception) {
            emitFailure(e)
        }
    }

    /**
     * Failure carries the exception and no value; success carries the id and no exception.
     */
    private fun emitFailure(exception: Exception) {
        resultSubject.onNext(Response.create(false, null, exception))
    }

    private fun emitSuccess(advertisementID: String) {
        resultSubject.onNext(Response.create(true, advertisementID, null))
    }
}
