package com.fentatro.dorlavia.presenter.articleShow.itemController;

import inject.Provider;

import com.fentatro.dorlavia.interactor.articleshow.twitter.TwitterDataInteractor;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import di.DependencyProvider;
import di.Factory;
import di.ProviderHelper;

/**
 * Supplies TwitterItemControllerFactory instances. Every get call builds a new factory from the
 * same three providers.
 */
public final class TwitterItemControllerFactory_Factory implements Factory<TwitterItemControllerFactory> {
  private final DependencyProvider<ArticleShowNavigation> articleShowNavigationProvider;
  
  private final DependencyProvider<ArticleShowEventsDetail> articleShowEventsDetailProvider;
  
  private final DependencyProvider<TwitterDataInteractor> twitterDataInteractorProvider;
  
  /**
   * Stores the providers without checking them. The null checks happen in the factory constructor
   * when get runs.
   */
  public TwitterItemControllerFactory_Factory(DependencyProvider<ArticleShowNavigation> paramProvider1, DependencyProvider<ArticleShowEventsDetail> paramProvider2, DependencyProvider<TwitterDataInteractor> paramProvider3) {
    this.articleShowNavigationProvider = paramProvider1;
    this.articleShowEventsDetailProvider = paramProvider2;
    this.twitterDataInteractorProvider = paramProvider3;
  }
  
  /**
   * Overload for plain Providers. Each one is wrapped with ProviderHelper.wrap and kept in
   * navigation, events, interactor order.
   */
  public static TwitterItemControllerFactory_Factory create(Provider<ArticleShowNavigation> paramProvider1, Provider<ArticleShowEventsDetail> paramProvider2, Provider<TwitterDataInteractor> paramProvider3) {
    return new TwitterItemControllerFactory_Factory(ProviderHelper.wrap(paramProvider1), ProviderHelper.wrap(paramProvider2), ProviderHelper.wrap(paramProvider3));
  }
  
  public static TwitterItemControllerFactory newInstance(Provider<ArticleShowNavigation> paramProvider1, Provider<ArticleShowEventsDetail> paramProvider2, Provider<TwitterDataInteractor> paramProvider3) {
    return new TwitterItemControllerFactory(paramProvider1, paramProvider2, paramProvider3);
  }
  
  public static TwitterItemControllerFactory_Factory create(DependencyProvider<ArticleShowNavigation> paramProvider1, DependencyProvider<ArticleShowEventsDetail> paramProvider2, DependencyProvider<TwitterDataInteractor> paramProvider3) {
    return new TwitterItemControllerFactory_Factory(paramProvider1, paramProvider2, paramProvider3);
  }
  
  @Override
  public TwitterItemControllerFactory get() {
    // Passes the providers in constructor order: navigation, events, interactor.
    return newInstance(this.articleShowNavigationProvider, this.articleShowEventsDetailProvider, this.twitterDataInteractorProvider);
  }
}
