/*
 * Creates LocationFetchInteractor instances for Dagger around a single LocationDataStore provider.
 * Each get() asks the provider for a data store and passes it to newInstance, so every call
 * returns a new interactor.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.location;

import com.fentatro.dorlavia.gateway.store.Location.LocationDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationFetchInteractor_Factory implements Factory<LocationFetchInteractor> {
  /**
   * The factory's only state; it is final, so it is set once at construction.
   */
  private final Provider<LocationDataStore> locationDataStoreProvider;

  public LocationFetchInteractor_Factory(Provider<LocationDataStore> locationDataStoreProvider) {
    this.locationDataStoreProvider = locationDataStoreProvider;
  }

  @Override
  public LocationFetchInteractor get() {
    return newInstance(locationDataStoreProvider.get());
  }

  /**
   * This javax.inject.Provider overload adapts the provider through Providers.asDaggerProvider before
   * storing it.
   */
  public static LocationFetchInteractor_Factory create(
      javax.inject.Provider<LocationDataStore> locationDataStoreProvider) {
    return new LocationFetchInteractor_Factory(Providers.asDaggerProvider(locationDataStoreProvider));
  }

  public static LocationFetchInteractor_Factory create(
      Provider<LocationDataStore> locationDataStoreProvider) {
    // Takes a Dagger Provider directly and skips the wrapping that the other create overload does.
    return new LocationFetchInteractor_Factory(locationDataStoreProvider);
  }

  /**
   * Static path for callers that already have a data store and want no provider involved.
   */
  public static LocationFetchInteractor newInstance(LocationDataStore locationDataStore) {
    return new LocationFetchInteractor(locationDataStore);
  }
}
