/*
 * Supplies PhotoGalleryListFetchInteractor objects to Dagger from three dependencies: a
 * configuration-fetch interactor, a gallery list data store and a gallery list URL data store. The
 * three providers are fixed in final fields at construction. get() resolves each in declaration
 * order and forwards them to newInstance(), which calls the interactor's three-argument
 * constructor. One create() overload adapts javax.inject providers, and the other takes Dagger
 * providers as they are.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListDataStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListUrlDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoGalleryListFetchInteractor_Factory implements Factory<PhotoGalleryListFetchInteractor> {
  private final Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider;

  private final Provider<PhotoGalleryListDataStore> photoGalleryListDataStoreProvider;

  /**
   * Its type differs from the list data store's, so swapping the two at the call sites below would
   * fail to compile.
   */
  private final Provider<PhotoGalleryListUrlDataStore> photoGalleryListUrlDataStoreProvider;

  public PhotoGalleryListFetchInteractor_Factory(
      Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider,
      Provider<PhotoGalleryListDataStore> photoGalleryListDataStoreProvider,
      Provider<PhotoGalleryListUrlDataStore> photoGalleryListUrlDataStoreProvider) {
    this.photoShowConfigurationFetchInteractorProvider = photoShowConfigurationFetchInteractorProvider;
    this.photoGalleryListDataStoreProvider = photoGalleryListDataStoreProvider;
    this.photoGalleryListUrlDataStoreProvider = photoGalleryListUrlDataStoreProvider;
  }

  public static PhotoGalleryListFetchInteractor_Factory create(
      javax.inject.Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider,
      javax.inject.Provider<PhotoGalleryListDataStore> photoGalleryListDataStoreProvider,
      javax.inject.Provider<PhotoGalleryListUrlDataStore> photoGalleryListUrlDataStoreProvider) {
    // All three arguments are wrapped, because this overload takes only javax.inject providers.
    return new PhotoGalleryListFetchInteractor_Factory(Providers.asDaggerProvider(photoShowConfigurationFetchInteractorProvider), Providers.asDaggerProvider(photoGalleryListDataStoreProvider), Providers.asDaggerProvider(photoGalleryListUrlDataStoreProvider));
  }

  public static PhotoGalleryListFetchInteractor_Factory create(
      Provider<PhotoShowConfigurationFetchInteractor> photoShowConfigurationFetchInteractorProvider,
      Provider<PhotoGalleryListDataStore> photoGalleryListDataStoreProvider,
      Provider<PhotoGalleryListUrlDataStore> photoGalleryListUrlDataStoreProvider) {
    return new PhotoGalleryListFetchInteractor_Factory(photoShowConfigurationFetchInteractorProvider, photoGalleryListDataStoreProvider, photoGalleryListUrlDataStoreProvider);
  }

  public static PhotoGalleryListFetchInteractor newInstance(
      PhotoShowConfigurationFetchInteractor photoShowConfigurationFetchInteractor,
      PhotoGalleryListDataStore photoGalleryListDataStore,
      PhotoGalleryListUrlDataStore photoGalleryListUrlDataStore) {
    return new PhotoGalleryListFetchInteractor(photoShowConfigurationFetchInteractor, photoGalleryListDataStore, photoGalleryListUrlDataStore);
  }

  @Override
  public PhotoGalleryListFetchInteractor get() {
    // Evaluated left to right: the configuration interactor, then the list store, then the URL
    // store; if one provider throws, the later ones are never asked.
    return newInstance(photoShowConfigurationFetchInteractorProvider.get(), photoGalleryListDataStoreProvider.get(), photoGalleryListUrlDataStoreProvider.get());
  }
}
