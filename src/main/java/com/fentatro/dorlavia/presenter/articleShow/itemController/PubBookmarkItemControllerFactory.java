/*
 * Builds PubBookmarkItemController instances for article elements, taking each collaborator from a
 * provider at the moment create runs. The providers are checked once in the constructor and the
 * values they supply are checked again on every create. A null anywhere therefore fails at once
 * with a NullPointerException that names its argument position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class PubBookmarkItemControllerFactory implements IArticleDetailItemControllerFactory  {
    private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;
    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;
    private final Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider;

    public PubBookmarkItemControllerFactory(
            Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
            Provider<ArticleShowNavigation> articleShowNavigationProvider,
            Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
            Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider) {
        // Indexes 1 to 4 follow the constructor's parameter order.
        this.articleSwipeGatewayProvider = checkNotNull(articleSwipeGatewayProvider, 1);
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 2);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 3);
        this.bookmarkInteractorGatewayProvider = checkNotNull(bookmarkInteractorGatewayProvider, 4);

    }

    /**
     * Calls get on every provider for each item, so whether controllers share a collaborator
     * depends on how each provider is bound. Index 1 is the item, and 2 to 5 are the supplied
     * values.
     */
    @Override
    public PubBookmarkItemController create(ArticleElementItem item) {
        return new PubBookmarkItemController(
                checkNotNull(item, 1),
                checkNotNull(articleSwipeGatewayProvider.get(), 2),
                checkNotNull(articleShowNavigationProvider.get(), 3),
                checkNotNull(articleShowEventsDetailProvider.get(), 4),
                checkNotNull(bookmarkInteractorGatewayProvider.get(), 5)
        );
    }

    /**
     * Returns the reference unchanged so the check can sit inline in an assignment or argument
     * list. The index appears only in the exception message.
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
