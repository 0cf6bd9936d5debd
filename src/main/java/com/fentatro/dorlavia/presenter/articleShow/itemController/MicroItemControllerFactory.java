/*
 * Creates a MicroItemController per article element, with navigation and events detail fetched
 * from providers on each call. Any null throws a NullPointerException that names the argument's
 * position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class MicroItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public MicroItemControllerFactory(Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Providers are checked once here, at indices 1 and 2.
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
  }

  @Override
  public MicroItemController create(ArticleElementItem articleElementItem) {
    // Index 1 is the element, and 2 and 3 are the provider results; because get() is called fresh
    // each time, the bindings decide whether controllers share these objects.
    return new MicroItemController(checkNotNull(articleElementItem, 1), checkNotNull(articleShowNavigationProvider.get(), 2), checkNotNull(articleShowEventsDetailProvider.get(), 3));
  }

  /**
   * Returns its argument, so the check fits inline.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
