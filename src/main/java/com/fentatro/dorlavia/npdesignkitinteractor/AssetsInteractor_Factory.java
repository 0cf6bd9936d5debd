/*
 * Builds AssetsInteractor objects for Dagger around a FetchFontFromAsset provider. There are two
 * create overloads: one adapts a javax.inject.Provider, and the other takes Dagger's internal
 * Provider as is. Both end in the same constructor, and each get() builds a new interactor from
 * the provider's current result.
 */
package com.fentatro.dorlavia.npdesignkitinteractor;


import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset;

import dagger.internal.Provider;
import dagger.internal.Factory;
import dagger.internal.Providers;

public final class AssetsInteractor_Factory implements Factory<AssetsInteractor> {
  private final Provider<FetchFontFromAsset> fetchFontFromAssetProvider;

  public AssetsInteractor_Factory(Provider<FetchFontFromAsset> fetchFontFromAssetProvider) {
    this.fetchFontFromAssetProvider = fetchFontFromAssetProvider;
  }

  @Override
  public AssetsInteractor get() {
    return newInstance(fetchFontFromAssetProvider.get());
  }

  public static AssetsInteractor_Factory create(
      javax.inject.Provider<FetchFontFromAsset> fetchFontFromAssetProvider) {
    return new AssetsInteractor_Factory(Providers.asDaggerProvider(fetchFontFromAssetProvider));
  }

  public static AssetsInteractor newInstance(FetchFontFromAsset fetchFontFromAsset) {
    return new AssetsInteractor(fetchFontFromAsset);
  }

  /**
   * Stores the argument directly, with no wrapping, since it already has the field's type.
   */
  public static AssetsInteractor_Factory create(
      Provider<FetchFontFromAsset> fetchFontFromAssetProvider) {
    return new AssetsInteractor_Factory(fetchFontFromAssetProvider);
  }
}
