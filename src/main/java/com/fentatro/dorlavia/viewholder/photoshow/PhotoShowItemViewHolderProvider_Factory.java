/*
 * Builds PhotoShowItemViewHolderProvider objects from four injected providers, for a helper, two
 * analytics dispatchers and a Scheduler. The providers are stored once and only resolved inside
 * get(). Each get() call pulls one value from every provider and hands them to newInstance. The
 * two create overloads differ only in whether javax.inject providers are wrapped first.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.gateway.PhotoVerticalScreenGaDispatcher;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoShowItemViewHolderProvider_Factory implements Factory<PhotoShowItemViewHolderProvider> {
  /**
   * Holds the provider, not the helper itself, so the helper is looked up again on every get().
   */
  private final Provider<ColombiaItemHelper> colombiaItemHelperProvider;

  private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  private final Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Stores the four providers without null checks, so a null provider only fails later, with a
   * NullPointerException on its first get().
   */
  public PhotoShowItemViewHolderProvider_Factory(Provider<ColombiaItemHelper> colombiaItemHelperProvider,
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      Provider<Scheduler> schedulerProvider) {
    this.colombiaItemHelperProvider = colombiaItemHelperProvider;
    this.photoShowAnalyticsGatewayProvider = photoShowAnalyticsGatewayProvider;
    this.photoVerticalScreenGaDispatcherProvider = photoVerticalScreenGaDispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Overload for javax.inject.Provider inputs: each one is converted through dagger.internal.Providers.asDaggerProvider before it is stored. When the
   * argument is already an Provider, Java picks the more specific Provider overload below instead.
   */
  public static PhotoShowItemViewHolderProvider_Factory create(
      javax.inject.Provider<ColombiaItemHelper> colombiaItemHelperProvider,
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      javax.inject.Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      javax.inject.Provider<Scheduler> schedulerProvider) {
    // dagger.internal.Providers is written out in full because the simple name Scheduler already refers to the imported
    // Scheduler scheduler type.
    return new PhotoShowItemViewHolderProvider_Factory(dagger.internal.Providers.asDaggerProvider(colombiaItemHelperProvider), dagger.internal.Providers.asDaggerProvider(photoShowAnalyticsGatewayProvider), dagger.internal.Providers.asDaggerProvider(photoVerticalScreenGaDispatcherProvider), dagger.internal.Providers.asDaggerProvider(schedulerProvider));
  }

  /**
   * Constructs directly from ready values and bypasses the stored providers entirely; arguments
   * are passed through unchanged and in the same order as the constructor.
   */
  public static PhotoShowItemViewHolderProvider newInstance(ColombiaItemHelper colombiaItemHelper,
      PhotoShowAnalyticsGateway photoShowAnalyticsGateway,
      PhotoVerticalScreenGaDispatcher photoVerticalScreenGaDispatcher, Scheduler scheduler) {
    return new PhotoShowItemViewHolderProvider(colombiaItemHelper, photoShowAnalyticsGateway, photoVerticalScreenGaDispatcher, scheduler);
  }

  /**
   * Stores dagger providers as they are, with no wrapping.
   */
  public static PhotoShowItemViewHolderProvider_Factory create(
      Provider<ColombiaItemHelper> colombiaItemHelperProvider,
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      Provider<PhotoVerticalScreenGaDispatcher> photoVerticalScreenGaDispatcherProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PhotoShowItemViewHolderProvider_Factory(colombiaItemHelperProvider, photoShowAnalyticsGatewayProvider, photoVerticalScreenGaDispatcherProvider, schedulerProvider);
  }

  @Override
  public PhotoShowItemViewHolderProvider get() {
    // Resolves the providers in field order on every call, so each call returns a new
    // PhotoShowItemViewHolderProvider built from whatever each provider returns at that moment.
    return newInstance(colombiaItemHelperProvider.get(), photoShowAnalyticsGatewayProvider.get(), photoVerticalScreenGaDispatcherProvider.get(), schedulerProvider.get());
  }
}
