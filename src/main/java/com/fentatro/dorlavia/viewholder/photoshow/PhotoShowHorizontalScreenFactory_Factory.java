/*
 * Lets Dagger create PhotoShowHorizontalScreenFactory. It holds the five Dagger providers that
 * factory needs and, on get(), passes the providers themselves to a new screen factory, which
 * resolves them each time it builds a screen. The create overloads take either Dagger or
 * javax.inject providers, adapting the latter with Providers.asDaggerProvider. newInstance builds
 * a screen factory directly from javax.inject providers.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher;
import com.fentatro.dorlavia.interactor.PhotoHorizontalShowScrolled;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowHorizontalScreenFactory_Factory
    implements Factory<PhotoShowHorizontalScreenFactory> {
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProvider;

  private final Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider;

  private final Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider;

  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  /**
   * Stores the providers without null checks. The screen factory's constructor rejects nulls when
   * get() runs, so a null provider fails there rather than here.
   */
  public PhotoShowHorizontalScreenFactory_Factory(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProvider,
      Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.photoShowItemViewHolderProvider = photoShowItemViewHolderProvider;
    this.photoHorizontalShowScrolledProvider = photoHorizontalShowScrolledProvider;
    this.photoVerticalScreenGaDispatcherProvider = photoVerticalScreenGaDispatcherProvider;
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
  }

  /**
   * Returns a new screen factory on each call. The argument order must match the screen factory
   * constructor: scheduler, item holder provider, scroll interactor, GA dispatcher, then Colombia
   * helper.
   */
  @Override
  public PhotoShowHorizontalScreenFactory get() {
    return newInstance(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoHorizontalShowScrolledProvider, photoVerticalScreenGaDispatcherProvider, colombiaItemHelperProvider);
  }

  /**
   * Adapts each javax.inject provider so the stored fields share one type; the order of the five
   * wrapped providers matches the constructor.
   */
  public static PhotoShowHorizontalScreenFactory_Factory create(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProvider,
      javax.inject.Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      javax.inject.Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new PhotoShowHorizontalScreenFactory_Factory(
        Providers.asDaggerProvider(uiThreadSchedulerProvider),
        Providers.asDaggerProvider(photoShowItemViewHolderProvider),
        Providers.asDaggerProvider(photoHorizontalShowScrolledProvider),
        Providers.asDaggerProvider(photoVerticalScreenGaDispatcherProvider),
        Providers.asDaggerProvider(colombiaItemHelperProvider));
  }

  /**
   * Used when the caller already has Dagger providers, so no wrapping is needed.
   */
  public static PhotoShowHorizontalScreenFactory_Factory create(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProvider,
      Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new PhotoShowHorizontalScreenFactory_Factory(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoHorizontalShowScrolledProvider, photoVerticalScreenGaDispatcherProvider, colombiaItemHelperProvider);
  }

  /**
   * Accepts javax.inject providers, and get() can pass its Dagger providers here because Dagger's
   * Provider type extends javax.inject.Provider. No value is fetched from them at this point.
   */
  public static PhotoShowHorizontalScreenFactory newInstance(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<PhotoShowHorizontalItemViewHolderProvider> photoShowItemViewHolderProvider,
      javax.inject.Provider<PhotoHorizontalShowScrolled> photoHorizontalShowScrolledProvider,
      javax.inject.Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider) {
    return new PhotoShowHorizontalScreenFactory(uiThreadSchedulerProvider, photoShowItemViewHolderProvider, photoHorizontalShowScrolledProvider, photoVerticalScreenGaDispatcherProvider, colombiaItemHelperProvider);
  }
}
