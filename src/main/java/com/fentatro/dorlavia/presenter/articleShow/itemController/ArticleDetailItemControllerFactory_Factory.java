/*
 * Supplies ArticleDetailItemControllerFactory objects built from two stored providers. get makes a
 * new factory through newInstance on each call, and the two create overloads build this class from
 * javax.inject providers, first wrapped by Providers.asDaggerProvider, or from dagger providers
 * kept as given. The providers are not read until the resulting factory creates a controller.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;


import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ArticleDetailItemControllerFactory_Factory implements Factory<ArticleDetailItemControllerFactory> {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * No null check here; a null provider surfaces when get passes it to the
   * ArticleDetailItemControllerFactory constructor, which throws NullPointerException.
   */
  public ArticleDetailItemControllerFactory_Factory(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public ArticleDetailItemControllerFactory get() {
    // Returns a distinct factory on each call, but all of them share the same two providers.
    return newInstance(articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  public static ArticleDetailItemControllerFactory_Factory create(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    // Each argument passes through Providers.asDaggerProvider before it is stored.
    return new ArticleDetailItemControllerFactory_Factory(Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  /**
   * Stored as given. Provider values are passed where javax.inject.Provider is expected, so Java picks this overload for
   * Provider arguments.
   */
  public static ArticleDetailItemControllerFactory_Factory create(
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ArticleDetailItemControllerFactory_Factory(articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Declared with javax.inject providers, so both the stored dagger providers and plain
   * javax.inject ones can be passed in.
   */
  public static ArticleDetailItemControllerFactory newInstance(
      javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
      javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new ArticleDetailItemControllerFactory(articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
