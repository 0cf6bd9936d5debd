/*
 * Turns a stream of article display results into a stream of around-the-web results.
 * loadAroundTheWeb flat-maps each article result through processResponse. processResponse forwards
 * failures as failure models and passes successes to handleResponseSuccess. That step either stops
 * early on a missing around-the-web ID or builds an AdsRequest from the article's fields and asks
 * the AdsGateway to convert the CTN ad into the response. The gateway, fixed at construction, is
 * the only state the steps share.
 */
package com.fentatro.dorlavia.interactor.articleshow.aroundtheweb;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import com.fentatro.dorlavia.entity.AdsRequest;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.AdsGateway;

/**
 * This class is responsible to load around the Web {@link AroundTheWebResponse}.
 * When loading around the web existing {@link ArticleDisplayResponse} observable is passed as param
 * and around the web response observable will be returned.
 */
public class AroundTheWebLoader {

    private final AdsGateway adsGateway;

    public AroundTheWebLoader(AdsGateway adsGateway) {
        this.adsGateway = adsGateway;
    }

    /**
     * Copies the ad code, section names and referrer URL from the article; the identifier, content
     * type and ad type are fixed values, so requests differ only in the copied fields.
     */
    private AdsRequest createAdsRequest(ArticleDisplayResponse articleDisplayResponse) {
        return AdsRequest.builder().setAdIdentifierID(1).setAdContentType(AdsRequest.AdContentType.CTN)
                .setAdCode(articleDisplayResponse.getAroundTheWebID())
                .setSectionName(articleDisplayResponse.getSectionName())
                .setSectionNameEng(articleDisplayResponse.getSectionNameEng())
                .setReferrerUrl(articleDisplayResponse.getWebURl())
                .setType(AdType.CTN_SMALL).build();
    }

    private ResponseModel<AroundTheWebResponse> createFailureModel(Exception ex) {
        return ResponseModel.createResponse(false, null, ex);
    }


    private ObservableSource<ResponseModel<AroundTheWebResponse>> handleResponseSuccess(ArticleDisplayResponse articleDisplayResponse) {
        String aroundTheWebID = articleDisplayResponse.getAroundTheWebID();
        // A null or empty ID yields one failure model with its own exception, and the gateway is
        // never called.
        if (aroundTheWebID == null || aroundTheWebID.isEmpty())
            return Observable.just(createFailureModel(new Exception("Empty Around The Web")));
        return adsGateway.convertCTNAdToElementList(createAdsRequest(articleDisplayResponse));
    }

    private ObservableSource<ResponseModel<AroundTheWebResponse>> processResponse(ResponseModel<ArticleDisplayResponse> articleDisplayResponse) {
        if (articleDisplayResponse.isSuccess())
            return handleResponseSuccess(articleDisplayResponse.getData());
        // The upstream exception is passed through unchanged, so subscribers see the article
        // load's own failure.
        return Observable.just(createFailureModel(articleDisplayResponse.getException()));
    }


    public Observable<ResponseModel<AroundTheWebResponse>> loadAroundTheWeb(Observable<ResponseModel<ArticleDisplayResponse>> response) {
        // flatMap subscribes to one inner source per upstream emission and merges their output, so
        // results can come in a different order than the article results that caused them.
        return response.flatMap(new Function<ResponseModel<ArticleDisplayResponse>, ObservableSource<ResponseModel<AroundTheWebResponse>>>() {
            @Override
            public ObservableSource<ResponseModel<AroundTheWebResponse>> apply(ResponseModel<ArticleDisplayResponse> articleDisplayResponse) throws Exception {
                return processResponse(articleDisplayResponse);
            }
        });
    }


}
