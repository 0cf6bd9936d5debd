package com.fentatro.dorlavia.presenter.articleShow.itemController;

import cd.a_2;

import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get call returns a new ShareAppItemControllerFactory, and all of them share these three
 * providers.
 */
@SuppressWarnings("all")
public final class ShareAppItemControllerFactory_Factory implements d_2<ShareAppItemControllerFactory> {
  private final h_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider;

  private final h_2<ArticleShowNavigation> articleShowNavigationProvider;

  private final h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * The providers are stored without null checks. A null provider is passed on and is rejected by
   * the ShareAppItemControllerFactory constructor, which reports its 1-based index.
   */
  public ShareAppItemControllerFactory_Factory(h_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, h_2<ArticleShowNavigation> articleShowNavigationProvider, h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.shareBlockVisibilityPublisherProvider = shareBlockVisibilityPublisherProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public ShareAppItemControllerFactory get() {
    return newInstance(shareBlockVisibilityPublisherProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Each provider is wrapped with j_2.a before it is stored. The overload below takes h_2
   * providers and keeps them as given.
   */
  public static ShareAppItemControllerFactory_Factory create(a_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, a_2<ArticleShowNavigation> articleShowNavigationProvider, a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ShareAppItemControllerFactory_Factory(j_2.a(shareBlockVisibilityPublisherProvider), j_2.a(articleShowNavigationProvider), j_2.a(articleShowEventsDetailProvider));
  }

  /**
   * Builds the factory the same way get does, for callers that hold the providers themselves.
   */
  public static ShareAppItemControllerFactory newInstance(a_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, a_2<ArticleShowNavigation> articleShowNavigationProvider, a_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ShareAppItemControllerFactory(shareBlockVisibilityPublisherProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  public static ShareAppItemControllerFactory_Factory create(h_2<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, h_2<ArticleShowNavigation> articleShowNavigationProvider, h_2<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ShareAppItemControllerFactory_Factory(shareBlockVisibilityPublisherProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
