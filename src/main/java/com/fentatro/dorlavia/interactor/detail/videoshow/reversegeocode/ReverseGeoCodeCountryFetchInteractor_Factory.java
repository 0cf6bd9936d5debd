/*
 * A Dagger factory that builds a ReverseGeoCodeCountryFetchInteractor from a provider of its data
 * store. get asks the provider for a store and makes a new interactor on each call, so nothing is
 * cached here. The two create overloads accept either a javax.inject provider or a Dagger
 * provider; the first kind is adapted with Providers.asDaggerProvider.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.reversegeocode;

import com.fentatro.dorlavia.gateway.store.ReverseGeoCodeDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReverseGeoCodeCountryFetchInteractor_Factory implements Factory<ReverseGeoCodeCountryFetchInteractor> {
  private final Provider<ReverseGeoCodeDataStore> reverseGeoCodeDataStoreProvider;

  public ReverseGeoCodeCountryFetchInteractor_Factory(
      Provider<ReverseGeoCodeDataStore> reverseGeoCodeDataStoreProvider) {
    this.reverseGeoCodeDataStoreProvider = reverseGeoCodeDataStoreProvider;
  }

  @Override
  public ReverseGeoCodeCountryFetchInteractor get() {
    return newInstance(reverseGeoCodeDataStoreProvider.get());
  }

  public static ReverseGeoCodeCountryFetchInteractor_Factory create(
      javax.inject.Provider<ReverseGeoCodeDataStore> reverseGeoCodeDataStoreProvider) {
    return new ReverseGeoCodeCountryFetchInteractor_Factory(Providers.asDaggerProvider(reverseGeoCodeDataStoreProvider));
  }

  public static ReverseGeoCodeCountryFetchInteractor_Factory create(
      Provider<ReverseGeoCodeDataStore> reverseGeoCodeDataStoreProvider) {
    return new ReverseGeoCodeCountryFetchInteractor_Factory(reverseGeoCodeDataStoreProvider);
  }

  /**
   * Bypasses the providers and calls the constructor directly with a store that is already built.
   */
  public static ReverseGeoCodeCountryFetchInteractor newInstance(
      ReverseGeoCodeDataStore reverseGeoCodeDataStore) {
    return new ReverseGeoCodeCountryFetchInteractor(reverseGeoCodeDataStore);
  }
}
