/*
 * Supplies PhotoShowConfigurationFetchInteractor objects to Dagger, each built around a
 * PhotoShowConfigurationDataStore. Other factories in this package receive this interactor through
 * a provider. This factory itself constructs a new interactor on every get().
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowConfigurationDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowConfigurationFetchInteractor_Factory implements Factory<PhotoShowConfigurationFetchInteractor> {
  private final Provider<PhotoShowConfigurationDataStore> photoShowConfigurationDataStoreProvider;

  public PhotoShowConfigurationFetchInteractor_Factory(
      Provider<PhotoShowConfigurationDataStore> photoShowConfigurationDataStoreProvider) {
    // The only state; set once and read by every get().
    this.photoShowConfigurationDataStoreProvider = photoShowConfigurationDataStoreProvider;
  }

  public static PhotoShowConfigurationFetchInteractor_Factory create(
      javax.inject.Provider<PhotoShowConfigurationDataStore> photoShowConfigurationDataStoreProvider) {
    return new PhotoShowConfigurationFetchInteractor_Factory(Providers.asDaggerProvider(photoShowConfigurationDataStoreProvider));
  }

  public static PhotoShowConfigurationFetchInteractor_Factory create(
      Provider<PhotoShowConfigurationDataStore> photoShowConfigurationDataStoreProvider) {
    return new PhotoShowConfigurationFetchInteractor_Factory(photoShowConfigurationDataStoreProvider);
  }

  public static PhotoShowConfigurationFetchInteractor newInstance(
      PhotoShowConfigurationDataStore photoShowConfigurationDataStore) {
    // Callable directly when a configuration store is already available.
    return new PhotoShowConfigurationFetchInteractor(photoShowConfigurationDataStore);
  }

  @Override
  public PhotoShowConfigurationFetchInteractor get() {
    return newInstance(photoShowConfigurationDataStoreProvider.get());
  }
}
