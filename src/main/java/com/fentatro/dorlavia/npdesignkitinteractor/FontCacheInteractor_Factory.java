/*
 * Builds FontCacheInteractor objects for Dagger around a FetchFontFromCache provider. The provider
 * is held but not queried until get(), which passes its result to newInstance, so building the
 * factory does not build the cache lookup.
 */
package com.fentatro.dorlavia.npdesignkitinteractor;


import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class FontCacheInteractor_Factory implements Factory<FontCacheInteractor> {
  private final Provider<FetchFontFromCache> fetchFontFromCacheProvider;

  public FontCacheInteractor_Factory(
      Provider<FetchFontFromCache> fetchFontFromCacheProvider) {
    this.fetchFontFromCacheProvider = fetchFontFromCacheProvider;
  }

  @Override
  public FontCacheInteractor get() {
    return newInstance(fetchFontFromCacheProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider through Providers.asDaggerProvider, because the constructor
   * only takes Dagger's internal Provider.
   */
  public static FontCacheInteractor_Factory create(
      javax.inject.Provider<FetchFontFromCache> fetchFontFromCacheProvider) {
    return new FontCacheInteractor_Factory(Providers.asDaggerProvider(fetchFontFromCacheProvider));
  }

  public static FontCacheInteractor newInstance(FetchFontFromCache fetchFontFromCache) {
    return new FontCacheInteractor(fetchFontFromCache);
  }

  public static FontCacheInteractor_Factory create(
      Provider<FetchFontFromCache> fetchFontFromCacheProvider) {
    return new FontCacheInteractor_Factory(fetchFontFromCacheProvider);
  }
}
