/*
 * Supplies PubBookmarkItemControllerFactory to the Dagger graph. It keeps the four dependency
 * providers and builds a new factory from them on each get call. The providers themselves, not
 * their values, are handed on, so no dependency is resolved until a controller is created. The two
 * create overloads accept either plain javax.inject providers or Dagger's own provider type, and
 * newInstance is the construction step they share.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;


import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PubBookmarkItemControllerFactory_Factory
    implements Factory<PubBookmarkItemControllerFactory> {
  private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider;

  public PubBookmarkItemControllerFactory_Factory(
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider) {
    // No null checks are made here. A null provider surfaces as a NullPointerException from the
    // PubBookmarkItemControllerFactory constructor, with an index from 1 to 4.
    this.articleSwipeGatewayProvider = articleSwipeGatewayProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.bookmarkInteractorGatewayProvider = bookmarkInteractorGatewayProvider;
  }

  /**
   * Each call returns a fresh factory instance rather than a cached one, and all those factories
   * share the same providers.
   */
  @Override
  public PubBookmarkItemControllerFactory get() {
    // These fields can be passed where newInstance expects javax.inject providers because the
    // Dagger provider type is assignable to that type.
    return newInstance(
        articleSwipeGatewayProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider,
        bookmarkInteractorGatewayProvider);
  }

  // Wraps plain providers as Dagger providers.
  public static PubBookmarkItemControllerFactory_Factory create(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider) {
    return new PubBookmarkItemControllerFactory_Factory(
        Providers.asDaggerProvider(articleSwipeGatewayProvider),
        Providers.asDaggerProvider(articleShowNavigationProvider),
        Providers.asDaggerProvider(articleShowEventsDetailProvider),
        Providers.asDaggerProvider(bookmarkInteractorGatewayProvider));
  }

  /**
   * Takes providers that already have the Dagger type and stores them without wrapping.
   */
  public static PubBookmarkItemControllerFactory_Factory create(
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider) {
    return new PubBookmarkItemControllerFactory_Factory(
        articleSwipeGatewayProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider,
        bookmarkInteractorGatewayProvider);
  }

  /**
   * Public and static, so code that holds plain providers can build the factory without an
   * instance of this class. The argument order matches the factory constructor.
   */
  public static PubBookmarkItemControllerFactory newInstance(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<BookmarkInteractorGateway> bookmarkInteractorGatewayProvider) {
    return new PubBookmarkItemControllerFactory(
        articleSwipeGatewayProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider,
        bookmarkInteractorGatewayProvider);
  }
}
