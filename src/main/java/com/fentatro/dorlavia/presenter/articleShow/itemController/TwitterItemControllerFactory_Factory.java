/*
 * A Dagger Factory that yields TwitterItemControllerFactory instances from three providers. The
 * create() overloads build this Factory from either provider type, and newInstance() builds the
 * item-controller factory. get() combines the two, returning a new TwitterItemControllerFactory on
 * each call. Null checks are left to the TwitterItemControllerFactory constructor.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;


import com.fentatro.dorlavia.interactor.articleshow.twitter.TwitterDataInteractor;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class TwitterItemControllerFactory_Factory implements Factory<TwitterItemControllerFactory> {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
  
  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;
  
  private final Provider<TwitterDataInteractor> twitterDataInteractorProvider;
  
  /**
   * Stores the providers unchecked; a null one is detected only when get() builds the
   * item-controller factory.
   */
  public TwitterItemControllerFactory_Factory(Provider<ArticleShowNavigation> paramProvider1, Provider<ArticleShowEventsDetail> paramProvider2, Provider<TwitterDataInteractor> paramProvider3) {
    this.articleShowNavigationProvider = paramProvider1;
    this.articleShowEventsDetailProvider = paramProvider2;
    this.twitterDataInteractorProvider = paramProvider3;
  }
  
  /**
   * Overload for javax.inject providers; each is wrapped through Providers.asDaggerProvider before
   * it is stored.
   */
  public static TwitterItemControllerFactory_Factory create(javax.inject.Provider<ArticleShowNavigation> paramProvider1, javax.inject.Provider<ArticleShowEventsDetail> paramProvider2, javax.inject.Provider<TwitterDataInteractor> paramProvider3) {
    return new TwitterItemControllerFactory_Factory(Providers.asDaggerProvider(paramProvider1), Providers.asDaggerProvider(paramProvider2), Providers.asDaggerProvider(paramProvider3));
  }
  
  /**
   * Hands over the providers themselves, so the interactor and other collaborators are resolved
   * only when a controller is created.
   */
  public static TwitterItemControllerFactory newInstance(javax.inject.Provider<ArticleShowNavigation> paramProvider1, javax.inject.Provider<ArticleShowEventsDetail> paramProvider2, javax.inject.Provider<TwitterDataInteractor> paramProvider3) {
    return new TwitterItemControllerFactory(paramProvider1, paramProvider2, paramProvider3);
  }
  
  /**
   * Overload for providers that already have the dagger.internal type; they are stored as given.
   */
  public static TwitterItemControllerFactory_Factory create(Provider<ArticleShowNavigation> paramProvider1, Provider<ArticleShowEventsDetail> paramProvider2, Provider<TwitterDataInteractor> paramProvider3) {
    return new TwitterItemControllerFactory_Factory(paramProvider1, paramProvider2, paramProvider3);
  }
  
  @Override
  public TwitterItemControllerFactory get() {
    // The dagger.internal provider fields are passed where newInstance() declares javax.inject
    // providers.
    return newInstance(this.articleShowNavigationProvider, this.articleShowEventsDetailProvider, this.twitterDataInteractorProvider);
  }
}
