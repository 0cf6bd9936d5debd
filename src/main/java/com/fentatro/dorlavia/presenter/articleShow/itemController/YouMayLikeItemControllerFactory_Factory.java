/*
 * Supplies YouMayLikeItemControllerFactory instances to the Dagger graph. It stores the three
 * Dagger providers as given, without checking them. Each get call builds a new
 * YouMayLikeItemControllerFactory around those same providers rather than their values, so the
 * values are resolved later, once per create call on the controller factory. A null provider
 * therefore fails only when get or newInstance runs, inside the YouMayLikeItemControllerFactory
 * constructor.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;


import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YouMayLikeItemControllerFactory_Factory implements Factory<YouMayLikeItemControllerFactory> {
  private final Provider<TTSEventState> ttsEventStateProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  public YouMayLikeItemControllerFactory_Factory(
      Provider<TTSEventState> ttsEventStateProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    this.ttsEventStateProvider = ttsEventStateProvider;
    this.articleShowNavigationProvider = articleShowNavigationProvider;
    this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
  }

  @Override
  public YouMayLikeItemControllerFactory get() {
    // A dagger.internal.Provider is passed where newInstance takes a javax.inject.Provider, so the
    // stored providers go through unchanged.
    return newInstance(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Overload for javax.inject.Provider providers. Each one goes through Providers.asDaggerProvider to get the Provider type that the
   * constructor stores.
   */
  public static YouMayLikeItemControllerFactory_Factory create(javax.inject.Provider<TTSEventState> ttsEventStateProvider, javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider, javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new YouMayLikeItemControllerFactory_Factory(Providers.asDaggerProvider(ttsEventStateProvider), Providers.asDaggerProvider(articleShowNavigationProvider), Providers.asDaggerProvider(articleShowEventsDetailProvider));
  }

  /**
   * Overload for providers that are already of the Dagger type; they are stored as they are, with
   * no wrapping or null check.
   */
  public static YouMayLikeItemControllerFactory_Factory create(Provider<TTSEventState> ttsEventStateProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new YouMayLikeItemControllerFactory_Factory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }

  /**
   * Builds a controller factory directly from javax.inject providers without creating this class;
   * the constructor it calls null-checks each provider.
   */
  public static YouMayLikeItemControllerFactory newInstance(javax.inject.Provider<TTSEventState> ttsEventStateProvider, javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider, javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
    return new YouMayLikeItemControllerFactory(ttsEventStateProvider, articleShowNavigationProvider, articleShowEventsDetailProvider);
  }
}
