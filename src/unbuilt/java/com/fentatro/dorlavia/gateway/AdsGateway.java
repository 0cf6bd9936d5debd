package com.fentatro.dorlavia.gateway;

import Lc.e_2;

import com.fentatro.dorlavia.entity.AdsRequest;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

/**
 * Ad contract; each request is later identified by the integer id that removeRequest takes.
 */
public interface AdsGateway {
    e_2<AdsResponse> requestAd(AdsRequest adsRequest);

    /**
     * Implementations decide how the id maps to a pending request.
     */
    void removeRequest(int requestId);

    e_2<ResponseModel<AroundTheWebResponse>> convertCTNAdToElementList(AdsRequest adsRequest);

    e_2<Boolean> observeRefreshTrigger();

    AdSubType getArticleElementType(AdsResponse adsResponse);
}
