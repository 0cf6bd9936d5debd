/*
 * Supplies ShareAppItemControllerFactory instances to Dagger: it keeps the three providers and
 * hands them, unresolved, to a new factory on every get(). The create overloads accept either
 * javax.inject or Dagger providers, and newInstance is the shared construction path.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;


import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings("all")
public final class ShareAppItemControllerFactory_Factory implements Factory<ShareAppItemControllerFactory> {
  private final Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * No null checks happen here; a null provider is reported only when the
   * ShareAppItemControllerFactory constructor runs, with that argument's index.
   */
  public ShareAppItemControllerFactory_Factory(Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.shareBlockVisibilityPublisherProvider = shareBlockVisibilityPublisherProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public ShareAppItemControllerFactory get() {
    // Passing providers rather than their values defers building the publisher, navigation and
    // events objects until a controller is created; each get() returns a distinct factory.
    return newInstance(shareBlockVisibilityPublisherProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Each provider is wrapped with Providers.asDaggerProvider before it is stored. The overload below takes Provider
   * providers and keeps them as given.
   */
  public static ShareAppItemControllerFactory_Factory create(javax.inject.Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider, javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ShareAppItemControllerFactory_Factory(Providers.asDaggerProvider(shareBlockVisibilityPublisherProvider), Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  /**
   * Accepts javax.inject providers, which the Dagger Provider fields also satisfy, so get() and
   * outside callers share this one constructor call.
   */
  public static ShareAppItemControllerFactory newInstance(javax.inject.Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider, javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ShareAppItemControllerFactory(shareBlockVisibilityPublisherProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Used when the caller already holds Dagger providers, so the wrapping step of the other
   * overload is skipped.
   */
  public static ShareAppItemControllerFactory_Factory create(Provider<ItemVisibilityPublisher> shareBlockVisibilityPublisherProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ShareAppItemControllerFactory_Factory(shareBlockVisibilityPublisherProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
