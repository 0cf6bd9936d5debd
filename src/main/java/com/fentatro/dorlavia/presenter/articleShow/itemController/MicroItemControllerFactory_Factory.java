/*
 * Gives Dagger MicroItemControllerFactory instances built from two held providers. Its create
 * overloads accept either Dagger or javax.inject providers, and newInstance builds each factory.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Nothing is cached; every get() returns a new factory over the same two providers.
 */
public final class MicroItemControllerFactory_Factory implements Factory<MicroItemControllerFactory> {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * Stores providers unchecked. A null one is reported only when get() runs, by the factory
   * constructor, with index 1 for navigation or 2 for events detail.
   */
  public MicroItemControllerFactory_Factory(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public MicroItemControllerFactory get() {
    return newInstance(
        articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  public static MicroItemControllerFactory_Factory create(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new MicroItemControllerFactory_Factory(
        articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  // Wraps plain injection providers before building the factory.
  public static MicroItemControllerFactory_Factory create(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Each javax.inject provider is wrapped with Providers.asDaggerProvider so the fields keep one
    // type.
    return new MicroItemControllerFactory_Factory(
        Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  public static MicroItemControllerFactory newInstance(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Argument order matches the factory constructor; the two types differ, so swapping them fails
    // to compile.
    return new MicroItemControllerFactory(
        articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
