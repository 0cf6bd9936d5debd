/*
 * Builds FontServiceInteractor objects for Dagger around a FetchFontFromFontService provider. The
 * factory keeps only that provider in a final field, so it does not change once built. get()
 * resolves the provider and passes the result through newInstance to the constructor, giving a new
 * interactor each call.
 */
package com.fentatro.dorlavia.npdesignkitinteractor;


import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class FontServiceInteractor_Factory implements Factory<FontServiceInteractor> {
  private final Provider<FetchFontFromFontService> fetchFontFromFontServiceProvider;

  public FontServiceInteractor_Factory(
      Provider<FetchFontFromFontService> fetchFontFromFontServiceProvider) {
    this.fetchFontFromFontServiceProvider = fetchFontFromFontServiceProvider;
  }

  @Override
  public FontServiceInteractor get() {
    return newInstance(fetchFontFromFontServiceProvider.get());
  }

  public static FontServiceInteractor_Factory create(
      javax.inject.Provider<FetchFontFromFontService> fetchFontFromFontServiceProvider) {
    return new FontServiceInteractor_Factory(Providers.asDaggerProvider(fetchFontFromFontServiceProvider));
  }

  public static FontServiceInteractor newInstance(
      FetchFontFromFontService fetchFontFromFontService) {
    return new FontServiceInteractor(fetchFontFromFontService);
  }

  /**
   * Takes Dagger's internal Provider and stores it unwrapped, while the other overload reaches the
   * same constructor after adapting a javax.inject.Provider.
   */
  public static FontServiceInteractor_Factory create(
      Provider<FetchFontFromFontService> fetchFontFromFontServiceProvider) {
    return new FontServiceInteractor_Factory(fetchFontFromFontServiceProvider);
  }
}
