/*
 * Builds AdsItemController instances for article elements from providers of navigation, events and
 * an ad gateway. The providers are null-checked once in the constructor, and the values they
 * return are checked again on every create call.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class AdsItemControllerFactory implements
        IArticleDetailItemControllerFactory {
    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

    private final Provider<AdsGateway> adsGatewayProvider;

    public AdsItemControllerFactory(
            Provider<ArticleShowNavigation> articleShowNavigationProvider,
            Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
            Provider<AdsGateway> adsGatewayProvider) {
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
        this.adsGatewayProvider = checkNotNull(adsGatewayProvider, 3);
    }

    /**
     * Returns its argument unchanged, or throws NullPointerException whose message ends with the
     * given index, so the failing argument can be found from the message alone.
     */
    private static <T> T checkNotNull(T instance, int parameterIndex) {
        if (instance == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + parameterIndex);
        }
        return instance;
    }

    @Override
    public AdsItemController create(ArticleElementItem item) {
        // These indexes count create's own arguments: 1 is the item and 2 to 4 are the three
        // provider values, unlike the constructor's 1 to 3 for the providers themselves. Each call
        // asks every provider again, so each controller gets whatever instance the provider
        // returns at that moment.
        return new AdsItemController(checkNotNull(item, 1),
                checkNotNull(articleShowNavigationProvider.get(), 2),
                checkNotNull(articleShowEventsDetailProvider.get(), 3),
                checkNotNull(adsGatewayProvider.get(), 4));
    }
}
