package com.fentatro.dorlavia.viewholder.photoshow;

import Lc.j_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cd.a_2;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.viewholder.detail.di.PublicationFavouriteComponent;

/**
 * Builds PhotoShowScreen instances. Dependencies are held as providers and resolved again on each
 * create call.
 */
public final class PhotoShowScreenFactory implements ScreenFactory {
  private final a_2<j_2> uiThreadSchedulerProvider;

  private final a_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProviderProvider;

  private final a_2<PhotoShowScrollListeners> photoShowScrollListenersProvider;

  private final a_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider;

  private final a_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider;

  public PhotoShowScreenFactory(
      @DetailMainThreadScheduler a_2<j_2> uiThreadSchedulerProvider,
      a_2<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProviderProvider,
      a_2<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      a_2<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      a_2<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    // The number passed to checkNotNull is the argument position shown in the exception message. A
    // null provider fails here, at construction, not later in create.
    this.uiThreadSchedulerProvider = checkNotNull(uiThreadSchedulerProvider, 1);
    this.photoShowItemViewHolderProviderProvider = checkNotNull(photoShowItemViewHolderProviderProvider, 2);
    this.photoShowScrollListenersProvider = checkNotNull(photoShowScrollListenersProvider, 3);
    this.photoHorizontalShowScrolledProvider = checkNotNull(photoHorizontalShowScrolledProvider, 4);
    this.publicationFavouriteComponentProvider = checkNotNull(publicationFavouriteComponentProvider, 5);
  }

  @Override
  public PhotoShowScreen create(Context context, LayoutInflater inflater,
      ViewGroup container) {
    // container is the only argument not checked, so it may be null. That is why position 3 is
    // skipped in the numbering below.
    return new PhotoShowScreen(
    checkNotNull(context, 1), 
    checkNotNull(inflater, 2), 
    container, 
    checkNotNull(uiThreadSchedulerProvider.get(), 4), 
    checkNotNull(photoShowItemViewHolderProviderProvider.get(), 5), 
    checkNotNull(photoShowScrollListenersProvider.get(), 6), 
    checkNotNull(photoHorizontalShowScrolledProvider.get(), 7), 
    checkNotNull(publicationFavouriteComponentProvider.get(), 8));
  }

  /**
   * Returns t unchanged so it can wrap an argument inline. A null value throws
   * NullPointerException naming the index.
   */
  private static <T> T checkNotNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return t;
  }
}
