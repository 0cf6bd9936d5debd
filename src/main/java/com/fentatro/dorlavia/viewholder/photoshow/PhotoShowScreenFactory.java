/*
 * Implements ScreenFactory so that PhotoShowScreen instances can be created on demand. The
 * constructor keeps five dependency providers and rejects null ones at once. Each create call then
 * resolves every provider afresh. It combines those values with the caller's context, inflater and
 * container. Every argument except container goes through checkNotNull, which names the failing
 * position in its message.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.viewholder.detail.di.PublicationFavouriteComponent;

public final class PhotoShowScreenFactory implements ScreenFactory {
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProviderProvider;

  private final Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider;

  private final Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider;

  private final Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider;

  public PhotoShowScreenFactory(
      @DetailMainThreadScheduler Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<PhotoShowItemViewHolderProvider> photoShowItemViewHolderProviderProvider,
      Provider<PhotoShowScrollListeners> photoShowScrollListenersProvider,
      Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      Provider<PublicationFavouriteComponent.Builder> publicationFavouriteComponentProvider) {
    // Indices 1 to 5 follow the constructor's parameter order, so "Argument index: 3" points at
    // photoShowScrollListenersProvider.
    this.uiThreadSchedulerProvider = checkNotNull(uiThreadSchedulerProvider, 1);
    this.photoShowItemViewHolderProviderProvider = checkNotNull(photoShowItemViewHolderProviderProvider, 2);
    this.photoShowScrollListenersProvider = checkNotNull(photoShowScrollListenersProvider, 3);
    this.photoHorizontalShowScrolledProvider = checkNotNull(photoHorizontalShowScrolledProvider, 4);
    this.publicationFavouriteComponentProvider = checkNotNull(publicationFavouriteComponentProvider, 5);
  }

  @Override
  public PhotoShowScreen create(Context context, LayoutInflater inflater,
      ViewGroup container) {
    // Indices follow PhotoShowScreen's argument positions, so index 3 is skipped: container is
    // passed unchecked and may be null, while a provider that returns null fails here with index 4
    // to 8.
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
   * Returns its argument so the check can sit inline inside an assignment or argument list; null
   * throws with the index in the message.
   */
  private static <T> T checkNotNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return t;
  }
}
