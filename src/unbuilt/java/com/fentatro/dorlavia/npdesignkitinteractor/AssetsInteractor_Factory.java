package com.fentatro.dorlavia.npdesignkitinteractor;

import inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset;

import di.DaggerProvider;
import di.Factory;
import di.ProviderHelper;

/**
 * A plain Provider passed to create() goes through ProviderHelper.wrap, so the field always holds
 * a DaggerProvider.
 */
public final class AssetsInteractor_Factory implements Factory<AssetsInteractor> {
  private final DaggerProvider<FetchFontFromAsset> fetchFontFromAssetProvider;

  public AssetsInteractor_Factory(DaggerProvider<FetchFontFromAsset> fetchFontFromAssetProvider) {
    this.fetchFontFromAssetProvider = fetchFontFromAssetProvider;
  }

  @Override
  public AssetsInteractor get() {
    // The asset source is fetched on each call, never once at construction.
    return newInstance(fetchFontFromAssetProvider.get());
  }

  public static AssetsInteractor_Factory create(
      Provider<FetchFontFromAsset> fetchFontFromAssetProvider) {
    return new AssetsInteractor_Factory(ProviderHelper.wrap(fetchFontFromAssetProvider));
  }

  public static AssetsInteractor newInstance(FetchFontFromAsset fetchFontFromAsset) {
    return new AssetsInteractor(fetchFontFromAsset);
  }

  /**
   * This overload stores an existing DaggerProvider as is, with no wrapping.
   */
  public static AssetsInteractor_Factory create(
      DaggerProvider<FetchFontFromAsset> fetchFontFromAssetProvider) {
    return new AssetsInteractor_Factory(fetchFontFromAssetProvider);
  }
}
