package com.fentatro.dorlavia.viewholder.articleshow;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.articleshow.ArticleShowControllerFactory;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() returns a new ArticleShowSegmentFactory that shares the two stored providers. Neither
 * provider is resolved until that factory's create().
 */
public final class ArticleShowSegmentFactory_Factory
    implements d_2<ArticleShowSegmentFactory> {
  private final h_2<ArticleShowControllerFactory> controllerProvider;

  private final h_2<ArticleShowScreenFactory> screenFactoryProvider;

  public ArticleShowSegmentFactory_Factory(
      h_2<ArticleShowControllerFactory> controllerProvider,
      h_2<ArticleShowScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Overload for a_2 inputs; both go through j_2.a before they are stored.
   */
  public static ArticleShowSegmentFactory_Factory create(
      a_2<ArticleShowControllerFactory> controllerProvider,
      a_2<ArticleShowScreenFactory> screenFactoryProvider) {
    return new ArticleShowSegmentFactory_Factory(
        j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  /**
   * The ArticleShowSegmentFactory constructor rejects a null provider with NullPointerException
   * index 1 or 2.
   */
  public static ArticleShowSegmentFactory newInstance(
      a_2<ArticleShowControllerFactory> controllerProvider,
      a_2<ArticleShowScreenFactory> screenFactoryProvider) {
    return new ArticleShowSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static ArticleShowSegmentFactory_Factory create(
      h_2<ArticleShowControllerFactory> controllerProvider,
      h_2<ArticleShowScreenFactory> screenFactoryProvider) {
    return new ArticleShowSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public ArticleShowSegmentFactory get() {
    return new ArticleShowSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
