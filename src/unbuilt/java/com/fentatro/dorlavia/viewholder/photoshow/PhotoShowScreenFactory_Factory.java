package com.fentatro.dorlavia.viewholder.photoshow;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.viewholder.detail.di.PublicationFavouriteComponent;

import dc.d_2;
import dc.h_2;

/**
 * Supplies PhotoShowScreenFactory. Unlike the item provider factory, get() hands over the
 * providers themselves rather than their values, so nothing is resolved until
 * PhotoShowScreenFactory.create runs.
 */
public final class PhotoShowScreenFactory_Factory implements d_2<PhotoShowScreenFactory> {
  private final h_2<j_2> uiThreadSchedulerProvider;

  private final h_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider;

  private final h_2<PhotoShowScrollListeners> photoShowScrollListenersProvider;

  private final h_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider;

  private final h_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider;

  public PhotoShowScreenFactory_Factory(h_2<j_2> uiThreadSchedulerProvider,
      h_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      h_2<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      h_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      h_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.photoShowItemViewHolderProvider = photoShowItemViewHolderProvider;
    this.photoShowScrollListenersProvider = photoShowScrollListenersProvider;
    this.photoHorizontalShowScrolledProvider = photoHorizontalShowScrolledProvider;
    this.publicationFavouriteComponentProvider = publicationFavouriteComponentProvider;
  }

  public static PhotoShowScreenFactory_Factory create(
      a_2<j_2> uiThreadSchedulerProvider,
      a_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      a_2<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      a_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      a_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    // a_2 inputs are converted through dc.j_2.a here. Passing an h_2 instead selects the more
    // specific overload below, which stores it as is.
    return new PhotoShowScreenFactory_Factory(dc.j_2.a(uiThreadSchedulerProvider), dc.j_2.a(photoShowItemViewHolderProvider), dc.j_2.a(photoShowScrollListenersProvider), dc.j_2.a(photoHorizontalShowScrolledProvider), dc.j_2.a(publicationFavouriteComponentProvider));
  }

  /**
   * Takes a_2 parameters while get() passes the h_2 fields, which compiles only because h_2 is
   * assignable to a_2.
   */
  public static PhotoShowScreenFactory newInstance(
      a_2<j_2> uiThreadSchedulerProvider,
      a_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      a_2<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      a_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      a_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    return new PhotoShowScreenFactory(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoShowScrollListenersProvider, photoHorizontalShowScrolledProvider, publicationFavouriteComponentProvider);
  }

  public static PhotoShowScreenFactory_Factory create(
      h_2<j_2> uiThreadSchedulerProvider,
      h_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProvider,
      h_2<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      h_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      h_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    return new PhotoShowScreenFactory_Factory(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoShowScrollListenersProvider, photoHorizontalShowScrolledProvider, publicationFavouriteComponentProvider);
  }

  /**
   * Providers pass through unresolved, so each PhotoShowScreenFactory.create call performs its own
   * get() on them. The constructor throws if any of them is null.
   */
  @Override
  public PhotoShowScreenFactory get() {
    return newInstance(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoShowScrollListenersProvider, photoHorizontalShowScrolledProvider, publicationFavouriteComponentProvider);
  }
}
