/*
 * Declares an asynchronous source of ad slot configuration for an article, keyed by the same
 * LoadDetailParameters type that ArticleDetailStore uses to load the article.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.ads.AdConfiguration;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface ArticleAdSlotStore {
    Observable<ResponseModel<AdConfiguration>> getAdSlots(LoadDetailParameters loadDetailParameters);
}
