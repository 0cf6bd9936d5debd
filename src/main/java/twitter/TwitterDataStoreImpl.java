/*
 * Fetches a tweet's embed data from the public oEmbed endpoint and emits it as a ResponseModel.
 * The request pairs a fresh listener with TweetParser and goes to the inherited fetchResponses.
 */
package twitter;

import io.reactivex.Observable;

import network.RemoteSource;
import network.ResponseListener;

import android.content.res.Resources;

import app.response.ResponseFetcher;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.TwitterDataStore;
import com.ixvevel.np.android.volley.RequestQueue;

public class TwitterDataStoreImpl extends ResponseFetcher implements TwitterDataStore {

    public TwitterDataStoreImpl(RequestQueue requestQueue, @DetailBackgroundThreadScheduler io.reactivex.Scheduler backgroundThreadScheduler) {
        super(requestQueue, backgroundThreadScheduler);
    }

    private RemoteSource<TweetDataItem> createRequest(String url) {

        ResponseListener<TweetDataItem> listener = new ResponseListener<>();
        TweetParser parser = new TweetParser();
        return new RemoteSource<>(url, listener, parser);
    }

    @Override
    public Observable<ResponseModel<TweetDataItem>> observeTweetDataItem(long tweetId) {
        // The value -1 is treated as "no id": a single failed ResponseModel is emitted and no
        // request is made.
        if(tweetId == -1) {
            return Observable.just(
                ResponseModel.createResponse(
                            false,
                            null,
                            new RuntimeException("Tweet Id is null or empty")
                                            )
                                );
        } else {
            RemoteSource<TweetDataItem> request =
                    createRequest(buildOembedUrl(tweetId));
            return fetchResponses(request);
        }
    }

    private String buildOembedUrl(long tweetId) {

        String baseUrl = "https://publish.twitter.com/oembed?url=";
        String argUrl = "https://twitter.com/twitter/status/";
        // Uses the full device screen width in pixels from the system resources, not the width of
        // any view.
        int maxwidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        String options = "&conversation=none";
        return baseUrl + argUrl + tweetId + "&maxwidth=" + maxwidth + options;
    }
}
