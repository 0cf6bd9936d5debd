/*
 * Supplies PhotoShowShimmerItemSegmentFactory objects to Dagger from two stored providers. A
 * caller builds this holder with either create overload. Each get then passes both providers to
 * newInstance, which runs the factory constructor and returns a new factory sharing those same
 * providers.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowShimmerItemSegmentFactory_Factory implements Factory<PhotoShowShimmerItemSegmentFactory> {
  private final Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider;

  private final Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowShimmerItemSegmentFactory_Factory(
      Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    // Both providers are stored without null checks. A null provider surfaces only when get
    // reaches the factory constructor, which throws with index 1 for controllerProvider or 2 for
    // screenFactoryProvider.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static PhotoShowShimmerItemSegmentFactory_Factory create(
      javax.inject.Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    // Both arguments go through Providers.asDaggerProvider before they are stored. The Provider overload below keeps them as
    // they are.
    return new PhotoShowShimmerItemSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  /**
   * Use this overload when the providers are already dagger.internal.Provider values, since no
   * wrapping takes place.
   */
  public static PhotoShowShimmerItemSegmentFactory_Factory create(
      Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowShimmerItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * This method is static, so the factory can be built directly from providers without creating
   * this holder. get is a thin call through it.
   */
  public static PhotoShowShimmerItemSegmentFactory newInstance(
      javax.inject.Provider<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowShimmerItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowShimmerItemSegmentFactory get() {
    // The Provider fields are passed where newInstance declares javax.inject.Provider parameters, so an Provider must fit
    // wherever an javax.inject.Provider is expected.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
