/*
 * Dagger-facing factory that produces a new PhotoShowCustomHorizontalItemSegmentFactory on each
 * get(), passing it the two providers held here. The constructor stores its arguments without null
 * checks, so a null provider given to it fails only later, when get() reaches the segment
 * factory's constructor, which throws with index 1 for the controller provider or index 2 for the
 * screen provider.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowCustomHorizontalItemSegmentFactory_Factory implements Factory<PhotoShowCustomHorizontalItemSegmentFactory> {
  private final Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider;

  private final Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowCustomHorizontalItemSegmentFactory_Factory(
      Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Each javax.inject.Provider argument goes through Providers.asDaggerProvider before it is stored. The Provider overload below stores its
   * arguments unchanged.
   */
  public static PhotoShowCustomHorizontalItemSegmentFactory_Factory create(
      javax.inject.Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowCustomHorizontalItemSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static PhotoShowCustomHorizontalItemSegmentFactory newInstance(
      javax.inject.Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowCustomHorizontalItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  /**
   * When called with dagger.internal.Provider values, Java overload resolution selects this
   * overload over the javax one, because its parameter type is the more specific.
   */
  public static PhotoShowCustomHorizontalItemSegmentFactory_Factory create(
      Provider<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowCustomHorizontalItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowCustomHorizontalItemSegmentFactory get() {
    // Nothing is cached: two get() calls return two distinct segment factories that share the same
    // provider objects.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
