/*
 * Dagger factory that builds a new MicroAppInteractor on each get. It pulls the MicroAppItemStore
 * from the stored provider at that moment, not when the factory is built.
 */
package com.fentatro.dorlavia.interactor.articleshow.MicroAppLoader;

import com.fentatro.dorlavia.gateway.store.MicroAppItemStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MicroAppInteractor_Factory implements Factory<MicroAppInteractor> {
  /**
   * Both create overloads end up storing a dagger Provider here, so get has a single provider type
   * to work with.
   */
  private final Provider<MicroAppItemStore> microAppItemStoreProvider;

  public MicroAppInteractor_Factory(Provider<MicroAppItemStore> microAppItemStoreProvider) {
    this.microAppItemStoreProvider = microAppItemStoreProvider;
  }

  /**
   * Overload for javax.inject.Provider. It is passed through Providers.asDaggerProvider, so the stored field is always a
   * Provider.
   */
  public static MicroAppInteractor_Factory create(
      javax.inject.Provider<MicroAppItemStore> microAppItemStoreProvider) {
    return new MicroAppInteractor_Factory(Providers.asDaggerProvider(microAppItemStoreProvider));
  }

  public static MicroAppInteractor_Factory create(
      Provider<MicroAppItemStore> microAppItemStoreProvider) {
    return new MicroAppInteractor_Factory(microAppItemStoreProvider);
  }

  @Override
  public MicroAppInteractor get() {
    // The store is resolved on every get call, so the provider's own scoping decides whether
    // interactors share a store.
    return newInstance(microAppItemStoreProvider.get());
  }

  /**
   * Builds the interactor straight from a supplied store, without going through any provider.
   */
  public static MicroAppInteractor newInstance(MicroAppItemStore microAppItemStore) {
    return new MicroAppInteractor(microAppItemStore);
  }
}
