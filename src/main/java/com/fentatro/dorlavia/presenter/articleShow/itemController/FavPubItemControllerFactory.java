/*
 * Creates a FavPubItemController per article element, fetching the favourite gateway, navigation
 * and events detail from providers on every create call. Null providers are rejected at
 * construction, and a null element or provider result is rejected at create; each case throws a
 * NullPointerException that names the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class FavPubItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public FavPubItemControllerFactory(Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Constructor indices run from 1 to 3 in parameter order.
    this.favouritePublicationInteractorGateWayProvider = checkNotNull(favouritePublicationInteractorGateWayProvider, 1);
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 2);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 3);
  }

  @Override
  public FavPubItemController create(ArticleElementItem articleElementItem) {
    // Here index 1 is the element and 2 to 4 are the provider results, so a gateway provider that
    // returns null throws with index 2. Whether controllers share a gateway depends on how that
    // provider is bound.
    return new FavPubItemController(checkNotNull(articleElementItem, 1), checkNotNull(favouritePublicationInteractorGateWayProvider.get(), 2), checkNotNull(articleShowNavigationProvider.get(), 3), checkNotNull(articleShowEventsDetailProvider.get(), 4));
  }

  /**
   * Returns its argument, so the check can be used inline.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
