/*
 * Turns calls from a retry block into two signals: a retry click pushed to the injected
 * RetryBlockClickPublisher, and a request to the swipe gateway to move on.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

public class RetryBlockController extends ArticleDetailItemController {
    private final ArticleSwipeGateway articleSwipeGateway;
    private final RetryBlockClickPublisher retryBlockClickPublisher;

    public RetryBlockController(ArticleElementItem item, ArticleSwipeGateway articleSwipeGateway,
                                RetryBlockClickPublisher retryBlockClickPublisher,
                                ArticleShowNavigation navigation, ArticleShowEventsDetail articleShowEventsDetail) {
        super(item,navigation,articleShowEventsDetail);
        this.retryBlockClickPublisher = retryBlockClickPublisher;
        this.articleSwipeGateway = articleSwipeGateway;
    }


    public void publishRetryClickedEvent() {
        // Always emits true, and the BehaviorSubject replays it to observers that subscribe
        // afterwards.
        retryBlockClickPublisher.setData(true);
    }

    public void sendArticleSwipeEvent() {
        articleSwipeGateway.swipeToNext(true);
    }
}
