/*
 * Checks under Robolectric that the tweet holder's tap opens the tweet of the controller bound
 * last. Navigation and events are dynamic proxies: the navigation one records each launchTwitter
 * call's arguments into launched, and the events one ignores every call. A stub interactor answers
 * synchronously with a tweet built from the id. The test binds one controller, unbinds it, binds a
 * second, then taps the tweet container.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTwitterViewItem;
import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.interactor.articleshow.twitter.TwitterDataInteractor;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TwitterItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The embedded tweet's holder: a tap on the shown tweet opens that tweet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TwitterItemViewHolderTest {

    /**
     * One entry per launchTwitter call, holding that call's argument list.
     */
    private final List<List<Object>> launched = new ArrayList<>();

    /**
     * Every call on this proxy returns null; only launchTwitter calls are recorded.
     */
    private final ArticleShowNavigation navigation = (ArticleShowNavigation) Proxy.newProxyInstance(
            ArticleShowNavigation.class.getClassLoader(), new Class<?>[]{ArticleShowNavigation.class},
            (proxy, method, args) -> {
                if (method.getName().equals("launchTwitter")) {
                    launched.add(Arrays.asList(args));
                }
                return null;
            });

    private final ArticleShowEventsDetail events = (ArticleShowEventsDetail) Proxy.newProxyInstance(
            ArticleShowEventsDetail.class.getClassLoader(), new Class<?>[]{ArticleShowEventsDetail.class},
            (proxy, method, args) -> null);

    /**
     * The override answers each id at once with a tweet built from it, so id 222 gives author222
     * and the tweets of different ids can be told apart.
     */
    private final TwitterDataInteractor interactor = new TwitterDataInteractor(null) {
        @Override
        public Observable<ResponseModel<TweetDataItem>> observeTweetDataItem(long tweetId) {
            TweetDataItem tweet = TweetDataItem.builder().setUrl("https://t.example/" + tweetId)
                    .setAuthorName("author" + tweetId).setHtml("<p>tweet " + tweetId + "</p>").build();
            return Observable.just(ResponseModel.createResponse(true, tweet, null));
        }
    };

    /**
     * Each controller wraps a TWITTER article element whose id is the tweet id the interactor
     * receives.
     */
    private TwitterItemController controller(String id) {
        ArticleTwitterViewItem item = ArticleTwitterViewItem.builder().setID(id).setTitle("Headline")
                .setPublicationInformation(PublicationInformation.createResponse(1, "Daily", 2)
                        .setLanguageNameForId("english").build())
                .build();
        return new TwitterItemController(ArticleElementItem.createResponse(ArticleElementType.TWITTER, item, 1),
                navigation, events, interactor);
    }

    @Test
    public void tapAfterRebindToAnotherTweetOpensThatTweet() {
        // The holder finds its container by AppResources.ViewIds.webViewContainer, so a plain
        // FrameLayout with that id stands in for the inflated layout.
        FrameLayout itemView = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout container = new FrameLayout(itemView.getContext());
        container.setId(AppResources.ViewIds.webViewContainer);
        itemView.addView(container);
        // The trampoline scheduler makes the tweet's data arrive during bind, before the next line
        // runs.
        TwitterItemViewHolder holder = new TwitterItemViewHolder(itemView, 0, Schedulers.trampoline());

        // Binding, unbinding and binding again checks that the holder follows the second
        // controller and not the first one.
        holder.bind(controller("111"));
        holder.unBind();
        holder.bind(controller("222"));
        assertEquals(View.VISIBLE, container.getVisibility());
        container.performClick();

        // Exactly one launch, with the second tweet's id and author.
        assertEquals(Arrays.asList(Arrays.<Object>asList("222", "author222")), launched);
    }
}
