/*
 * Supplies PhotoGalleryListFetchAndThenLoadDetailInteractor objects to Dagger by combining a
 * list-fetch interactor and a detail-fetch interactor, both from this package. Each dependency
 * arrives as a provider fixed in the constructor. get() resolves the list interactor, then the
 * detail interactor, and passes both to newInstance(). The factory holds no other state and caches
 * nothing, so each get() returns a distinct interactor.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoGalleryListFetchAndThenLoadDetailInteractor_Factory implements Factory<PhotoGalleryListFetchAndThenLoadDetailInteractor> {
  private final Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider;

  /**
   * Resolved on each get(); whether the detail interactor is shared across results depends on how
   * this provider was built.
   */
  private final Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider;

  public PhotoGalleryListFetchAndThenLoadDetailInteractor_Factory(
      Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider,
      Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider) {
    this.photoGalleryListFetchInteractorProvider = photoGalleryListFetchInteractorProvider;
    this.photoGalleryDetailFetchInteractorProvider = photoGalleryDetailFetchInteractorProvider;
  }

  public static PhotoGalleryListFetchAndThenLoadDetailInteractor_Factory create(
      javax.inject.Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider,
      javax.inject.Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider, so the stored
    // fields have Dagger's Provider type whichever overload was used.
    return new PhotoGalleryListFetchAndThenLoadDetailInteractor_Factory(Providers.asDaggerProvider(photoGalleryListFetchInteractorProvider), Providers.asDaggerProvider(photoGalleryDetailFetchInteractorProvider));
  }

  public static PhotoGalleryListFetchAndThenLoadDetailInteractor_Factory create(
      Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider,
      Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider) {
    return new PhotoGalleryListFetchAndThenLoadDetailInteractor_Factory(photoGalleryListFetchInteractorProvider, photoGalleryDetailFetchInteractorProvider);
  }

  public static PhotoGalleryListFetchAndThenLoadDetailInteractor newInstance(
      PhotoGalleryListFetchInteractor photoGalleryListFetchInteractor,
      PhotoGalleryDetailFetchInteractor photoGalleryDetailFetchInteractor) {
    // Also callable without providers, for wiring the two interactors by hand.
    return new PhotoGalleryListFetchAndThenLoadDetailInteractor(photoGalleryListFetchInteractor, photoGalleryDetailFetchInteractor);
  }

  @Override
  public PhotoGalleryListFetchAndThenLoadDetailInteractor get() {
    return newInstance(photoGalleryListFetchInteractorProvider.get(), photoGalleryDetailFetchInteractorProvider.get());
  }
}
