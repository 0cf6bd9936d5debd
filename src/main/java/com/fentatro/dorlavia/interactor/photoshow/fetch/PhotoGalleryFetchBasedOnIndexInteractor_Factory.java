/*
 * Supplies PhotoGalleryFetchBasedOnIndexInteractor objects to Dagger from two other interactors:
 * one that fetches gallery lists and one, from the processing package, that prepares gallery
 * details. The constructor captures the providers once. get() resolves both and passes them to
 * newInstance(), which calls the interactor's constructor. Nothing is cached here, so every get()
 * builds a new interactor.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch;

import com.fentatro.dorlavia.interactor.photoshow.processing.PreparePhotoGalleryDetailInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoGalleryFetchBasedOnIndexInteractor_Factory implements Factory<PhotoGalleryFetchBasedOnIndexInteractor> {
  private final Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider;

  /**
   * Held as a provider rather than a value, so the detail-preparing interactor is resolved only
   * when get() runs, not when the factory is built.
   */
  private final Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider;

  public PhotoGalleryFetchBasedOnIndexInteractor_Factory(
      Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider,
      Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider) {
    this.photoGalleryListFetchInteractorProvider = photoGalleryListFetchInteractorProvider;
    this.preparePhotoGalleryDetailInteractorProvider = preparePhotoGalleryDetailInteractorProvider;
  }

  public static PhotoGalleryFetchBasedOnIndexInteractor_Factory create(
      javax.inject.Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider,
      javax.inject.Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider) {
    // Adapts each javax.inject.Provider to Dagger's Provider type before construction; the
    // argument order matches the constructor's.
    return new PhotoGalleryFetchBasedOnIndexInteractor_Factory(Providers.asDaggerProvider(photoGalleryListFetchInteractorProvider), Providers.asDaggerProvider(preparePhotoGalleryDetailInteractorProvider));
  }

  public static PhotoGalleryFetchBasedOnIndexInteractor_Factory create(
      Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider,
      Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider) {
    return new PhotoGalleryFetchBasedOnIndexInteractor_Factory(photoGalleryListFetchInteractorProvider, preparePhotoGalleryDetailInteractorProvider);
  }

  public static PhotoGalleryFetchBasedOnIndexInteractor newInstance(
      PhotoGalleryListFetchInteractor photoGalleryListFetchInteractor,
      PreparePhotoGalleryDetailInteractor preparePhotoGalleryDetailInteractor) {
    return new PhotoGalleryFetchBasedOnIndexInteractor(photoGalleryListFetchInteractor, preparePhotoGalleryDetailInteractor);
  }

  @Override
  public PhotoGalleryFetchBasedOnIndexInteractor get() {
    // The list interactor is resolved first and the preparer second, since arguments evaluate left
    // to right.
    return newInstance(photoGalleryListFetchInteractorProvider.get(), preparePhotoGalleryDetailInteractorProvider.get());
  }
}
