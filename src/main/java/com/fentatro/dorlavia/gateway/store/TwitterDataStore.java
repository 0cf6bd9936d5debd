/*
 * Declares a source that emits the data item for one tweet, looked up by its numeric tweet id.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

public interface TwitterDataStore {
    Observable<ResponseModel<TweetDataItem>> observeTweetDataItem(long tweetId);
}
