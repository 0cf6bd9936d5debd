/*
 * Builds one DFPItemController per article element, taking navigation and events detail from
 * injected providers on each create call. Any null is rejected with a NullPointerException that
 * names the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class DFPItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public DFPItemControllerFactory(Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Null checks run once here, so a missing provider fails when the factory is built rather than
    // at the first create; the indices count constructor parameters from 1.
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
  }

  @Override
  public DFPItemController create(ArticleElementItem articleElementItem) {
    // Each call asks both providers again, so how they are bound decides whether controllers share
    // these objects; index 1 is the element, and 2 and 3 are the provider results.
    return new DFPItemController(checkNotNull(articleElementItem, 1), checkNotNull(articleShowNavigationProvider.get(), 2), checkNotNull(articleShowEventsDetailProvider.get(), 3));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
