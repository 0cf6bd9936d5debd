/*
 * Builds PhotoShowHorizontalScreen instances for the segment framework. The constructor stores
 * five providers: the UI-thread scheduler marked @DetailMainThreadScheduler, the item view holder
 * provider, the scroll interactor, the screen GA dispatcher and the ColombiaItemHelper. create()
 * pulls one value from each on every call and passes them, with the context, inflater and
 * container, to the screen. Every provider and every value is checked for null except the
 * container.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher;
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

public final class PhotoShowHorizontalScreenFactory implements ScreenFactory {
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProviderProvider;

  private final Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider;

  private final Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider;

  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  /**
   * Indexes 1 to 5 in any thrown message follow the parameter order.
   */
  public PhotoShowHorizontalScreenFactory(
      @DetailMainThreadScheduler Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProviderProvider,
      Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.uiThreadSchedulerProvider = checkNotNull(uiThreadSchedulerProvider, 1);
    this.photoShowItemViewHolderProviderProvider = checkNotNull(photoShowItemViewHolderProviderProvider, 2);
    this.photoHorizontalShowScrolledProvider = checkNotNull(photoHorizontalShowScrolledProvider, 3);
    this.photoVerticalScreenGaDispatcherProvider = checkNotNull(photoVerticalScreenGaDispatcherProvider, 4);
    this.colombiaItemHelperProvider = checkNotNull(colombiaItemHelperProvider, 5);
  }

  /**
   * The indexes skip 3 because position 3 is the container, which may be null; 4 to 8 match the
   * later constructor arguments. Providers are read on each call, so two screens can receive
   * different objects if a provider returns new ones.
   */
  @Override
  public PhotoShowHorizontalScreen create(
      Context context, LayoutInflater inflater, ViewGroup container) {
    return new PhotoShowHorizontalScreen(
        checkNotNull(context, 1),
        checkNotNull(inflater, 2),
        container,
        checkNotNull(uiThreadSchedulerProvider.get(), 4),
        checkNotNull(photoShowItemViewHolderProviderProvider.get(), 5),
        checkNotNull(photoHorizontalShowScrolledProvider.get(), 6),
        checkNotNull(photoVerticalScreenGaDispatcherProvider.get(), 7),
        checkNotNull(colombiaItemHelperProvider.get(), 8));
  }

  /**
   * Throws with the given index so a failure points to the argument's position.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
