/*
 * Builds a ShareAppItemController for one ArticleElementItem, holding providers for its visibility
 * publisher, navigation and event helpers and resolving each one only when create runs. Nulls are
 * rejected at both stages with a NullPointerException that carries the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.scopes.ShareVisibility;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

@SuppressWarnings("all")
public final class ShareAppItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * The ShareVisibility qualifier picks which ItemVisibilityPublisher binding is injected here.
   * Indices 1 to 3 number the constructor's arguments and are separate from the numbering used in
   * create.
   */
  public ShareAppItemControllerFactory(@ShareVisibility Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.shareBlockVisibilityPublisherProvider = checkNotNull(shareBlockVisibilityPublisherProvider, 1);
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 2);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 3);
  }

  @Override
  public ShareAppItemController create(ArticleElementItem item) {
    // Every call invokes get() on each provider, so whether controllers share an instance depends
    // on how that provider is bound; the item is index 1 and the provider results are 2 to 4.
    return new ShareAppItemController(checkNotNull(item, 1), checkNotNull(shareBlockVisibilityPublisherProvider.get(), 2), checkNotNull(articleShowNavigationProvider.get(), 3), checkNotNull(articleShowEventsDetailProvider.get(), 4));
  }

  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }

    return instance;
  }
}
