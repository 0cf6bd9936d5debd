/*
 * Supplies AdsItemControllerFactory objects from three stored providers. get builds a new factory
 * through newInstance on each call, while the two static create overloads build this class from
 * either javax.inject providers, wrapped first with Providers.asDaggerProvider, or dagger
 * providers kept as given. No provider is read here; the providers are read only when the
 * resulting factory creates a controller.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;


import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsItemControllerFactory_Factory implements Factory<AdsItemControllerFactory> {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<AdsGateway> adsGatewayProvider;

  /**
   * No null checks here; a null provider is rejected only when get hands it to the
   * AdsItemControllerFactory constructor, which throws NullPointerException with that provider's
   * index.
   */
  public AdsItemControllerFactory_Factory(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<AdsGateway> adsGatewayProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
    this.adsGatewayProvider = adsGatewayProvider;
  }

  @Override
  public AdsItemControllerFactory get() {
    // Each call returns a distinct AdsItemControllerFactory, but all of them share the same three
    // providers.
    return newInstance(articleShowNavigationProvider, articleShowEventsDetailProvider, adsGatewayProvider);
  }

  public static AdsItemControllerFactory_Factory create(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider) {
    // Each argument passes through Providers.asDaggerProvider before it is stored.
    return new AdsItemControllerFactory_Factory(Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider), Providers.asDaggerProvider(adsGatewayProvider));
  }

  /**
   * Stores the arguments as given. The Provider fields are passed where javax.inject.Provider is expected, so Provider is
   * assignable to javax.inject.Provider, and Java picks this more specific overload for Provider arguments.
   */
  public static AdsItemControllerFactory_Factory create(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory_Factory(articleShowNavigationProvider, articleShowEventsDetailProvider, adsGatewayProvider);
  }

  /**
   * Declared with javax.inject providers, so both the stored dagger providers and plain
   * javax.inject ones can be passed in.
   */
  public static AdsItemControllerFactory newInstance(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory(articleShowNavigationProvider, articleShowEventsDetailProvider, adsGatewayProvider);
  }
}
