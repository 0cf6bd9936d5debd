/*
 * Builds BackToHomeItemController instances, null-checking its two providers at construction and
 * the values they return on every create call.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class BackToHomeItemControllerFactory implements
    IArticleDetailItemControllerFactory {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public BackToHomeItemControllerFactory(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
  }

  /**
   * Returns the argument, or throws NullPointerException whose message gives the argument index.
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
  public BackToHomeItemController create(ArticleElementItem item) {
    // The item is index 1 and the two provider values are 2 and 3; both providers are asked again
    // on each call, so each controller gets their current instances.
    return new BackToHomeItemController(checkNotNull(item, 1),
        checkNotNull(articleShowNavigationProvider.get(), 2),
        checkNotNull(articleShowEventsDetailProvider.get(), 3));
  }
}
