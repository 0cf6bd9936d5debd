/*
 * Builds PreparePhotoGalleryDetailInteractor from four dependencies: the gallery detail fetch
 * interactor, the inline ad fetch interactor, the inline banner fetch interactor and the
 * PhotoGalleryDetailZipResponseInteractor. The factory keeps a provider for each one. Each get
 * call asks every provider for an instance and passes all four, in constructor order, to
 * newInstance. The two create overloads differ only in whether they take javax.inject or Dagger
 * providers, and newInstance lets callers who already hold the four interactors skip providers
 * entirely.
 */
package com.fentatro.dorlavia.interactor.photoshow.processing;

import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryDetailFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryInlineAdFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryInlineBannerFetchInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreparePhotoGalleryDetailInteractor_Factory implements Factory<PreparePhotoGalleryDetailInteractor> {
  /**
   * The field holds a provider rather than an instance, so whether each get receives a fresh fetch
   * interactor or a shared one depends on how that provider is scoped.
   */
  private final Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider;

  private final Provider<PhotoGalleryInlineAdFetchInteractor> photoGalleryInlineAdFetchInteractorProvider;

  private final Provider<PhotoGalleryInlineBannerFetchInteractor> photoGalleryInlineBannerFetchInteractorProvider;

  private final Provider<PhotoGalleryDetailZipResponseInteractor> photoGalleryDetailZipResponseInteractorProvider;

  /**
   * The providers are stored as given, with no null check, so a null provider only fails when get
   * calls it.
   */
  public PreparePhotoGalleryDetailInteractor_Factory(Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider, Provider<PhotoGalleryInlineAdFetchInteractor> photoGalleryInlineAdFetchInteractorProvider, Provider<PhotoGalleryInlineBannerFetchInteractor> photoGalleryInlineBannerFetchInteractorProvider, Provider<PhotoGalleryDetailZipResponseInteractor> photoGalleryDetailZipResponseInteractorProvider) {
    this.photoGalleryDetailFetchInteractorProvider = photoGalleryDetailFetchInteractorProvider;
    this.photoGalleryInlineAdFetchInteractorProvider = photoGalleryInlineAdFetchInteractorProvider;
    this.photoGalleryInlineBannerFetchInteractorProvider = photoGalleryInlineBannerFetchInteractorProvider;
    this.photoGalleryDetailZipResponseInteractorProvider = photoGalleryDetailZipResponseInteractorProvider;
  }

  @Override
  public PreparePhotoGalleryDetailInteractor get() {
    // The four providers are queried left to right on every call and nothing is cached here, so
    // two get calls yield two distinct PreparePhotoGalleryDetailInteractor objects.
    return newInstance(photoGalleryDetailFetchInteractorProvider.get(), photoGalleryInlineAdFetchInteractorProvider.get(), photoGalleryInlineBannerFetchInteractorProvider.get(), photoGalleryDetailZipResponseInteractorProvider.get());
  }

  /**
   * This overload takes javax.inject.Provider arguments. Each one goes through Providers.asDaggerProvider so
   * it fits the fields, in the same order as the constructor; otherwise it matches the overload
   * below.
   */
  public static PreparePhotoGalleryDetailInteractor_Factory create(javax.inject.Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider, javax.inject.Provider<PhotoGalleryInlineAdFetchInteractor> photoGalleryInlineAdFetchInteractorProvider, javax.inject.Provider<PhotoGalleryInlineBannerFetchInteractor> photoGalleryInlineBannerFetchInteractorProvider, javax.inject.Provider<PhotoGalleryDetailZipResponseInteractor> photoGalleryDetailZipResponseInteractorProvider) {
    return new PreparePhotoGalleryDetailInteractor_Factory(Providers.asDaggerProvider(photoGalleryDetailFetchInteractorProvider), Providers.asDaggerProvider(photoGalleryInlineAdFetchInteractorProvider), Providers.asDaggerProvider(photoGalleryInlineBannerFetchInteractorProvider), Providers.asDaggerProvider(photoGalleryDetailZipResponseInteractorProvider));
  }

  /**
   * Stores the Dagger providers directly, without the asDaggerProvider wrapping that the
   * javax.inject overload applies.
   */
  public static PreparePhotoGalleryDetailInteractor_Factory create(Provider<PhotoGalleryDetailFetchInteractor> photoGalleryDetailFetchInteractorProvider, Provider<PhotoGalleryInlineAdFetchInteractor> photoGalleryInlineAdFetchInteractorProvider, Provider<PhotoGalleryInlineBannerFetchInteractor> photoGalleryInlineBannerFetchInteractorProvider, Provider<PhotoGalleryDetailZipResponseInteractor> photoGalleryDetailZipResponseInteractorProvider) {
    return new PreparePhotoGalleryDetailInteractor_Factory(photoGalleryDetailFetchInteractorProvider, photoGalleryInlineAdFetchInteractorProvider, photoGalleryInlineBannerFetchInteractorProvider, photoGalleryDetailZipResponseInteractorProvider);
  }

  /**
   * Argument order must match the PreparePhotoGalleryDetailInteractor constructor. The three fetch
   * interactors and the zip-response interactor are passed through unchanged.
   */
  public static PreparePhotoGalleryDetailInteractor newInstance(PhotoGalleryDetailFetchInteractor photoGalleryDetailFetchInteractor, PhotoGalleryInlineAdFetchInteractor photoGalleryInlineAdFetchInteractor, PhotoGalleryInlineBannerFetchInteractor photoGalleryInlineBannerFetchInteractor, PhotoGalleryDetailZipResponseInteractor photoGalleryDetailZipResponseInteractor) {
    return new PreparePhotoGalleryDetailInteractor(photoGalleryDetailFetchInteractor, photoGalleryInlineAdFetchInteractor, photoGalleryInlineBannerFetchInteractor, photoGalleryDetailZipResponseInteractor);
  }
}
