package gateway

import app.info.NetworkResponse
import io.reactivex.Observable
import request.CampaignRequest

interface CampaignNetworkGateway {
    /**
     * Queues a fetch of the project's campaigns; its response arrives on observeNetworkResponse.
     */
    fun makeNetworkRequest(request: CampaignRequest)

    fun observeNetworkResponse(): Observable<NetworkResponse>
}
