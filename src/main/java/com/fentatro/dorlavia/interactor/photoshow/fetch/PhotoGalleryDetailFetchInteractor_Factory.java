/*
 * Supplies PhotoGalleryDetailFetchInteractor objects to Dagger, built from a configuration-fetch
 * interactor and a detail data store. The two providers are fixed at construction and kept in
 * final fields. get() asks each provider for a value and hands both to newInstance(), so every
 * call produces a fresh interactor. The two create() overloads differ only in whether javax.inject
 * providers must be adapted first.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryDetailDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoGalleryDetailFetchInteractor_Factory implements Factory<PhotoGalleryDetailFetchInteractor> {
  /**
   * Queried anew on every get(); whether the same configuration interactor comes back each time is
   * up to the provider supplied.
   */
  private final Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider;

  private final Provider<PhotoGalleryDetailDataStore> photoGalleryDetailDataStoreProvider;

  public PhotoGalleryDetailFetchInteractor_Factory(
      Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider,
      Provider<PhotoGalleryDetailDataStore> photoGalleryDetailDataStoreProvider) {
    this.photoShowConfigurationFetchInteractorProvider = photoShowConfigurationFetchInteractorProvider;
    this.photoGalleryDetailDataStoreProvider = photoGalleryDetailDataStoreProvider;
  }

  public static PhotoGalleryDetailFetchInteractor_Factory create(
      javax.inject.Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider,
      javax.inject.Provider<PhotoGalleryDetailDataStore> photoGalleryDetailDataStoreProvider) {
    return new PhotoGalleryDetailFetchInteractor_Factory(Providers.asDaggerProvider(photoShowConfigurationFetchInteractorProvider), Providers.asDaggerProvider(photoGalleryDetailDataStoreProvider));
  }

  public static PhotoGalleryDetailFetchInteractor_Factory create(
      Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider,
      Provider<PhotoGalleryDetailDataStore> photoGalleryDetailDataStoreProvider) {
    return new PhotoGalleryDetailFetchInteractor_Factory(photoShowConfigurationFetchInteractorProvider, photoGalleryDetailDataStoreProvider);
  }

  public static PhotoGalleryDetailFetchInteractor newInstance(
      PhotoShowConfigurationFetchInteractor photoShowConfigurationFetchInteractor,
      PhotoGalleryDetailDataStore photoGalleryDetailDataStore) {
    return new PhotoGalleryDetailFetchInteractor(photoShowConfigurationFetchInteractor, photoGalleryDetailDataStore);
  }

  @Override
  public PhotoGalleryDetailFetchInteractor get() {
    // The configuration interactor is requested before the data store because Java evaluates
    // arguments left to right; a provider that throws stops construction before the other provider
    // is asked.
    return newInstance(photoShowConfigurationFetchInteractorProvider.get(), photoGalleryDetailDataStoreProvider.get());
  }
}
