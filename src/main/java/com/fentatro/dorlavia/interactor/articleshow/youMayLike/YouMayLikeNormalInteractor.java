/*
 * Fetches the plain you-may-like list for one story by handing its story ID and share parameters
 * to YouMayLikeNormalStore and returning that store's observable of ResponseModel unchanged.
 */
package com.fentatro.dorlavia.interactor.articleshow.youMayLike;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;

public class YouMayLikeNormalInteractor {

    private final YouMayLikeNormalStore youMayLikeNormalStore;

    public YouMayLikeNormalInteractor(YouMayLikeNormalStore youMayLikeNormalStore){
        this.youMayLikeNormalStore = youMayLikeNormalStore;
    }

    public Observable<ResponseModel<YouMayLikeResponse>> loadYouMayLikeData(String storyID, ArticleShareParamItem articleShareParamItem){
        // No checking or mapping happens here, so empty or null IDs reach the store as they are.
        return youMayLikeNormalStore.loadYouMayLikeNormal(storyID, articleShareParamItem);
    }

}
