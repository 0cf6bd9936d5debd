/*
 * Builds LocationBasedCountryFetchInteractor instances for Dagger, holding one provider per
 * constructor argument. get() asks each provider for a value in constructor order and hands both
 * to newInstance, so each call builds a new interactor and nothing is cached here. The two create
 * overloads differ only in provider type, and the javax.inject one is adapted before it is stored.
 * newInstance lets callers that already hold both dependencies skip the providers.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.fetchcountry;

import com.fentatro.dorlavia.interactor.detail.videoshow.location.LocationFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.reversegeocode.ReverseGeoCodeCountryFetchInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LocationBasedCountryFetchInteractor_Factory implements Factory<LocationBasedCountryFetchInteractor> {
  /**
   * Queried on every get(); the factory keeps none of the returned values.
   */
  private final Provider<LocationFetchInteractor> locationFetchInteractorProvider;

  /**
   * Second constructor argument's source, read after the location provider in each get().
   */
  private final Provider<ReverseGeoCodeCountryFetchInteractor> reverseGeoCodeCountryFetchInteractorProvider;

  public LocationBasedCountryFetchInteractor_Factory(
      Provider<LocationFetchInteractor> locationFetchInteractorProvider,
      Provider<ReverseGeoCodeCountryFetchInteractor> reverseGeoCodeCountryFetchInteractorProvider) {
    this.locationFetchInteractorProvider = locationFetchInteractorProvider;
    this.reverseGeoCodeCountryFetchInteractorProvider = reverseGeoCodeCountryFetchInteractorProvider;
  }

  @Override
  public LocationBasedCountryFetchInteractor get() {
    // Because the providers are called on every get(), whether the two dependencies are shared
    // across interactors depends only on what those providers return.
    return newInstance(locationFetchInteractorProvider.get(), reverseGeoCodeCountryFetchInteractorProvider.get());
  }

  /**
   * Both javax.inject.Provider arguments are wrapped with Providers.asDaggerProvider, keeping the same order
   * as the constructor.
   */
  public static LocationBasedCountryFetchInteractor_Factory create(
      javax.inject.Provider<LocationFetchInteractor> locationFetchInteractorProvider,
      javax.inject.Provider<ReverseGeoCodeCountryFetchInteractor> reverseGeoCodeCountryFetchInteractorProvider) {
    return new LocationBasedCountryFetchInteractor_Factory(Providers.asDaggerProvider(locationFetchInteractorProvider), Providers.asDaggerProvider(reverseGeoCodeCountryFetchInteractorProvider));
  }

  public static LocationBasedCountryFetchInteractor_Factory create(
      Provider<LocationFetchInteractor> locationFetchInteractorProvider,
      Provider<ReverseGeoCodeCountryFetchInteractor> reverseGeoCodeCountryFetchInteractorProvider) {
    // The Dagger-typed overload stores the providers as given, with no wrapping.
    return new LocationBasedCountryFetchInteractor_Factory(locationFetchInteractorProvider, reverseGeoCodeCountryFetchInteractorProvider);
  }

  public static LocationBasedCountryFetchInteractor newInstance(
      LocationFetchInteractor locationFetchInteractor,
      ReverseGeoCodeCountryFetchInteractor reverseGeoCodeCountryFetchInteractor) {
    return new LocationBasedCountryFetchInteractor(locationFetchInteractor, reverseGeoCodeCountryFetchInteractor);
  }
}
