/*
 * Turns CampaignRequest objects into HTTP GET calls and republishes their results as
 * NetworkResponse values. makeNetworkRequest pushes a request into requestSubject. The
 * subscription made in init moves the request onto the network scheduler, fills the URL template
 * with projectId and gid, and emits the outcome on responseSubject. Because responseSubject is a
 * PublishSubject, only observers already subscribed when a response is emitted will see it.
 */
package com.seldelix.gatewayimpl

import io.reactivex.Observable
import io.reactivex.Scheduler
import android.annotation.SuppressLint
import android.content.Context
import app.info.NetworkResponse
import gateway.CampaignNetworkGateway
import gateway.ResourceGateway
import io.reactivex.subjects.PublishSubject
import util.logging.Logger
import app.growth.network.HttpClient
import app.growth.network.OkHttpNetworkClient
import request.CampaignRequest

class CampaignNetworkGatewayImpl(resourceGateway: ResourceGateway,
                                 private val networkScheduler: Scheduler,
                                 private val context: Context) : CampaignNetworkGateway {

    private val responseSubject: PublishSubject<NetworkResponse> = PublishSubject.create()
    private val requestSubject: PublishSubject<CampaignRequest> = PublishSubject.create()
    /**
     * Read once at construction and used as a String.format pattern, with projectId filling the
     * first placeholder and gid the second.
     */
    private var requestUrlTemplate: String = resourceGateway.getRequestUrlTemplate()
    private val networkClient: HttpClient = OkHttpNetworkClient()

    /**
     * The request subscription is set up here, so it exists before any makeNetworkRequest call can
     * reach the PublishSubject. Items sent to a PublishSubject with no subscriber are dropped.
     */
    init {
        observeRequests()
        Logger.debug("SeldeLixEvent", "Init CampaignNetworkGatewayImpl : $requestUrlTemplate")

    }

    override fun makeNetworkRequest(request: CampaignRequest) {
        requestSubject.onNext(request)
    }

    override fun observeNetworkResponse(): Observable<NetworkResponse> = responseSubject

    private fun handleResponse(networkResponse: NetworkResponse) {
        Logger.debug("SeldeLixEvent", "networkLayer: Campaign response success:${networkResponse.isSuccess} " )
        responseSubject.onNext(networkResponse)
    }

    private fun makeCampaignRequest(projectId: String, gid: String) {

        Logger.debug("SeldeLixEvent", "networkLayer: make Campaign Request for $projectId and url: $requestUrlTemplate")

        try {
            val requestUrl = String.format(requestUrlTemplate, projectId, gid)
            handleResponse(networkClient.get(requestUrl, context))

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("SeldeLixEvent", "networkLayer: response failure:")
           // Any failure, in formatting or in the GET, becomes a NetworkResponse built from false
           // and -1 rather than an error signal, so responseSubject stays open for later requests.
           responseSubject.onNext(NetworkResponse.create(false, -1))
        }
    }

    @SuppressLint("CheckResult")
    private fun observeRequests() {
        // requests are handled on the network scheduler
        requestSubject.observeOn(networkScheduler)
                .subscribe { campaignRequest ->
                    Logger.debug("SeldeLixEvent", "Hello observeNetworkRequest 46")
                    makeCampaignRequest(campaignRequest.projectId, campaignRequest.gid)
                }
    }

}
