/*
 * Hands RetryBlockControllerFactory to the Dagger graph. It stores the four dependency providers
 * and builds a new factory from them whenever get is called. The providers are passed along
 * unresolved, so dependencies are fetched only when a controller is created. The create overloads
 * take either plain javax.inject providers, which are wrapped, or Dagger providers, which are kept
 * as they are, and both end in the same constructor.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;


import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class RetryBlockControllerFactory_Factory
    implements Factory<RetryBlockControllerFactory> {
  private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;

  private final Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public RetryBlockControllerFactory_Factory(
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Stored without checks. A null provider fails later in the RetryBlockControllerFactory
    // constructor with an indexed NullPointerException.
    this.articleSwipeGatewayProvider = articleSwipeGatewayProvider;
    this.retryBlockClickPublisherProvider = retryBlockClickPublisherProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  /**
   * Not cached: two calls give two factories that share the same providers.
   */
  @Override
  public RetryBlockControllerFactory get() {
    // The Dagger provider fields are accepted where newInstance asks for javax.inject providers
    // because the Dagger type is assignable to that type.
    return newInstance(
        articleSwipeGatewayProvider,
        retryBlockClickPublisherProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider);
  }

  // Wraps plain providers as Dagger providers.
  public static RetryBlockControllerFactory_Factory create(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new RetryBlockControllerFactory_Factory(
        Providers.asDaggerProvider(articleSwipeGatewayProvider),
        Providers.asDaggerProvider(retryBlockClickPublisherProvider),
        Providers.asDaggerProvider(articleShowNavigationProvider),
        Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  /**
   * Used when the providers already have the Dagger type; no wrapping takes place.
   */
  public static RetryBlockControllerFactory_Factory create(
      Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new RetryBlockControllerFactory_Factory(
        articleSwipeGatewayProvider,
        retryBlockClickPublisherProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider);
  }

  /**
   * A static builder that works with plain providers. It forwards them in the same order as the
   * RetryBlockControllerFactory constructor, with the publisher second.
   */
  public static RetryBlockControllerFactory newInstance(
      javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      javax.inject.Provider<RetryBlockClickPublisher> retryBlockClickPublisherProvider,
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new RetryBlockControllerFactory(
        articleSwipeGatewayProvider,
        retryBlockClickPublisherProvider,
        articleShowNavigationProvider,
        articleShowEventsDetailProvider);
  }
}
