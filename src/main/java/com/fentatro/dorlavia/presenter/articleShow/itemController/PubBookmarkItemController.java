/*
 * Drives the bookmark control of an article title card. On attach it asks the bookmark interactor
 * whether the article is saved, and each click then adds or removes the bookmark depending on the
 * current state. The flag isArticleBookMarked and the BehaviorSubject are updated together, both
 * from that first check and from each click result, so views subscribed through
 * getBookmarkChangeObserver follow the latest state. attached must run before any click, because
 * it creates the CompositeDisposable that holds every subscription; detached disposes them all.
 * Successful clicks and share actions are reported as analytics events built from the item's
 * publication and title.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkParameters;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePubBookmarkItem;
import com.fentatro.dorlavia.entity.articleShow.events.ArticleGAEventItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class PubBookmarkItemController extends ArticleDetailItemController {
    /**
     * Starts at false. As a BehaviorSubject it hands its latest value to each new subscriber at
     * once, so a view that subscribes late still sees the current state.
     */
    private final BehaviorSubject<Boolean> onBookmarkBehaviorSubject = BehaviorSubject.createDefault(false);
    private final ArticleSwipeGateway articleSwipeGateway;
    private final BookmarkInteractorGateway bookmarkInteractorGateway;
    private long lastClickTime = 0;
    /**
     * Picks add or remove in handleBookMarkClick, and picks between the two event names in
     * getBookMarkGAEvent.
     */
    private boolean isArticleBookMarked = false;
    /**
     * A new one is made on each attach, so the controller can be attached again after detached has
     * disposed the previous one.
     */
    private CompositeDisposable compositeDisposable;

    public PubBookmarkItemController(ArticleElementItem item, ArticleSwipeGateway articleSwipeGateway,
                                     ArticleShowNavigation navigation, ArticleShowEventsDetail articleShowEventsDetail,
                                     BookmarkInteractorGateway bookmarkInteractorGateway) {
        super(item,navigation,articleShowEventsDetail);
        this.articleSwipeGateway = articleSwipeGateway;
        this.bookmarkInteractorGateway = bookmarkInteractorGateway;
    }

    @Override
    public void attached() {
        compositeDisposable = new CompositeDisposable();
        // Seeds the flag from the load parameters so that a click made before the lookup below
        // answers still picks add or remove. The subject is not updated here and keeps its
        // previous value until the lookup emits.
        isArticleBookMarked = getArticleTitleItem().getLoadDetailParameters().isFromBookmark();
        checkArticleBookmarked();
    }

    @Override
    public void detached() {
        // Disposing drops pending lookups and click results, so no state changes or events happen
        // after detachment.
        compositeDisposable.dispose();
    }

    public ArticleSwipeGateway getArticleSwipeGateway() {
        return articleSwipeGateway;
    }

    public Observable<Boolean> getBookmarkChangeObserver() {
        return onBookmarkBehaviorSubject;
    }

    public void handleOnBookmarkClicked() {
        Observable<BookmarkResponse> bookMarkResponseObservable = handleBookMarkClick();
        DisposableOnNextObserver<BookmarkResponse> bookmarkResponseDisposableObserver = new DisposableOnNextObserver<BookmarkResponse>() {
            @Override
            public void onNext(BookmarkResponse bookmarkResponse) {
                // Only a successful response that reports BOOKMARKED sets the state to true; every
                // other response, including a failed one, sets it to false.
                if (bookmarkResponse.isSuccess() && bookmarkResponse.getBookMarkState() == BookMarkState.BOOKMARKED) {
                    isArticleBookMarked = true;
                    onBookmarkBehaviorSubject.onNext(true);
                } else {
                    isArticleBookMarked = false;
                    onBookmarkBehaviorSubject.onNext(false);
                }
                // The event is built after the flag has changed, so it names the new state: a
                // successful BOOKMARKED response logs BookMark, and any other successful response
                // logs BookMark-Remove.
                if(bookmarkResponse.isSuccess())
                    getArticleShowEventsDetail().gaTrackEvent(getBookMarkGAEvent());
            }
        };
        bookMarkResponseObservable.subscribe(bookmarkResponseDisposableObserver);
        // Adding the observer ties it to detached. This needs attached to have run first, or
        // compositeDisposable is still null.
        compositeDisposable.add(bookmarkResponseDisposableObserver);
    }

    private String getPubName(ArticlePubBookmarkItem articlePubBookmarkItem) {
        return articlePubBookmarkItem.getLoadDetailParameters().getPublicationInformation().getPublicationName();
    }


    public void sendGAEventsShareWapp(String gaEvent) {
        getArticleShowEventsDetail().gaTrackEvent(getArticleGaEventItem(gaEvent));
    }

    private ArticleGAEventItem getArticleGaEventItem(String gaEvent) {
        ArticlePubBookmarkItem articlePubBookmarkItem = getArticleTitleItem();
        // For publication Daily, title Rain and gaEvent X, this gives the name Share-Daily and the
        // label X-Article-Rain, with a fixed action.
        String eventName = "Share" + "-" + getPubName(articlePubBookmarkItem);
        String eventAction = "ArticleShare-TitleCard";
        String eventLael = gaEvent + "-Article-" + articlePubBookmarkItem.getTitle();
        return ArticleGAEventItem.builder().setEventName(eventName).setEventAction(eventAction).setEventLabel(eventLael).
                setPublicationInformation(articlePubBookmarkItem.getLoadDetailParameters().getPublicationInformation()).build();
    }

    private ArticleGAEventItem getBookMarkGAEvent() {
        ArticlePubBookmarkItem articlePubBookmarkItem = getArticleTitleItem();
        String eventName = "BookMark";
        if(!isArticleBookMarked)
            eventName = eventName + "-Remove";
        String eventAction = "Tap";
        String eventLabel = "article/" + getArticleTitleItem().getTitle();
        return ArticleGAEventItem.builder().setEventName(eventName).setEventAction(eventAction).setEventLabel(eventLabel)
                .setPublicationInformation(articlePubBookmarkItem.getLoadDetailParameters().getPublicationInformation()).build();
    }

    private ArticlePubBookmarkItem getArticleTitleItem() {
        // Both casts throw ClassCastException unless the item wraps an ArticlePubBookmarkItem.
        ArticleElementItem articleElementItem = (ArticleElementItem) getItem();
        return (ArticlePubBookmarkItem) articleElementItem.getArticleElement();
    }

    private BookMarkParameters getBookmarkParams() {
        LoadDetailParameters loadDetailParameters = getArticleTitleItem().getLoadDetailParameters();
        String url = getDetailUrl(loadDetailParameters.getArticleUrl());
        // The thumbnail is always null, and a null title is replaced by a single space.
        return BookMarkParameters.builder()
                .setArticleID(loadDetailParameters.getArticleID())
                .setArticleUrl(url)
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .setThumbNailUrl(null)
                .setTitle(loadDetailParameters.getTitle() != null ? loadDetailParameters.getTitle() : " ")
                .setArticleShowType(loadDetailParameters.getArticleShowType())
                .build();
    }

    /**
     * Returns the URL unchanged when it has text, and an empty string for null or empty input, so
     * the parameters never carry a null URL.
     */
    private String getDetailUrl(String articleUrl) {
        String url = "";
        if (null != articleUrl && !articleUrl.isEmpty()) {
            url = articleUrl;
        }

        return url;
    }

    private Observable<BookmarkResponse> handleBookMarkClick() {
        // When the article is not bookmarked, the full parameters are sent to add it; otherwise
        // only the article ID and publication are passed to remove it.
        if (!isArticleBookMarked) {
            return bookmarkInteractorGateway.addBookmark(getBookmarkParams(), getArticleTitleItem().getLoadDetailParameters());
        } else {
            return bookmarkInteractorGateway.removeBookMark(getArticleTitleItem().getLoadDetailParameters().getArticleID(),
                    getArticleTitleItem().getLoadDetailParameters().getPublicationInformation());
        }
    }

    private void checkArticleBookmarked() {
        final Observable<Boolean> isArticleBookMarkedObservable = bookmarkInteractorGateway.
                isBookmarked(getArticleTitleItem().getLoadDetailParameters().getArticleID(), getArticleTitleItem().
                        getLoadDetailParameters().getPublicationInformation());
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean isBookmarked) {
                // The lookup result overrides the value seeded in attached, and each later
                // emission keeps the flag and the subject in step.
                isArticleBookMarked = isBookmarked;
                onBookmarkBehaviorSubject.onNext(isBookmarked);
            }
        };
        isArticleBookMarkedObservable.subscribe(observer);
        compositeDisposable.add(observer);
    }
}
