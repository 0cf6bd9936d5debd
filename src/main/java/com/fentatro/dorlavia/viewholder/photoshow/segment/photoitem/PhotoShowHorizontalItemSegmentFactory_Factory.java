package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Each get() returns a new PhotoShowHorizontalItemSegmentFactory. The stored providers are handed
 * on as they are and are not resolved here.
 */
public final class PhotoShowHorizontalItemSegmentFactory_Factory implements Factory<PhotoShowHorizontalItemSegmentFactory> {
  private final Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider;

  private final Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowHorizontalItemSegmentFactory_Factory(
      Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static PhotoShowHorizontalItemSegmentFactory_Factory create(
      javax.inject.Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    // Each argument goes through Providers.asDaggerProvider before it is stored. The Provider overload below keeps its
    // arguments unchanged.
    return new PhotoShowHorizontalItemSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static PhotoShowHorizontalItemSegmentFactory_Factory create(
      Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  public static PhotoShowHorizontalItemSegmentFactory newInstance(
      javax.inject.Provider<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowHorizontalItemSegmentFactory get() {
    // newInstance declares javax.inject.Provider parameters but receives the Provider fields, so an Provider fits wherever an
    // javax.inject.Provider is expected. A null field passes through here and fails in the constructor with index 1
    // or 2.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
