/*
 * Supplies PhotoShowFavouritePublicationStripDataFetchInteractor objects to Dagger from one
 * PhotoShowFavouritePublicationStripDataStore. The provider is captured once, and get() resolves
 * it and passes the store to newInstance(), producing a fresh interactor each time. The
 * javax.inject create() overload adapts its argument first, while the Dagger overload stores it
 * untouched.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowFavouritePublicationStripDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowFavouritePublicationStripDataFetchInteractor_Factory implements Factory<PhotoShowFavouritePublicationStripDataFetchInteractor> {
  /**
   * Not resolved at construction, so building the factory does not require the store to exist yet;
   * the store is fetched only inside get().
   */
  private final Provider<PhotoShowFavouritePublicationStripDataStore> photoShowFavouritePublicationStripDataStoreProvider;

  public PhotoShowFavouritePublicationStripDataFetchInteractor_Factory(
      Provider<PhotoShowFavouritePublicationStripDataStore> photoShowFavouritePublicationStripDataStoreProvider) {
    this.photoShowFavouritePublicationStripDataStoreProvider = photoShowFavouritePublicationStripDataStoreProvider;
  }

  public static PhotoShowFavouritePublicationStripDataFetchInteractor_Factory create(
      javax.inject.Provider<PhotoShowFavouritePublicationStripDataStore> photoShowFavouritePublicationStripDataStoreProvider) {
    // Providers.asDaggerProvider turns the javax.inject.Provider into the Dagger Provider type
    // that the constructor accepts.
    return new PhotoShowFavouritePublicationStripDataFetchInteractor_Factory(Providers.asDaggerProvider(photoShowFavouritePublicationStripDataStoreProvider));
  }

  public static PhotoShowFavouritePublicationStripDataFetchInteractor_Factory create(
      Provider<PhotoShowFavouritePublicationStripDataStore> photoShowFavouritePublicationStripDataStoreProvider) {
    return new PhotoShowFavouritePublicationStripDataFetchInteractor_Factory(photoShowFavouritePublicationStripDataStoreProvider);
  }

  public static PhotoShowFavouritePublicationStripDataFetchInteractor newInstance(
      PhotoShowFavouritePublicationStripDataStore photoShowFavouritePublicationStripDataStore) {
    return new PhotoShowFavouritePublicationStripDataFetchInteractor(photoShowFavouritePublicationStripDataStore);
  }

  @Override
  public PhotoShowFavouritePublicationStripDataFetchInteractor get() {
    // Any failure from the store provider propagates, and no interactor is built in that case.
    return newInstance(photoShowFavouritePublicationStripDataStoreProvider.get());
  }
}
