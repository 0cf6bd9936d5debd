/*
 * Presenter for an embedded tweet. loadTwitter() asks the interactor for the tweet and publishes
 * successful, non-null data into a BehaviorSubject. The view observes that subject, and late
 * subscribers get the latest tweet replayed. Subscriptions are held in a lazily created container
 * that detached() clears, and onClick() opens the tweet through navigation.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.disposables.CompositeDisposable;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.twitter.TweetDataItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.interactor.articleshow.twitter.TwitterDataInteractor;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class TwitterItemController extends ArticleDetailItemController {


    private final BehaviorSubject<TweetDataItem> twitterDataResponse;
    private final TwitterDataInteractor twitterDataInteractor;
    private CompositeDisposable compositeDisposable;


    public TwitterItemController(ArticleElementItem articleElementItem,
                                ArticleShowNavigation articleShowNavigation,
                                ArticleShowEventsDetail articleShowEventsDetail,
                                TwitterDataInteractor twitterDataInteractor) {
        super(articleElementItem, articleShowNavigation, articleShowEventsDetail);
        this.twitterDataResponse = BehaviorSubject.create();
        this.twitterDataInteractor = twitterDataInteractor;
    }

    /**
     * Created lazily so loadTwitter() works even before attached(). The same container survives
     * detach, because clear(), unlike dispose(), leaves it usable.
     */
    private CompositeDisposable getCompositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    private void handleLoadSuccess(TweetDataItem tweetScribeNu) {
        twitterDataResponse.onNext(tweetScribeNu);
    }


    @Override
    public void attached() {
        getCompositeDisposable();
    }

    @Override
    public void detached() {
        if (compositeDisposable != null) {
            // Ends the current subscriptions but keeps the last published tweet in the subject.
            compositeDisposable.clear();
        }
    }

    /**
     * The long is passed unchanged to the interactor. Each call adds another subscription, and
     * earlier ones keep running until detach.
     */
    public void loadTwitter(long url) {
        DisposableOnNextObserver<ResponseModel<TweetDataItem>> disposableOnNextObserver = new DisposableOnNextObserver<ResponseModel<TweetDataItem>>() {
            @Override
            public void onNext(ResponseModel<TweetDataItem> tweetDataItemResponseModel) {
                // Failed responses and successes without data are dropped silently, so the subject
                // keeps its previous value or stays empty.
                if (tweetDataItemResponseModel.isSuccess() && tweetDataItemResponseModel.getData() != null)
                    handleLoadSuccess(tweetDataItemResponseModel.getData());
            }
        };
        twitterDataInteractor.observeTweetDataItem(url).subscribe(disposableOnNextObserver);
        getCompositeDisposable().add(disposableOnNextObserver);
    }


    public Observable<TweetDataItem> observeTwitterData() {

        return twitterDataResponse;
    }

    public void onClick(long url, TweetDataItem tweetScribeNu) {
        // url + "" turns the long into its decimal string, e.g. 12345 becomes "12345".
        getArticleShowNavigation().launchTwitter(url + "", tweetScribeNu.getAuthorName());
    }

}
