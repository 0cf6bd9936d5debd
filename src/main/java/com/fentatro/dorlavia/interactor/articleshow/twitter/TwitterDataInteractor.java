/*
 * Exposes tweet loading by handing a tweet id straight to the injected TwitterDataStore and
 * returning its observable unchanged, so any fetching, caching or wrapping of results in
 * ResponseModel comes from that store.
 */
package com.fentatro.dorlavia.interactor.articleshow.twitter;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.TwitterDataStore;

public class TwitterDataInteractor {

    private TwitterDataStore twitterDataStore;

    public TwitterDataInteractor(TwitterDataStore twitterDataStore) {
        this.twitterDataStore = twitterDataStore;
    }

    public Observable<ResponseModel<TweetDataItem>> observeTweetDataItem(long tweetId) {
        return this.twitterDataStore.observeTweetDataItem(tweetId);
    }
}
