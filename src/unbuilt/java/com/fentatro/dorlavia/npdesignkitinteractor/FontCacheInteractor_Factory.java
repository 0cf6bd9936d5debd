package com.fentatro.dorlavia.npdesignkitinteractor;

import inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache;

import di.DaggerProvider;
import di.Factory;
import di.ProviderHelper;

/**
 * Either provider kind is accepted. A plain Provider goes through ProviderHelper.wrap, so the
 * field always holds a DaggerProvider.
 */
public final class FontCacheInteractor_Factory implements Factory<FontCacheInteractor> {
  private final DaggerProvider<FetchFontFromCache> fetchFontFromCacheProvider;

  public FontCacheInteractor_Factory(
      DaggerProvider<FetchFontFromCache> fetchFontFromCacheProvider) {
    this.fetchFontFromCacheProvider = fetchFontFromCacheProvider;
  }

  @Override
  public FontCacheInteractor get() {
    // The cache source is resolved on each get() call, so each interactor receives the provider's
    // current result.
    return newInstance(fetchFontFromCacheProvider.get());
  }

  public static FontCacheInteractor_Factory create(
      Provider<FetchFontFromCache> fetchFontFromCacheProvider) {
    return new FontCacheInteractor_Factory(ProviderHelper.wrap(fetchFontFromCacheProvider));
  }

  public static FontCacheInteractor newInstance(FetchFontFromCache fetchFontFromCache) {
    return new FontCacheInteractor(fetchFontFromCache);
  }

  /**
   * This overload takes a DaggerProvider directly and stores it without wrapping.
   */
  public static FontCacheInteractor_Factory create(
      DaggerProvider<FetchFontFromCache> fetchFontFromCacheProvider) {
    return new FontCacheInteractor_Factory(fetchFontFromCacheProvider);
  }
}
