/*
 * Supplies PhotoShowScreenFactory instances to the dependency graph. Unlike
 * PhotoShowItemViewHolderProvider_Factory, get() passes the five provider objects themselves
 * rather than their values. No dependency is resolved here. Resolution waits until
 * PhotoShowScreenFactory.create runs, once per screen.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.viewholder.detail.di.PublicationFavouriteComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoShowScreenFactory_Factory implements Factory<PhotoShowScreenFactory> {
  /**
   * The fields are handed on as providers and are never resolved inside this class.
   */
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider;

  private final Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider;

  private final Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider;

  private final Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider;

  /**
   * Performs no null checks, but a null provider stored here reaches the PhotoShowScreenFactory
   * constructor on get(), which rejects it.
   */
  public PhotoShowScreenFactory_Factory(Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.photoShowItemViewHolderProvider = photoShowItemViewHolderProvider;
    this.photoShowScrollListenersProvider = photoShowScrollListenersProvider;
    this.photoHorizontalShowScrolledProvider = photoHorizontalShowScrolledProvider;
    this.publicationFavouriteComponentProvider = publicationFavouriteComponentProvider;
  }

  public static PhotoShowScreenFactory_Factory create(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      javax.inject.Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      javax.inject.Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      javax.inject.Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    // javax.inject.Provider inputs are converted through dagger.internal.Providers.asDaggerProvider here. Passing an Provider instead selects the more
    // specific overload below, which stores it as is.
    return new PhotoShowScreenFactory_Factory(dagger.internal.Providers.asDaggerProvider(uiThreadSchedulerProvider), dagger.internal.Providers.asDaggerProvider(photoShowItemViewHolderProvider), dagger.internal.Providers.asDaggerProvider(photoShowScrollListenersProvider), dagger.internal.Providers.asDaggerProvider(photoHorizontalShowScrolledProvider), dagger.internal.Providers.asDaggerProvider(publicationFavouriteComponentProvider));
  }

  /**
   * Takes javax.inject.Provider parameters while get() passes the Provider fields, which compiles only because Provider is
   * assignable to javax.inject.Provider.
   */
  public static PhotoShowScreenFactory newInstance(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      javax.inject.Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      javax.inject.Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      javax.inject.Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    // The PhotoShowScreenFactory constructor checks each provider for null, numbering them 1 to 5
    // in this parameter order; a null photoShowScrollListenersProvider, for example, throws with
    // "Argument index: 3".
    return new PhotoShowScreenFactory(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoShowScrollListenersProvider, photoHorizontalShowScrolledProvider, publicationFavouriteComponentProvider);
  }

  /**
   * Keeps dagger providers as given, so get() passes the very same provider objects on.
   */
  public static PhotoShowScreenFactory_Factory create(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    return new PhotoShowScreenFactory_Factory(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoShowScrollListenersProvider, photoHorizontalShowScrolledProvider, publicationFavouriteComponentProvider);
  }

  @Override
  public PhotoShowScreenFactory get() {
    // Each call makes a new PhotoShowScreenFactory, yet all of them share these same provider
    // objects, so what each screen receives depends on how those providers are scoped.
    return newInstance(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoShowScrollListenersProvider, photoHorizontalShowScrolledProvider, publicationFavouriteComponentProvider);
  }
}
