/*
 * Declares loading of you-may-like recommendations for one story, identified by its id and
 * accompanied by that article's share parameter item.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface YouMayLikeNormalStore {
    Observable<ResponseModel<YouMayLikeResponse>> loadYouMayLikeNormal(String storyId, ArticleShareParamItem articleShareParamItem);
}
