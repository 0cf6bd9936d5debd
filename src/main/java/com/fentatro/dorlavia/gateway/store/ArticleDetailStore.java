/*
 * Declares how article detail is fetched: the load parameters go in, and the article response
 * comes out wrapped in a ResponseModel.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface ArticleDetailStore {

    Observable<ResponseModel<ArticleResponse>> loadDetail(LoadDetailParameters loadDetailParameters);

}
