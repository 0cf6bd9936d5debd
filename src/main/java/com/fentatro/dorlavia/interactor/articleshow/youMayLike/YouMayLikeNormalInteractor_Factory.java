/*
 * Lets Dagger create YouMayLikeNormalInteractor objects. A create overload wraps a provider of
 * YouMayLikeNormalStore, and each get call takes one store from that provider and passes it to
 * newInstance, which runs the constructor.
 */
package com.fentatro.dorlavia.interactor.articleshow.youMayLike;


import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YouMayLikeNormalInteractor_Factory implements Factory<YouMayLikeNormalInteractor> {
  private final Provider<YouMayLikeNormalStore> youMayLikeNormalStoreProvider;

  public YouMayLikeNormalInteractor_Factory(
      Provider<YouMayLikeNormalStore> youMayLikeNormalStoreProvider) {
    this.youMayLikeNormalStoreProvider = youMayLikeNormalStoreProvider;
  }

  @Override
  public YouMayLikeNormalInteractor get() {
    // Each call returns a fresh YouMayLikeNormalInteractor, and the provider decides whether the
    // store behind it is new or shared across instances.
    return newInstance(youMayLikeNormalStoreProvider.get());
  }

  /**
   * Overload accepting an javax.inject.Provider, converted through Providers.asDaggerProvider, because the constructor only takes an Provider.
   */
  public static YouMayLikeNormalInteractor_Factory create(
      javax.inject.Provider<YouMayLikeNormalStore> youMayLikeNormalStoreProvider) {
    return new YouMayLikeNormalInteractor_Factory(Providers.asDaggerProvider(youMayLikeNormalStoreProvider));
  }

  public static YouMayLikeNormalInteractor_Factory create(
      Provider<YouMayLikeNormalStore> youMayLikeNormalStoreProvider) {
    return new YouMayLikeNormalInteractor_Factory(youMayLikeNormalStoreProvider);
  }

  /**
   * Static path that bypasses the provider, for callers that already hold a YouMayLikeNormalStore.
   */
  public static YouMayLikeNormalInteractor newInstance(
      YouMayLikeNormalStore youMayLikeNormalStore) {
    return new YouMayLikeNormalInteractor(youMayLikeNormalStore);
  }
}
