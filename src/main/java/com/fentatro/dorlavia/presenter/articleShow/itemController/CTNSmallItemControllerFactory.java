/*
 * Builds CTNSmallItemController instances from providers of navigation, events and an ad gateway.
 * The providers are null-checked once in the constructor, and their values are checked again each
 * time create runs.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class CTNSmallItemControllerFactory implements
    IArticleDetailItemControllerFactory {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<AdsGateway> adsGatewayProvider;

  public CTNSmallItemControllerFactory(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<AdsGateway> adsGatewayProvider) {
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
    this.adsGatewayProvider = checkNotNull(adsGatewayProvider, 3);
  }

  /**
   * Returns the argument, or throws NullPointerException whose message ends with the argument
   * index.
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
  public CTNSmallItemController create(ArticleElementItem item) {
    // The item is index 1 and the provider values are 2 to 4, so a null gateway value fails with
    // index 4 before the controller is built. Every call asks all three providers again.
    return new CTNSmallItemController(checkNotNull(item, 1),
        checkNotNull(articleShowNavigationProvider.get(), 2),
        checkNotNull(articleShowEventsDetailProvider.get(), 3),
        checkNotNull(adsGatewayProvider.get(), 4));
  }
}
