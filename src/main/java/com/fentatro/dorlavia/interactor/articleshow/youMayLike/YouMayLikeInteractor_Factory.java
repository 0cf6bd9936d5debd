/*
 * Lets Dagger create YouMayLikeInteractor objects. A create overload wraps a provider of
 * YouMayLikeNormalInteractor, and get pulls one normal interactor from that provider and hands it
 * to newInstance, which calls the constructor.
 */
package com.fentatro.dorlavia.interactor.articleshow.youMayLike;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YouMayLikeInteractor_Factory implements Factory<YouMayLikeInteractor> {
  private final Provider<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider;

  public YouMayLikeInteractor_Factory(
      Provider<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider) {
    this.youMayLikeNormalInteractorProvider = youMayLikeNormalInteractorProvider;
  }

  @Override
  public YouMayLikeInteractor get() {
    // Each call returns a fresh YouMayLikeInteractor, and the provider decides whether the normal
    // interactor inside it is new or shared.
    return newInstance(youMayLikeNormalInteractorProvider.get());
  }

  /**
   * Overload for an javax.inject.Provider provider. It is converted through Providers.asDaggerProvider so the constructor always receives
   * an Provider.
   */
  public static YouMayLikeInteractor_Factory create(
      javax.inject.Provider<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider) {
    return new YouMayLikeInteractor_Factory(Providers.asDaggerProvider(youMayLikeNormalInteractorProvider));
  }

  public static YouMayLikeInteractor_Factory create(
      Provider<YouMayLikeNormalInteractor> youMayLikeNormalInteractorProvider) {
    return new YouMayLikeInteractor_Factory(youMayLikeNormalInteractorProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a
   * YouMayLikeNormalInteractor.
   */
  public static YouMayLikeInteractor newInstance(
      YouMayLikeNormalInteractor youMayLikeNormalInteractor) {
    return new YouMayLikeInteractor(youMayLikeNormalInteractor);
  }
}
