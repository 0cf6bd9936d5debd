/*
 * Supplies PhotoGalleryInlineAdFetchInteractor objects to Dagger, each wrapping a
 * PhotoGalleryInlineAdDataStore. The store provider is fixed at construction. get() resolves it
 * and delegates to newInstance(), so each call yields a new interactor, though the store inside is
 * shared if the provider returns one object.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineAdDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoGalleryInlineAdFetchInteractor_Factory implements Factory<PhotoGalleryInlineAdFetchInteractor> {
  private final Provider<PhotoGalleryInlineAdDataStore> photoGalleryInlineAdDataStoreProvider;

  public PhotoGalleryInlineAdFetchInteractor_Factory(
      Provider<PhotoGalleryInlineAdDataStore> photoGalleryInlineAdDataStoreProvider) {
    this.photoGalleryInlineAdDataStoreProvider = photoGalleryInlineAdDataStoreProvider;
  }

  public static PhotoGalleryInlineAdFetchInteractor_Factory create(
      javax.inject.Provider<PhotoGalleryInlineAdDataStore> photoGalleryInlineAdDataStoreProvider) {
    // Used by callers holding a javax.inject.Provider; the wrapped provider is what get() later
    // queries.
    return new PhotoGalleryInlineAdFetchInteractor_Factory(Providers.asDaggerProvider(photoGalleryInlineAdDataStoreProvider));
  }

  public static PhotoGalleryInlineAdFetchInteractor_Factory create(
      Provider<PhotoGalleryInlineAdDataStore> photoGalleryInlineAdDataStoreProvider) {
    return new PhotoGalleryInlineAdFetchInteractor_Factory(photoGalleryInlineAdDataStoreProvider);
  }

  public static PhotoGalleryInlineAdFetchInteractor newInstance(
      PhotoGalleryInlineAdDataStore photoGalleryInlineAdDataStore) {
    // Direct path for code that already has a store, bypassing any provider.
    return new PhotoGalleryInlineAdFetchInteractor(photoGalleryInlineAdDataStore);
  }

  @Override
  public PhotoGalleryInlineAdFetchInteractor get() {
    return newInstance(photoGalleryInlineAdDataStoreProvider.get());
  }
}
