/*
 * Supplies PhotoGalleryInlineBannerFetchInteractor objects to Dagger from a single
 * PhotoGalleryInlineBannerDataStore dependency. Construction only stores the provider, and nothing
 * is resolved until get(), which asks the provider for a store and hands it to newInstance().
 * Every get() call produces a new interactor.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineBannerDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoGalleryInlineBannerFetchInteractor_Factory implements Factory<PhotoGalleryInlineBannerFetchInteractor> {
  /**
   * Final and set once, so a factory always draws its store from the same provider.
   */
  private final Provider<PhotoGalleryInlineBannerDataStore> photoGalleryInlineBannerDataStoreProvider;

  public PhotoGalleryInlineBannerFetchInteractor_Factory(
      Provider<PhotoGalleryInlineBannerDataStore> photoGalleryInlineBannerDataStoreProvider) {
    this.photoGalleryInlineBannerDataStoreProvider = photoGalleryInlineBannerDataStoreProvider;
  }

  public static PhotoGalleryInlineBannerFetchInteractor_Factory create(
      javax.inject.Provider<PhotoGalleryInlineBannerDataStore> photoGalleryInlineBannerDataStoreProvider) {
    return new PhotoGalleryInlineBannerFetchInteractor_Factory(Providers.asDaggerProvider(photoGalleryInlineBannerDataStoreProvider));
  }

  public static PhotoGalleryInlineBannerFetchInteractor_Factory create(
      Provider<PhotoGalleryInlineBannerDataStore> photoGalleryInlineBannerDataStoreProvider) {
    // Dagger-provider overload: the argument is stored unchanged, with no adapter in between.
    return new PhotoGalleryInlineBannerFetchInteractor_Factory(photoGalleryInlineBannerDataStoreProvider);
  }

  public static PhotoGalleryInlineBannerFetchInteractor newInstance(
      PhotoGalleryInlineBannerDataStore photoGalleryInlineBannerDataStore) {
    return new PhotoGalleryInlineBannerFetchInteractor(photoGalleryInlineBannerDataStore);
  }

  @Override
  public PhotoGalleryInlineBannerFetchInteractor get() {
    // Any exception from the store provider propagates out of get() before an interactor is built.
    return newInstance(photoGalleryInlineBannerDataStoreProvider.get());
  }
}
