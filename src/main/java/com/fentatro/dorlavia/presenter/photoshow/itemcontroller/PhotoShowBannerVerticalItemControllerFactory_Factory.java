/*
 * Dagger Factory that supplies PhotoShowBannerVerticalItemControllerFactory instances from four
 * stored providers: banner data store, navigation, analytics gateway and background Scheduler.
 * Each get() builds a new factory and hands it the providers themselves, so their values are
 * fetched only when that factory's create runs. Two static create overloads accept javax.inject or
 * Dagger provider types, and newInstance builds the product directly.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import io.reactivex.Scheduler;

import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore;
import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowBannerVerticalItemControllerFactory_Factory
    implements Factory<PhotoShowBannerVerticalItemControllerFactory> {
  private final Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider;

  private final Provider<ValmeRoNavigation> valmeRoNavProvider;

  private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  /**
   * Carries no qualifier in this class; the Scheduler it yields depends on the provider passed to
   * create or to the constructor.
   */
  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  public PhotoShowBannerVerticalItemControllerFactory_Factory(
      Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider,
      Provider<ValmeRoNavigation> valmeRoNavProvider,
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    // Stores the providers with no null checks and no get() calls. A null provider surfaces only
    // when get() builds the product.
    this.valmeRoBannerDataStoreProvider = valmeRoBannerDataStoreProvider;
    this.valmeRoNavProvider = valmeRoNavProvider;
    this.photoShowAnalyticsGatewayProvider = photoShowAnalyticsGatewayProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public PhotoShowBannerVerticalItemControllerFactory get() {
    // No caching: each call returns a new factory that shares these same four providers.
    return newInstance(
        valmeRoBannerDataStoreProvider,
        valmeRoNavProvider,
        photoShowAnalyticsGatewayProvider,
        backgroundThreadSchedulerProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider to match the Dagger Provider
   * field types, keeping parameter order.
   */
  public static PhotoShowBannerVerticalItemControllerFactory_Factory create(
      javax.inject.Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider,
      javax.inject.Provider<ValmeRoNavigation> valmeRoNavProvider,
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoAnalyticsGatewayProvider,
      javax.inject.Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new PhotoShowBannerVerticalItemControllerFactory_Factory(
        Providers.asDaggerProvider(valmeRoBannerDataStoreProvider),
        Providers.asDaggerProvider(valmeRoNavProvider),
        Providers.asDaggerProvider(photoAnalyticsGatewayProvider),
        Providers.asDaggerProvider(backgroundThreadSchedulerProvider));
  }

  /**
   * Builds the product without a Factory wrapper and without null checks here. A null provider is
   * rejected by the product's constructor with its index, 1 to 4 by parameter position.
   */
  public static PhotoShowBannerVerticalItemControllerFactory newInstance(
      javax.inject.Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider,
      javax.inject.Provider<ValmeRoNavigation> valmeRoNavProvider,
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoAnalyticsGatewayProvider,
      javax.inject.Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new PhotoShowBannerVerticalItemControllerFactory(
        valmeRoBannerDataStoreProvider,
        valmeRoNavProvider,
        photoAnalyticsGatewayProvider,
        backgroundThreadSchedulerProvider);
  }

  /**
   * For callers already holding Dagger providers, which are stored unwrapped.
   */
  public static PhotoShowBannerVerticalItemControllerFactory_Factory create(
      Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider,
      Provider<ValmeRoNavigation> valmeRoNavProvider,
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new PhotoShowBannerVerticalItemControllerFactory_Factory(
        valmeRoBannerDataStoreProvider,
        valmeRoNavProvider,
        photoShowAnalyticsGatewayProvider,
        backgroundThreadSchedulerProvider);
  }
}
