/*
 * Supplies FavPubItemControllerFactory instances to Dagger from three held providers. The create
 * overloads differ only in provider type, with the javax.inject one wrapping each provider in
 * Providers.asDaggerProvider. get delegates to newInstance, which builds a new factory on every
 * call without caching.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds providers rather than values, so nothing is resolved until a built factory's create runs.
 */
public final class FavPubItemControllerFactory_Factory
    implements Factory<FavPubItemControllerFactory> {
  private final Provider<FavouritePublicationInteractorGateWay>
      favouritePublicationInteractorGateWayProvider;
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * No null checks here. A null provider is reported only when get() runs, by the factory
   * constructor, with its 1-based position, for example index 2 for the navigation provider.
   */
  public FavPubItemControllerFactory_Factory(
      Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.favouritePublicationInteractorGateWayProvider =
        favouritePublicationInteractorGateWayProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public FavPubItemControllerFactory get() {
    // Argument order must follow the FavPubItemControllerFactory constructor; the three types
    // differ, so swapping two of them fails to compile.
    return newInstance(
        favouritePublicationInteractorGateWayProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider);
  }

  /**
   * Dagger providers are stored as given, with no wrapping.
   */
  public static FavPubItemControllerFactory_Factory create(
      Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new FavPubItemControllerFactory_Factory(
        favouritePublicationInteractorGateWayProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider);
  }

  // Wraps plain injection providers before building the factory.
  public static FavPubItemControllerFactory_Factory create(
      javax.inject.Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Wrapping keeps the field type the same whichever kind of provider the caller has.
    return new FavPubItemControllerFactory_Factory(
        Providers.asDaggerProvider(favouritePublicationInteractorGateWayProvider),
        Providers.asDaggerProvider(articleShowNavigationProvider),
        Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  /**
   * The Provider fields are accepted here as javax.inject.Provider, so the first type must extend the
   * second.
   */
  public static FavPubItemControllerFactory newInstance(
      javax.inject.Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Each call yields a distinct factory, but factories built from the same providers draw on the
    // same provider objects.
    return new FavPubItemControllerFactory(
        favouritePublicationInteractorGateWayProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider);
  }
}
