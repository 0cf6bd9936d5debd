/*
 * Creates RetryBlockController instances, pulling the swipe gateway, retry publisher, navigation
 * and events detail from providers on each create call. The providers are null-checked once at
 * construction, and each supplied value is checked on every create. Missing wiring therefore
 * throws a NullPointerException that carries the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class RetryBlockControllerFactory implements IArticleDetailItemControllerFactory  {
    private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;

    private final Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider;

    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

    public RetryBlockControllerFactory(
            Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
            Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
            Provider<ArticleShowNavigation> articleShowNavigationProvider,
            Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider
            ) {
        // Positions 1 to 4 follow the constructor order; create starts again at 1 for the item.
        this.articleSwipeGatewayProvider = checkNotNull(articleSwipeGatewayProvider, 1);
        this.retryBlockClickPublisherProvider = checkNotNull(retryBlockClickPublisherProvider, 2);
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 3);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 4);
    }

    /**
     * The provider order here matches the RetryBlockController constructor, with the publisher
     * before navigation. Each controller gets whatever the publisher provider returns, so retry
     * clicks reach the observers of that instance.
     */
    @Override
    public RetryBlockController create(ArticleElementItem item) {
        return new RetryBlockController(
                checkNotNull(item, 1),
                checkNotNull(articleSwipeGatewayProvider.get(), 2),
                checkNotNull(retryBlockClickPublisherProvider.get(), 3),
                checkNotNull(articleShowNavigationProvider.get(), 4),
                checkNotNull(articleShowEventsDetailProvider.get(), 5)
        );
    }

    /**
     * Gives back its argument so each value can be checked in place. The message reports only the
     * index, not the parameter name.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
