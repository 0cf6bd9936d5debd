/*
 * Supplies FavouritePublicationInteractorGateWay objects to Dagger; every get call asks the held
 * provider for a FavouritePublicationStore and builds a new gateway around it, so this factory
 * caches no instance.
 */
package com.fentatro.dorlavia.interactor.articleshow.favourite;

import com.fentatro.dorlavia.gateway.store.FavouritePublicationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FavouritePublicationInteractorGateWay_Factory implements Factory<FavouritePublicationInteractorGateWay> {
  private final Provider<FavouritePublicationStore> favouritePublicationStoreProvider;

  public FavouritePublicationInteractorGateWay_Factory(Provider<FavouritePublicationStore> favouritePublicationStoreProvider) {
    this.favouritePublicationStoreProvider = favouritePublicationStoreProvider;
  }

  /**
   * Wraps a javax.inject provider via Providers.asDaggerProvider so both create overloads store
   * the same provider type.
   */
  public static FavouritePublicationInteractorGateWay_Factory create(javax.inject.Provider<FavouritePublicationStore> favouritePublicationStoreProvider) {
    return new FavouritePublicationInteractorGateWay_Factory(Providers.asDaggerProvider(favouritePublicationStoreProvider));
  }

  /**
   * Builds the gateway from an already resolved store, with no provider involved.
   */
  public static FavouritePublicationInteractorGateWay newInstance(FavouritePublicationStore favouritePublicationStore) {
    return new FavouritePublicationInteractorGateWay(favouritePublicationStore);
  }

  public static FavouritePublicationInteractorGateWay_Factory create(Provider<FavouritePublicationStore> favouritePublicationStoreProvider) {
    return new FavouritePublicationInteractorGateWay_Factory(favouritePublicationStoreProvider);
  }

  @Override
  public FavouritePublicationInteractorGateWay get() {
    // The store is resolved here rather than when the factory is created, so the provider is
    // consulted once per call.
    return newInstance(favouritePublicationStoreProvider.get());
  }
}
