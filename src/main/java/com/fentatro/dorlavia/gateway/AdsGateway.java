/*
 * Contract for ads as asynchronous streams: request an ad, turn a request into an around-the-web
 * element list, and watch refresh triggers, along with synchronous calls to cancel a request by
 * its int id and to classify a response's sub type.
 */
package com.fentatro.dorlavia.gateway;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.AdsRequest;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface AdsGateway {
    Observable<AdsResponse> requestAd(AdsRequest adsRequest);

    void removeRequest(int requestId);

    Observable<ResponseModel<AroundTheWebResponse>> convertCTNAdToElementList(AdsRequest adsRequest);

    Observable<Boolean> observeRefreshTrigger();

    AdSubType getArticleElementType(AdsResponse adsResponse);
}
