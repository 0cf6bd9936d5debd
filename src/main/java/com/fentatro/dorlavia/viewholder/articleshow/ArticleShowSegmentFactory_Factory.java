/*
 * Supplies ArticleShowSegmentFactory instances to a Dagger graph by handing over the two providers
 * unresolved, so controller and screen factories are fetched only when a segment is created. The
 * constructor stores providers without checks. A null one surfaces as NullPointerException with
 * its index from ArticleShowSegmentFactory's constructor when get() or newInstance runs.
 */
package com.fentatro.dorlavia.viewholder.articleshow;


import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleShowSegmentFactory_Factory
    implements Factory<ArticleShowSegmentFactory> {
  private final Provider<ArticleShowControllerFactory> controllerProvider;

  private final Provider<ArticleShowScreenFactory> screenFactoryProvider;

  public ArticleShowSegmentFactory_Factory(
      Provider<ArticleShowControllerFactory> controllerProvider,
      Provider<ArticleShowScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Overload for javax.inject.Provider inputs; both go through Providers.asDaggerProvider before they are stored.
   */
  public static ArticleShowSegmentFactory_Factory create(
      javax.inject.Provider<ArticleShowControllerFactory> controllerProvider,
      javax.inject.Provider<ArticleShowScreenFactory> screenFactoryProvider) {
    return new ArticleShowSegmentFactory_Factory(
        Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  /**
   * Ignores this class's fields; the given providers go straight into the segment factory.
   */
  public static ArticleShowSegmentFactory newInstance(
      javax.inject.Provider<ArticleShowControllerFactory> controllerProvider,
      javax.inject.Provider<ArticleShowScreenFactory> screenFactoryProvider) {
    return new ArticleShowSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static ArticleShowSegmentFactory_Factory create(
      Provider<ArticleShowControllerFactory> controllerProvider,
      Provider<ArticleShowScreenFactory> screenFactoryProvider) {
    return new ArticleShowSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Each call returns a new ArticleShowSegmentFactory, but each one reads from the same two
   * providers held here.
   */
  @Override
  public ArticleShowSegmentFactory get() {
    return new ArticleShowSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
