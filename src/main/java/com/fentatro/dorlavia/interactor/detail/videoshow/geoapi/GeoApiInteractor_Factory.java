/*
 * Supplies GeoApiInteractor objects for Dagger from one stored GeoApiDataStore provider. get()
 * pulls a data store from that provider on every call and builds a new interactor through
 * newInstance.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.geoapi;

import com.fentatro.dorlavia.gateway.store.GeoApiDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GeoApiInteractor_Factory implements Factory<GeoApiInteractor> {
  /**
   * Held for the factory's lifetime and read once per get().
   */
  private final Provider<GeoApiDataStore> geoApiDataStoreProvider;

  public GeoApiInteractor_Factory(Provider<GeoApiDataStore> geoApiDataStoreProvider) {
    this.geoApiDataStoreProvider = geoApiDataStoreProvider;
  }

  @Override
  public GeoApiInteractor get() {
    return newInstance(geoApiDataStoreProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider with Providers.asDaggerProvider so both provider types reach the same
   * constructor.
   */
  public static GeoApiInteractor_Factory create(
      javax.inject.Provider<GeoApiDataStore> geoApiDataStoreProvider) {
    return new GeoApiInteractor_Factory(Providers.asDaggerProvider(geoApiDataStoreProvider));
  }

  public static GeoApiInteractor_Factory create(
      Provider<GeoApiDataStore> geoApiDataStoreProvider) {
    // The Dagger-typed provider is kept as is; only the javax.inject overload needs adapting.
    return new GeoApiInteractor_Factory(geoApiDataStoreProvider);
  }

  /**
   * Static path for callers that already have a data store and need no provider.
   */
  public static GeoApiInteractor newInstance(GeoApiDataStore geoApiDataStore) {
    return new GeoApiInteractor(geoApiDataStore);
  }
}
