/*
 * Adapts an article's display response to the plain you-may-like load by pulling out its story ID
 * and share parameters and passing them to YouMayLikeNormalInteractor, whose observable is
 * returned as is.
 */
package com.fentatro.dorlavia.interactor.articleshow.youMayLike;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public class YouMayLikeInteractor {


    private final YouMayLikeNormalInteractor youMayLikeNormalInteractor;


    public YouMayLikeInteractor(YouMayLikeNormalInteractor youMayLikeNormalInteractor){
        this.youMayLikeNormalInteractor = youMayLikeNormalInteractor;
    }

    public Observable<ResponseModel<YouMayLikeResponse>> loadYouMayLikeData(ArticleDisplayResponse articleDisplayResponse){
        // A null articleDisplayResponse throws NullPointerException here, before any observable
        // exists, so callers must pass a loaded article.
        return youMayLikeNormalInteractor.loadYouMayLikeData(articleDisplayResponse.getID(), articleDisplayResponse.getArticleShareParamItem());
    }

}
