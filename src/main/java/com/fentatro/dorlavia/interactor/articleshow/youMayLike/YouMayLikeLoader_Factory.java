/*
 * Lets Dagger create YouMayLikeLoader objects. One of the create overloads stores a provider of
 * YouMayLikeInteractor, and each get call pulls an interactor from it and builds a loader through
 * newInstance.
 */
package com.fentatro.dorlavia.interactor.articleshow.youMayLike;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YouMayLikeLoader_Factory implements Factory<YouMayLikeLoader> {
  private final Provider<YouMayLikeInteractor> youMayLikeInteractorProvider;

  public YouMayLikeLoader_Factory(Provider<YouMayLikeInteractor> youMayLikeInteractorProvider) {
    this.youMayLikeInteractorProvider = youMayLikeInteractorProvider;
  }

  @Override
  public YouMayLikeLoader get() {
    // A new loader is built on every call, and whether its interactor is shared depends only on
    // the provider.
    return newInstance(youMayLikeInteractorProvider.get());
  }

  /**
   * Converts an javax.inject.Provider provider through Providers.asDaggerProvider so the factory only ever stores an Provider.
   */
  public static YouMayLikeLoader_Factory create(
      javax.inject.Provider<YouMayLikeInteractor> youMayLikeInteractorProvider) {
    return new YouMayLikeLoader_Factory(Providers.asDaggerProvider(youMayLikeInteractorProvider));
  }

  public static YouMayLikeLoader_Factory create(
      Provider<YouMayLikeInteractor> youMayLikeInteractorProvider) {
    return new YouMayLikeLoader_Factory(youMayLikeInteractorProvider);
  }

  /**
   * Static path that calls the constructor directly, usable when an interactor is already at hand.
   */
  public static YouMayLikeLoader newInstance(YouMayLikeInteractor youMayLikeInteractor) {
    return new YouMayLikeLoader(youMayLikeInteractor);
  }
}
